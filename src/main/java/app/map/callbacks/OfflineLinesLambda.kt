/*
 * Turns offline Linha records into autocomplete keys and, on the main dispatcher inside the view
 * model's scope, passes them to LinesCacheCoroutine, which posts them to the model.
 */
package app.map.callbacks

import androidx.lifecycle.viewModelScope
import br.com.mivovo.onibus.presenter.map.MapViewModel
import transit.gtfs.Linha
import transit.gtfs.toAutoComplete
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfflineLinesLambda(private val model: MapViewModel) : (List<Linha>) -> Unit {
    override fun invoke(offline: List<Linha>) {
        val newRoutes = offline.map { it.toAutoComplete() }.toMutableList()
        model.viewModelScope.launch(Dispatchers.Main) {
            LinesCacheCoroutine(
                model = model,
                newRoutes = newRoutes
            ).invoke()
        }
    }
}
