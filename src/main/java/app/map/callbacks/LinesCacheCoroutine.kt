/*
 * Publishes the given search keys to the model's linhasAutocomplete with postValue, which can be
 * called from any thread.
 */
package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapViewModel
import ui.search.SearchKey

class LinesCacheCoroutine(private val model: MapViewModel,
                          private val newRoutes: List<SearchKey>) {
    suspend operator fun invoke() {
        model.linhasAutocomplete.postValue(newRoutes)
    }
}
