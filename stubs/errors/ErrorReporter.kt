// Stand-in for the Facebook SDK's CrashShieldHandler (com.facebook.internal.instrument.crashshield),
// renamed in the app: an object whose code has thrown is remembered, and its guarded calls are skipped
// from then on; the throwable goes to the device log instead of Facebook's crash reports. Some of the
// app's merged runnables ask it by other names (isDisabled, isCrashing, handleThrowable), the same
// calls.
package errors

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

object ErrorReporter {
    private val crashingObjects: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun isSuppressed(o: Any): Boolean = crashingObjects.contains(o)

    @JvmStatic
    fun report(o: Any, e: Throwable) {
        crashingObjects.add(o)
        Log.w("CrashShield", "${o.javaClass.name} crashed", e)
    }

    @JvmStatic
    fun isDisabled(o: Any): Boolean = isSuppressed(o)

    @JvmStatic
    fun isCrashing(o: Any): Boolean = isSuppressed(o)

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) = report(o, e)
}
