package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity
import ui.search.SearchKey

internal class AutocompleteUpdater(
    private val activity: MapActivity
) : (List<Any?>) -> Unit, () -> Unit {
    override fun invoke(autoComplete: List<Any?>) {
        val binding = activity.binding
        // The list is passed through unchanged; the search view does the rendering.
        @Suppress("UNCHECKED_CAST")
        binding.searchInput.setAutocomplete(autoComplete as List<SearchKey>)
    }

    /**
     * As the search input's interaction listener: a pending hide of the search is called off
     * ([CancelPendingJobAction]) and the view gets the line entries loaded so far.
     */
    override fun invoke() {
        CancelPendingJobAction(activity).invoke()
        activity.viewModel.linhasAutocomplete.value?.let { invoke(it) }
    }
}
