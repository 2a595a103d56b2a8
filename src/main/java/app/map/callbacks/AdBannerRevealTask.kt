/*
 * Reveals the ad sheet after half a second: it posts the banner layout to y = 0, optionally counts
 * down, then hides the countdown and enables the close button. launchRevealAdBanner runs it in the
 * activity's lifecycle scope, so destroying the activity cancels it at its next delay.
 */
package app.map.callbacks

import android.view.View
import android.widget.FrameLayout
import br.com.mivovo.onibus.presenter.ad.LVOAdFragment
import br.com.mivovo.onibus.presenter.map.MapActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun revealAdBanner(layout: FrameLayout, count: Boolean, fragment: LVOAdFragment, activity: MapActivity) {
    delay(500)
    layout.post { layout.y = 0f }
    if (count) {
        // Countdown shown before the close button becomes available
        val skip = fragment.adConfigState.times?.skip ?: 5
        // With skip = 5 the label shows 5, 4, 3, 2, 1 for a second each, so the button appears
        // about 5.5 s after the call; a skip of 0 or less shows nothing.
        var remaining = skip
        while (remaining > 0) {
            activity.binding.adSheet.countdown.text = remaining.toString()
            delay(1000)
            remaining--
        }
    }
    activity.binding.adSheet.countdown.visibility = View.GONE
    activity.binding.adSheet.closeButton.apply {
        visibility = View.VISIBLE
        isEnabled = true
    }
}

/** Runs revealAdBanner in the activity's lifecycle scope; SheetAdRevealer's entry from Java. */
fun launchRevealAdBanner(layout: FrameLayout, count: Boolean, fragment: LVOAdFragment, activity: MapActivity) =
    activity.lifecycleScope.launch { revealAdBanner(layout, count, fragment, activity) }
