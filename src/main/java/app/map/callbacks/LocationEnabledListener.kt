package app.map.callbacks

import android.Manifest
import br.com.mivovo.onibus.presenter.map.MapActivity

/**
 * The "my location" button's settings check passed, so GPS is on again: the camera goes to the
 * user, or fine location is asked for first.
 */
class LocationEnabledListener(private val activity: MapActivity) : () -> Unit {
    override fun invoke() {
        // Cleared before the permission check, so the refusal is dropped even if the permission
        // prompt is then declined.
        activity.gpsRefused = false
        if (activity.hasLocationPermission) activity.viewModel.moveToUserLocation()
        else activity.gpsPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
