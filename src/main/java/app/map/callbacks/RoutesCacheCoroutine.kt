package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapViewModel
import ui.search.SearchKey

suspend fun MapViewModel.cacheRoutes(routes: List<SearchKey>) {
    // Setting value directly requires the main thread when linhasAutocomplete is a MutableLiveData.
    linhasAutocomplete.value = routes
}
