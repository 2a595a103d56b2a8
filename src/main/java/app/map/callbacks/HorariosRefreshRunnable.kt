/*
 * Refreshes the schedule list once a second by reposting itself on the activity's handler. The
 * loop stops the first time it runs while the bottom sheet is hidden and must be posted again to
 * restart.
 */
package app.map.callbacks

import br.com.mivovo.onibus.presenter.map.MapActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

class HorariosRefreshRunnable(private val activity: MapActivity) : Runnable {
    override fun run() {
        val sheet = activity.bottomSheet
        // A null bottom sheet does not stop the loop.
        if (sheet != null) {
            val isHidden = sheet.state == BottomSheetBehavior.STATE_HIDDEN
            if (isHidden) return
        }
        activity.horariosAdapter.refreshSchedule()
        activity.horariosAdapter.notifyDataSetChanged()
        activity.handler.postDelayed(this, 1000)
    }
}
