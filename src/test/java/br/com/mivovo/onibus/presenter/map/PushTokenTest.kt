/*
 * Launches the map screen and waits until the view model's tracker carries the FirebaseMessaging
 * token. Then it starts LVOMessagingService with a NEW_TOKEN intent and waits until the tracker
 * carries the new token. No backend is started here.
 */
package br.com.mivovo.onibus.presenter.map

import android.content.Intent
import android.os.Looper
import br.com.mivovo.onibus.presenter.LVOMessagingService
import com.google.firebase.messaging.FirebaseMessaging
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The push token from the start: asked for by the view model, then replaced through the service. */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    /**
     * Runs 50 ms of looper time and sleeps 10 ms in each round, for at most 5 s of wall time; on a
     * timeout it returns quietly and the assert that follows reports the failure.
     */
    private fun settleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun theStartTokenThenANewOneReachTheTracker() {
        val activity = launchMapActivity().get()
        val tracker = activity.viewModel.tracker
        // result is read without awaiting, so the token task must already be complete here.
        val inicial = FirebaseMessaging.getInstance().token.result
        settleUntil { tracker.value?.gcm == inicial }
        assertEquals(inicial, tracker.value?.gcm)

        val novo = Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-novo")
        // create, then startCommand with flags 0 and start id 1, delivers the intent to the
        // service.
        Robolectric.buildService(LVOMessagingService::class.java, novo).create().startCommand(0, 1)
        settleUntil { tracker.value?.gcm == "token-novo" }
        assertEquals("token-novo", tracker.value?.gcm)
    }
}
