/*
 * Turns the map's traffic layer on or off, and updates the traffic switch only when its state
 * differs.
 */
package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

class TrafficToggleHandler(
    private val activity: MapActivity
) : (Boolean) -> Unit {
    override fun invoke(isTrafficChecked: Boolean) {
        activity.googleMap?.isTrafficEnabled = isTrafficChecked
        activity.binding.switchVisualizarTransito.apply {
            if (isChecked != isTrafficChecked) isChecked = isTrafficChecked
        }
    }
}
