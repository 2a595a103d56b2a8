package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

class RegionsCallback(private val activity: MapActivity) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The unchecked cast means a list of another element type fails only when an element is
        // used.
        val regions = p1 as List<Feature>
        activity.binding.regionSelector.setRegions(regions)
    }
}
