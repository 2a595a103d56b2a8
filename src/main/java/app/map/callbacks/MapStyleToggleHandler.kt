/*
 * Applies the dark or light raw map style to the Google map and keeps the dark mode switch in step
 * with the chosen value. It also picks the status bar colors to match.
 */
package app.map.callbacks

import android.content.res.Configuration
import android.graphics.Color
import br.com.mivovo.onibus.R
import br.com.mivovo.onibus.presenter.map.MapActivity
import com.google.android.gms.maps.model.MapStyleOptions
import util.StatusBarHelper

class MapStyleToggleHandler(
    private val activity: MapActivity
) : (Boolean) -> Unit {
    override fun invoke(isMapStyleChecked: Boolean) {
        activity.googleMap?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                activity,
                if (isMapStyleChecked) R.raw.dark else R.raw.light
            )
        )
        activity.binding.switchDarkMode.apply {
            // Assigns only when the value differs, leaving the switch alone if it already shows
            // the chosen state.
            if (isChecked != isMapStyleChecked) isChecked = isMapStyleChecked
        }
        activity.window.apply {
            // A black status bar needs both the dark style and system night mode, so a dark style
            // in day mode still gets white.
            if (isMapStyleChecked && activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                StatusBarHelper.apply(
                    this,
                    Color.BLACK,
                    false
                )
            } else {
                StatusBarHelper.apply(
                    this, Color.WHITE, true
                )
            }
        }
    }
}
