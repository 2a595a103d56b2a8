package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

internal class AutocompleteUpdater(
    private val activity: MapActivity
) : (List<Any?>) -> Unit {
    override fun invoke(autoComplete: List<Any?>) {
        val binding = activity.binding
        // The list is passed through unchanged; the search view does the rendering.
        binding.search.setAutocomplete(autoComplete)
    }
}
