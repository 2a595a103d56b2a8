/*
 * Sets the autocomplete value to the given search keys at once, then loads lines stored locally
 * under cacheKey and hands them to CacheLinesCallback.
 */
package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapViewModel
import ui.search.SearchKey
import request.BusLineRequest

internal class CacheLinesCoroutine(
    private val model: MapViewModel,
    private val shapeResults: List<SearchKey>,
    private val cacheKey: BusLineRequest
) {
    fun run() {
        model.linhasAutocomplete.value = shapeResults
        model.linhasRepository.getLocal(cacheKey, callback = CacheLinesCallback(model))
    }
}
