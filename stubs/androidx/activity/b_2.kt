// Stand-in for an R8-merged lambda class of AndroidX (androidx.activity.b_2): a Runnable that runs
// case `type` on `target`. Case 1 is ProcessLifecycleOwner's (androidx.lifecycle.y_2) delayed pause:
// ON_PAUSE once no activity is resumed, then ON_STOP once none is started.
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.y_2

class b_2(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        if (type != 1) return
        val owner = target as y_2
        if (owner.resumedCounter == 0) {
            owner.pauseSent = true
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        if (owner.startedCounter == 0 && owner.pauseSent) {
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            owner.stopSent = true
        }
    }
}
