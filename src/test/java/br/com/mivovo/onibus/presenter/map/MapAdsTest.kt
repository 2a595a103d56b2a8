/*
 * Robolectric tests of the map screen's ads when Mobile Ads loads none. They check how the sheet
 * banner and the top banner are shown and hidden, and that loadAd returns null once ads are
 * removed. They also check that a boost freezes the ad cycle and hides the top sheet, and that the
 * promotion from remote config shows its price and closes. The remote config value is set on the
 * shared FirebaseRemoteConfig instance, so @After removes it before the next test reads its
 * defaults.
 */
package br.com.mivovo.onibus.presenter.map

import android.os.Looper
import android.view.View
import br.com.mivovo.onibus.presenter.ad.config.AdPatternConfig
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The map screen's ad jobs, with Mobile Ads loading no ad. */
@RunWith(RobolectricTestRunner::class)
class MapAdsTest {
    @After
    fun limpar() {
        // Without this removal the promotion pattern would stay on the shared instance for the
        // tests that follow.
        FirebaseRemoteConfig.getInstance().values.remove("AD_TOPSHEET_v4_4_6")
    }

    /**
     * Launches the screen and runs the looper for one second so the ad fragment and banners exist.
     */
    private fun abrir(): MapActivity {
        val activity = launchMapActivity().get()
        settle(1)
        return activity
    }

    private fun settle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun bannersLoadHiddenAndShowOnlyWhereAllowed() {
        val activity = abrir()
        // Before any ad arrives, the sheet banner is GONE and disabled.
        val sheet = activity.adFbBottomSheet!!
        assertEquals(View.GONE, sheet.visibility)
        assertFalse(sheet.isEnabled)
        // showAd makes the banner visible; the companion's hideAd sets it to INVISIBLE, not GONE.
        activity.showAd(sheet)
        assertEquals(View.VISIBLE, sheet.visibility)
        MapActivity.hideAd(sheet)
        assertEquals(View.INVISIBLE, sheet.visibility)
        // The top banner stays hidden when the pattern turns the search banner off.
        activity.adFragment!!.adConfig.config = AdPatternConfig(bannerPesquisa = false)
        // With ads not removed, loadAd hands back the view it was given.
        val top = activity.loadAd(AdView(activity))!!
        activity.adFbTopBanner = top
        // Under this pattern showAd leaves the top banner GONE.
        activity.showAd(top)
        assertEquals(View.GONE, top.visibility)
        activity.adsRemoved = true
        // Once adsRemoved is set, loadAd returns null instead of a view.
        assertNull(activity.loadAd(AdView(activity)))
    }

    @Test
    fun boostPausesTheCycleAndSlidesTheTopSheetAway() {
        val activity = abrir()
        // The timer handler and its time are read before the boost, so a change can be seen
        // afterwards.
        val timer = activity.adFragment!!.timerHandler
        val time = timer.time
        activity.boostAdEvents()
        settle(5)
        // After five looper seconds the pause counter reads 55, and time still holds its value
        // from before the boost, so the cycle has not moved on.
        assertEquals(55, timer.priorityPause)
        assertEquals(time, timer.time)
        // The boost also slides the top sheet fragment's view to GONE.
        assertEquals(View.GONE, activity.adFragment!!.view!!.visibility)
    }

    @Test
    fun thePromotionShowsAndTheCloseButtonSlidesItAway() {
        // Set before the launch so the screen reads this pattern at start; a dollar sign followed
        // by a space is not a template in a Kotlin raw string, so the price stays R$ 4,99.
        FirebaseRemoteConfig.getInstance().values["AD_TOPSHEET_v4_4_6"] =
            """{"provedores":[{"nome":"Admob","peso":100}],
            "promocional":{"enabled":true,"value":"R$ 4,99","numero_ad_exibido":2}}"""
        val activity = abrir()
        val banner = activity.binding.myTopSheetBannerAds
        // Setting the view model's flag is what shows the promotion in the top banner.
        activity.viewModel.showPromoBanner.value = true
        assertEquals("R$ 4,99", banner.promocao.text.toString())
        assertEquals(View.VISIBLE, banner.promocao.visibility)
        // The close button slides the top sheet away within one second.
        banner.fecharAnuncio.performClick()
        settle(1)
        assertEquals(View.GONE, activity.adFragment!!.view!!.visibility)
    }
}
