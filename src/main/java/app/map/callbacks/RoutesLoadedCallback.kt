/*
 * Takes the loaded line list, saves it locally and, when it looks different from the cached
 * autocomplete list, starts a sync on the main thread.
 */
package app.map.callbacks

import androidx.lifecycle.viewModelScope
import br.com.mivovo.onibus.presenter.map.MapViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import transit.gtfs.Linha
import ui.search.SearchKey
import transit.gtfs.id

class RoutesLoadedCallback(private val viewModel: MapViewModel) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        // A null result does nothing, so neither the local save nor the sync happens.
        val itens = result as List<Linha>?
        itens?.let { list ->
            viewModel.linhasRepository.salvarLocal(list)
            val cachedShapes: List<SearchKey> = viewModel.linhasAutocomplete.value ?: ArrayList()
            // Only the size and the last id are compared: 50 cached and 50 loaded with the same
            // last id skip the sync even when lines in the middle differ.
            if (list.size != cachedShapes.size || list.lastOrNull()?.id != cachedShapes.lastOrNull()?.id) {
                // Launched on Main so AutocompleteSyncJob runs on the main thread while the view
                // model's scope is active.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.AutocompleteSyncJob(list)
                }
            }
        }
    }
}
