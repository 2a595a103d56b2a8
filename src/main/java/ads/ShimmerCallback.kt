package ads

import android.view.View
import android.widget.FrameLayout
import br.com.mivovo.onibus.presenter.ad.LVOAdFragment
import kotlinx.coroutines.delay

/**
 * Ends the shimmer of AdmobProvider.showAd: the loaded ad takes the placeholder's place, and the
 * fragment reports the shown ad (onShowAd).
 */
class ShimmerCallback(private val parent: LVOAdFragment) : () -> Unit {
    override fun invoke() {
        // A detached fragment has no context. Returning here leaves the binding untouched.
        parent.context ?: return
        parent.binding.shimmerViewContainer.visibility = View.GONE
        parent.binding.nativeAdMobSmall.visibility = View.VISIBLE
        // Runs only after the ad view is visible, so the report matches what is on screen.
        parent.onShowAd()
    }
}

/** Mostra o placeholder em [shimmerLayout] por um segundo, depois chama [callback]. */
suspend fun showShimmer(shimmerLayout: FrameLayout, callback: ShimmerCallback, parent: LVOAdFragment) {
    // The placeholder stays for this fixed second even when the ad is already loaded.
    delay(1000)
    // A detached fragment keeps its placeholder; the callback would find no context.
    if (parent.context != null && shimmerLayout.visibility == View.VISIBLE) {
        callback()
    }
}
