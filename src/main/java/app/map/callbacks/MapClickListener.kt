/*
 * Handles clicks for two kinds of target chosen by kind. 0 treats target as a MapActivity and
 * recentres on the selected marker; any other value treats it as a LegendItem and toggles it.
 */
package app.map.callbacks

import android.view.KeyEvent
import android.view.View
import br.com.mivovo.onibus.domain.BusMarkerController
import br.com.mivovo.onibus.presenter.map.MapActivity
import com.google.android.gms.maps.CameraUpdateFactory
import kotlinx.coroutines.launch
import ui.search.LegendItemCloseTask
import ui.search.LegendItem

class MapClickListener(private val target: KeyEvent.Callback, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as MapActivity
                val marker = activity.selectedMarker
                val scaleX = activity.binding.infoWindowLayout.infoWindow.scaleX
                // The camera moves only when a marker is selected and the info window's scaleX is
                // not exactly 1.0.
                val hiding = scaleX == 1.0F
                if (marker != null && !hiding) {
                    // The tag must be a BusMarkerController or this cast throws.
                    val onibus = marker.tag as BusMarkerController
                    val googleMap = activity.googleMap
                    // Keeps the current zoom and animates over 700 ms.
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(marker.position, activity.googleMap!!.cameraPosition.zoom),
                        700,
                        null
                    )
                }
            }
            else -> {
                // For any kind other than 0, target must be a LegendItem or this cast throws.
                val item = target as LegendItem
                // Closing cancels any running animation, then marks the item closed before the
                // close task starts in the item's scope, and finally notifies toggleListener.
                if (item.aberto) {
                    item.animationJob?.cancel()
                    item.aberto = false
                    val animations = item.animations
                    item.scope.launch { LegendItemCloseTask(animations, false, item).run() }
                    item.toggleListener?.invoke(item)
                } else {
                    item.open()
                }
            }
        }
    }
}
