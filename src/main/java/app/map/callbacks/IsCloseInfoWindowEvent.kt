/*
 * Tells whether a callback closes this activity's info window, by value equality with a fresh
 * CloseInfoWindowRef.
 */
package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

class IsCloseInfoWindowEvent(private val activity: MapActivity) : (() -> Unit) -> Boolean {
    override fun invoke(event: () -> Unit): Boolean {
        val closeRef = CloseInfoWindowRef(activity)
        return event == closeRef
    }
}
