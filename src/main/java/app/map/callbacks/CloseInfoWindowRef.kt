/*
 * Closes the activity's info window and compares equal to either reference class built on the same
 * activity, which IsCloseInfoWindowEvent relies on.
 */
package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

class CloseInfoWindowRef(internal val activity: MapActivity) : () -> Unit {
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
     * Matches CloseInfoWindowFunctionRef's hash, as equal objects across the two classes require.
     */
    override fun hashCode(): Int = activity.hashCode()
}
