package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ui.search.DrawerState

/**
 * The settings drawer zooms the map out as it opens; an expanded stop sheet gives it room by
 * dropping to collapsed.
 */
class ZoomSheetState(private val activity: MapActivity) : (DrawerState) -> Unit {
    override fun invoke(state: DrawerState) {
        if (state == DrawerState.OPENING) {
            activity.bottomSheet?.run {
                if (this.state == BottomSheetBehavior.STATE_EXPANDED) this.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
}
