/*
 * Links bottom sheet motion to the activity's sheet selection, and closes the sheet through the
 * activity once it becomes hidden.
 */
package app.map.callbacks

import android.view.View

import br.com.mivovo.onibus.presenter.map.MapActivity

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class SheetStateCallback(
    private val activity: MapActivity
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        activity.run {
            // Near the collapsed edge, e.g. offset 0.03, the selection is cleared and reset; at
            // 0.06 it is reapplied.
            if (slideOffset <= 0.05) {
                applySheetSelection(null)
                MapActivity.resetSheetSelection(sheetSelection)
            } else applySheetSelection(sheetSelection)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN)
            activity.closeBottomSheet()
    }
}
