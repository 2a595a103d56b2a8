/*
 * Opens the map screen with Robolectric and checks the top banner fragment, whose ad pattern is
 * read as JSON from a Firebase Remote Config key. Each test writes its pattern under that key
 * before opening the activity, and the After step removes it so later tests start from the
 * default. The tests check the refresh interval and the providers kept, and the open-app settings
 * copied to shared preferences. They also check the weighted draw among providers, the fallback
 * when the JSON is bad, and how a priority pause holds the timer's clock.
 */
package br.com.mivovo.onibus.presenter.ad

import android.content.Context
import android.content.Intent
import android.os.Looper
import br.com.mivovo.onibus.presenter.ad.config.AdPatternConfig
import br.com.mivovo.onibus.presenter.map.MapActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The top banner fragment as the map screen holds it, with Mobile Ads loading no ad. */
@RunWith(RobolectricTestRunner::class)
class LVOAdFragmentTest {
    private val chave = "AD_TOPSHEET_v4_4_6"

    @After
    fun limpar() {
        // values is written directly by the tests, so removing the key keeps one test's pattern
        // from reaching the next.
        FirebaseRemoteConfig.getInstance().values.remove(chave)
    }

    private fun abrir(): MapActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // setup() takes the activity through create, start and resume. The one second of idling
        // afterwards lets the fragment's posted work run.
        val activity = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun theRemotePatternRunsItsCycleAndReportsNoAd() {
        // Appodeal has the greater weight but no code: only Admob can be drawn.
        FirebaseRemoteConfig.getInstance().values[chave] = """{"estrategia_provedor":"peso",
            "provedores":[{"nome":"Appodeal","peso":90},{"nome":"Admob","peso":10}],
            "times":[{"time":6}],"open_app_ad":{"enabled":true,"interval_min":30,"min_dias_uso":4}}"""
        val activity = abrir()
        val fragment = activity.adFragment!!
        // The interval comes from the single "times" entry, here 6.
        assertEquals(6, fragment.adConfig.refreshInterval())
        assertEquals(setOf("Admob"), fragment.adUnits.keys)
        val prefs = activity.getSharedPreferences("openAppAdConfig", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("enabled", false))
        assertEquals(30L, prefs.getLong("show_interval_min", 0))
        // The timer is already running after setup, before any ad has loaded.
        assertTrue(fragment.timerHandler.running)
        // At the end of the cycle no provider has an ad: the timer halts and the screen is told.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertTrue(fragment.noAdsAvailable)
        assertFalse(fragment.timerHandler.running)
    }

    @Test
    fun theWeightedDrawGivesEachProviderItsShare() {
        // the greater weight listed first: the lesser one is still drawn
        FirebaseRemoteConfig.getInstance().values[chave] = """{"estrategia_provedor":"peso",
            "provedores":[{"nome":"Admob","peso":90},{"nome":"Outro","peso":10}],"times":[{"time":6}]}"""
        val fragment = abrir().adFragment!!
        // "Outro" has no ad unit of its own, so it borrows Admob's and can be drawn without giving
        // a null provider.
        fragment.adUnits["Outro"] = fragment.adUnits["Admob"]!!
        ShadowLog.clear()
        // With a 10 percent weight, the chance that 300 draws never pick Outro is 0.9^300, about
        // 2e-14.
        repeat(300) { fragment.refreshAds(true) }
        val logs = ShadowLog.getLogsForTag(fragment.logTag).map { it.msg }
        assertTrue("Provider sorteado: Outro" in logs)
        assertFalse("Provedor sorteado retornou nulo" in logs)
    }

    @Test
    fun aBadPatternFallsBackToTheDefault() {
        FirebaseRemoteConfig.getInstance().values[chave] = "{provedores: ["
        // assertSame checks that the fragment holds the DEFAULT instance itself, not merely an
        // equal config.
        assertSame(AdPatternConfig.DEFAULT, abrir().adFragment!!.adConfig.config)
    }

    @Test
    fun aPriorityPauseHoldsTheCycle() {
        val fragment = abrir().adFragment!!
        val timer = fragment.timerHandler
        // A pause of 3 is used up over three seconds of clock, during which time does not advance
        // and then drops back to 0.
        timer.priorityPause = 3
        val antes = timer.time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(antes, timer.time)
        assertEquals(0, timer.priorityPause)
    }
}
