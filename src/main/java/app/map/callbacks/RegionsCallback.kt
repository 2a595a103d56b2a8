package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity
import ui.search.RegionItem
import ui.search.RegionItem as Feature

class RegionsCallback(private val activity: MapActivity) : Function1<Any?, Unit>, Function2<RegionItem, Boolean, Unit> {
    override fun invoke(p1: Any?) {
        // The unchecked cast means a list of another element type fails only when an element is
        // used.
        val regions = p1 as List<Feature>
        activity.binding.searchInput.setRegions(regions)
    }

    /**
     * As the search input's region listener: the region picked (selected is false for the one
     * setRegions picks itself) is handled by [RegiaoSelectedHandler].
     */
    override fun invoke(regiao: RegionItem, selected: Boolean) {
        RegiaoSelectedHandler(activity).invoke(regiao, selected)
    }
}
