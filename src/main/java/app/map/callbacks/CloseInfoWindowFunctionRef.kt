/*
 * Closes the activity's info window, with value equality: it equals any CloseInfoWindowFunctionRef
 * or CloseInfoWindowRef holding the same activity.
 */
package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

class CloseInfoWindowFunctionRef(internal val activity: MapActivity) : () -> Unit {
    override fun invoke() {
        activity.fecharInfoWindow()
    }

    // References to fecharInfoWindow on the same activity compare equal
    override fun equals(other: Any?): Boolean = when (other) {
        is CloseInfoWindowRef -> other.activity == activity
        is CloseInfoWindowFunctionRef -> other.activity == activity
        else -> false
    }

    /**
     * Hashing by activity alone keeps equal instances of both classes on the same hash code.
     */
    override fun hashCode(): Int = activity.hashCode()
}
