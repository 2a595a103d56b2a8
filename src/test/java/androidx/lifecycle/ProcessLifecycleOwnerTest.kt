/*
 * Drives the owner's initialization listener by hand on Robolectric's main looper and checks which
 * lifecycle events reach an observer. The first test shows that repeated start and resume calls
 * raise both counters each time but dispatch ON_START and ON_RESUME only once. The second shows
 * that a resume arriving while the delayed pause runnable is still queued keeps the state RESUMED.
 * The same runnable, left to run, brings the state back to STARTED.
 */
package androidx.lifecycle

import android.os.Handler
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProcessLifecycleOwnerTest {
    @Test
    fun firstStartAndResumeAreDispatchedOnce() {
        val owner = y_2()
        val events = mutableListOf<Lifecycle.Event>()
        // The registry brings a new observer up to the current state when it is added, which is
        // why ON_CREATE leads the expected list.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, e -> events += e })
        // Two full rounds raise each counter to 2, but the second round adds no events.
        repeat(2) { owner.initializationListener.onStart(); owner.initializationListener.onResume() }
        assertEquals(listOf(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME), events)
        assertEquals(2, owner.startedCounter)
        assertEquals(2, owner.resumedCounter)
    }

    @Test
    fun aResumeCancelsThePendingPause() {
        val owner = y_2()
        owner.initializationListener.onStart(); owner.initializationListener.onResume()
        owner.resumedCounter = 0
        owner.initializationListener.onResume() // no handler yet: nothing to cancel
        owner.handler = Handler(Looper.getMainLooper())
        owner.resumedCounter = 0
        // The pause is posted 700 ms ahead and the resume on the next line comes first. The
        // one-second idle then runs whatever is still queued.
        owner.handler!!.postDelayed(owner.delayedPauseRunnable, 700)
        owner.initializationListener.onResume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Lifecycle.State.RESUMED, owner.lifecycle.currentState)
        owner.resumedCounter = 0
        // No resume follows this time, so the runnable runs within the one-second idle and the
        // state falls to STARTED.
        owner.handler!!.postDelayed(owner.delayedPauseRunnable, 700)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Lifecycle.State.STARTED, owner.lifecycle.currentState)
    }
}
