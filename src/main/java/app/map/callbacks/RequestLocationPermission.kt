/*
 * When invoked, asks for fine location permission if the activity lacks it, and otherwise has the
 * view model animate the camera.
 */
package app.map.callbacks

import android.Manifest.permission
import br.com.mivovo.onibus.presenter.map.MapActivity

internal class RequestLocationPermission(private val activity: MapActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.hasLocationPermission)
            activity.gpsPermission.launch(permission.ACCESS_FINE_LOCATION)
        else
            activity.viewModel.animateCamera()
    }
}
