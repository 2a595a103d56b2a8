package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler
import androidx.annotation.RequiresApi

/**
 * Activity callbacks feed the two counters; ON_START and ON_RESUME go to the registry only on each
 * counter's step from zero to one, and only while the flag for that event is still true.
 */
class y_2 : LifecycleOwner {

    val f = LifecycleRegistry(this)
    var e: Handler? = null

    // contadores de Activities iniciadas (a) e retomadas (b)
    var a = 0
    var b = 0

    // indicam se ON_RESUME (c) e ON_START (d) ainda não foram despachados
    var c = true
    var d = true

    // cancelado no handler quando uma Activity volta a ser retomada
    val g = androidx.activity.b_2(this, 1)

    val h = object : a0_2.a_2 {
        override fun a() {
        }

        override fun onResume() {
            this@y_2.a()
        }

        override fun onStart() {
            a++
            if (a == 1 && d) {
                f.handleLifecycleEvent(Lifecycle.Event.ON_START)
                d = false
            }
        }
    }

    @RequiresApi(29)
    object a_2 {
        @JvmStatic
        fun a(
            activity: Activity,
            callback: Application.ActivityLifecycleCallbacks
        ) {
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }

    fun a() {
        b++
        if (b == 1) {
            if (c) {
                f.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                c = false
            } else {
                e?.removeCallbacks(g)
            }
        }
    }

    override fun getLifecycle(): Lifecycle = f

    companion object {
        /**
         * One instance held on the class, so every caller shares the same counters and registry.
         */
        @JvmField
        val i = y_2()
    }
}
