package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity
import ui.search.RegionItem

class RegionsCallback(private val activity: MapActivity) : Function1<Any?, Unit>, Function2<RegionItem, Boolean, Unit> {
    override fun invoke(regionList: Any?) {
        // The unchecked cast means a list of another element type fails only when an element is
        // used.
        val regions = regionList as List<RegionItem>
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
