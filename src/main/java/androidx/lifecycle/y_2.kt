/*
 * Keeps a process-wide LifecycleOwner whose LifecycleRegistry follows Activity start and resume
 * callbacks through two counters. The listener's onStart and the activityResumed method raise the
 * counters, and dispatch ON_START or ON_RESUME only when a counter reaches 1 while its flag says
 * the event is still pending. Once dispatched, the flag is cleared so later Activities only bump
 * the counters. One shared instance is exposed through the companion object.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler
import androidx.annotation.RequiresApi

class y_2 : LifecycleOwner {

    val registry = LifecycleRegistry(this)
    var handler: Handler? = null

    // contadores de Activities iniciadas (startedCounter) e retomadas (resumedCounter)
    var startedCounter = 0
    var resumedCounter = 0

    // indicam se ON_RESUME (pauseSent) e ON_START (stopSent) ainda não foram despachados
    var pauseSent = true
    var stopSent = true

    // cancelado no handler quando uma Activity volta a ser retomada
    val delayedPauseRunnable = androidx.activity.b_2(this, 1)

    val initializationListener = object : a0_2.a_2 {
        override fun onCreate() {
        }

        override fun onResume() {
            this@y_2.activityResumed()
        }

        override fun onStart() {
            // Example: startedCounter goes 0→1 with stopSent true, so ON_START fires; a second
            // Activity takes it 1→2 and nothing is dispatched.
            startedCounter++
            if (startedCounter == 1 && stopSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                stopSent = false
            }
        }
    }

    @RequiresApi(29)
    object Api29Impl {
        @JvmStatic
        fun registerActivityLifecycleCallbacks(
            activity: Activity,
            callback: Application.ActivityLifecycleCallbacks
        ) {
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }

    fun activityResumed() {
        resumedCounter++
        if (resumedCounter == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                pauseSent = false
            } else {
                // If ON_RESUME was already sent, it is not sent again; the pending runnable is
                // removed instead, and this is skipped when handler is null.
                handler?.removeCallbacks(delayedPauseRunnable)
            }
        }
    }

    override fun getLifecycle(): Lifecycle = registry

    companion object {
        /**
         * Exposes instance as a static field to Java callers.
         */
        @JvmField
        val instance = y_2()
    }
}
