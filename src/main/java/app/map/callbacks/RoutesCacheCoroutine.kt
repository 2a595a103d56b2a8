package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapViewModel
import ui.search.SearchItem

suspend fun MapViewModel.cacheRoutes(routes: List<SearchItem>) {
    // Setting value directly requires the main thread when linhasAutocomplete is a MutableLiveData.
    linhasAutocomplete.value = routes
}
