/*
 * Tests whether an event is this activity's close request, relying on BottomSheetCloseRef's
 * data-class equality.
 */
package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity

internal class CloseEventFilter(
    private val activity: MapActivity
) : (Any) -> Boolean {
    override fun invoke(event: Any): Boolean = (event as () -> Unit).equals(BottomSheetCloseRef(activity))
}
