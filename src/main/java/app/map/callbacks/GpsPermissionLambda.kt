/*
 * Asks for fine-location permission when the activity lacks it, and otherwise restores the map
 * camera straight away.
 */
package app.map.callbacks

import android.Manifest
import br.com.mivovo.onibus.presenter.map.MapActivity

class GpsPermissionLambda(private val activity: MapActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.hasLocationPermission) activity.gpsPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        else activity.restoreCamera()
    }
}
