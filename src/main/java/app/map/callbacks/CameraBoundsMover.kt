/*
 * Moves the map camera to fit a CameraBounds with a padding of 100 passed through px. It animates
 * over bounds.ms milliseconds when that is above 1 and jumps otherwise.
 */
package app.map.callbacks

import util.px
import br.com.mivovo.onibus.domain.CameraBounds
import br.com.mivovo.onibus.presenter.map.MapActivity
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory

class CameraBoundsMover(private val activity: MapActivity) : (CameraBounds) -> Unit {
    override fun invoke(bounds: CameraBounds) {
        val padding = 100
        val update: CameraUpdate
        val ms: Int
        // A failure while building the update or reading ms is printed and ends the call with no
        // camera change.
        try {
            update = CameraUpdateFactory.newLatLngBounds(bounds.latLngBounds, padding.px)
            ms = bounds.ms
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // A null googleMap skips both branches, and any exception from the map call is only
            // printed.
            if (ms > 1) {
                activity.googleMap?.animateCamera(update, bounds.ms, null)
            } else {
                activity.googleMap?.moveCamera(update)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
