/*
 * Redraws every bus marker in the list on the activity's map, passing the simple-icon and
 * hide-offline flags, each read as false while unset.
 */
package app.map.callbacks

import br.com.mivovo.onibus.domain.BusMarkerController
import br.com.mivovo.onibus.presenter.map.MapActivity

class MarkerUpdateCallback(private val activity: MapActivity) : Function1<Any?, Unit> {
    override fun invoke(markerList: Any?) {
        val markers = markerList as List<BusMarkerController>
        // While the map is null, no marker is updated and the list is dropped.
        activity.googleMap?.let { mapInstance ->
            markers.forEach {
                it.updateMarker(activity, mapInstance, activity.viewModel.iconeOnibusSimplesMode.value ?: false, activity.viewModel.ocultarOnibusOfflineMode.value ?: false)
            }
        }
    }
}
