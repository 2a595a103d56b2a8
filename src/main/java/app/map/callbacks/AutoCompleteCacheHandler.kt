/*
 * Handles lines read from a cache for a bus line request. An empty list falls back to the view
 * model's lines repository through getFromOfflineExample with an OfflineLinesLambda. Otherwise the
 * lines become autocomplete entries, which CacheLinesCoroutine receives with the request on the
 * view model's scope.
 */
package app.map.callbacks

import request.BusLineRequest
import androidx.lifecycle.viewModelScope
import br.com.mivovo.onibus.presenter.map.MapViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import transit.gtfs.AutoCompleteMapper
import transit.gtfs.Linha

class AutoCompleteCacheHandler(
    private val viewModel: MapViewModel,
    private val request: BusLineRequest
) : (List<Linha>) -> Unit {
    override fun invoke(cacheLinhas: List<Linha>) {
        if (cacheLinhas.isEmpty()) {
            viewModel.linhasRepository.apply {
                getFromOfflineExample(
                    request, OfflineLinesLambda(viewModel)
                )
            }
        } else {
            // Each Linha gives one autocomplete entry in cache order, and the list is made mutable
            // before CacheLinesCoroutine receives it.
            val linhas = cacheLinhas.map { carroItem ->
                AutoCompleteMapper.toAutoComplete(carroItem)
            }.toMutableList()
            viewModel.apply {
                // The Main dispatcher is used because the cache coroutine sets the shapes value directly.
                viewModelScope.launch(Dispatchers.Main) {
                    CacheLinesCoroutine(
                        viewModel,
                        linhas,
                        request
                    ).run()
                }
            }
        }
    }
}
