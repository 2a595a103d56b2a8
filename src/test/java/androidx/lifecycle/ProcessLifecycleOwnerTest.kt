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
        owner.lifecycle.addObserver(LifecycleEventObserver { _, e -> events += e })
        repeat(2) { owner.h.onStart(); owner.h.onResume() }
        assertEquals(listOf(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME), events)
        assertEquals(2, owner.a)
        assertEquals(2, owner.b)
    }

    @Test
    fun aResumeCancelsThePendingPause() {
        val owner = y_2()
        owner.h.onStart(); owner.h.onResume()
        owner.b = 0
        owner.h.onResume() // no handler yet: nothing to cancel
        owner.e = Handler(Looper.getMainLooper())
        owner.b = 0
        owner.e!!.postDelayed(owner.g, 700)
        owner.h.onResume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Lifecycle.State.RESUMED, owner.lifecycle.currentState)
        owner.b = 0
        owner.e!!.postDelayed(owner.g, 700)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Lifecycle.State.STARTED, owner.lifecycle.currentState)
    }
}
