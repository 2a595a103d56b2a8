/*
 * Moves the map camera to a CameraState's latitude, longitude and zoom, always resetting tilt and
 * bearing to zero, and does nothing while googleMap is null.
 */
package app.map.callbacks

import br.com.mivovo.onibus.domain.CameraState
import br.com.mivovo.onibus.presenter.map.MapActivity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

internal class CameraMoveHandler(
    private val activity: MapActivity
) : (CameraState) -> Unit {
    override fun invoke(state: CameraState) {
        val builder = CameraPosition.Builder()
            .target(LatLng(state.camera.latitude, state.camera.longitude))
            .zoom(state.camera.zoom)
            .tilt(0f)
            .bearing(0f)
            .build()
        val update = CameraUpdateFactory.newCameraPosition(builder)
        // Durations above 1 ms animate, e.g. ms = 300 glides for 300 ms; 0 or 1 jumps at once.
        if (state.ms > 1)
            activity.googleMap?.animateCamera(update, state.ms, null)
        else
            activity.googleMap?.moveCamera(update)
    }
}
