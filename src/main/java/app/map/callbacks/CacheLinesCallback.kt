/*
 * Converts each cached Linha into an autocomplete entry with AutoCompleteMapper and passes the
 * resulting mutable list to the view model's cacheRoutes.
 */
package app.map.callbacks

import androidx.lifecycle.viewModelScope
import br.com.mivovo.onibus.presenter.map.MapViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import transit.gtfs.AutoCompleteMapper
import transit.gtfs.Linha

internal class CacheLinesCallback(private val model: MapViewModel) : (List<Linha>) -> Unit {
    override fun invoke(cacheLinhasCompleto: List<Linha>) {
        val autoComplete = cacheLinhasCompleto.map {
            AutoCompleteMapper.toAutoComplete(it)
        }.toMutableList()
        // The Main dispatcher makes cacheRoutes run on the main thread, whatever thread invoked
        // this callback.
        model.viewModelScope.launch(Dispatchers.Main) {
            model.cacheRoutes(autoComplete)
        }
    }
}
