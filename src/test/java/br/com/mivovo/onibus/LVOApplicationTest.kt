package br.com.mivovo.onibus

import android.app.Activity
import android.os.Looper
import java.time.Duration
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LVOApplicationTest {

    @Test
    fun comingToTheForegroundReachesTheApplication() {
        // Android creates the manifest's providers at start; Robolectric leaves that to the host
        Robolectric.setupContentProvider(InitializationProvider::class.java, "br.com.mivovo.onibus.androidx-startup")
        // setup runs create, start and resume, the process's first move to the foreground.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // the earlier tests' applications stay observers of the one process lifecycle: each is told
        val chamadas = ShadowLog.getLogsForTag("LVOApplication").count { it.msg == "onMoveToForeground" }
        // At least one: how many applications observe depends on the tests run before.
        assertTrue(chamadas >= 1)
        // Pausing and stopping the only activity starts the process's delay toward the background.
        controller.pause().stop()
        // the process counts as in the background after its delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A start after that delay is a new foreground move, logged once more by every observer.
        controller.start()
        // the process lifecycle's ON_START, through the generated adapter, at each return
        assertEquals(2 * chamadas, ShadowLog.getLogsForTag("LVOApplication").count { it.msg == "onMoveToForeground" })
    }
}
