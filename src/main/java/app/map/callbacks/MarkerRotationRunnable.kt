package app.map.callbacks

import android.os.Handler
import android.os.SystemClock
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.model.Marker

class MarkerRotationRunnable(
    private val startTime: Long,
    private val interpolator: LinearInterpolator,
    private val marker: Marker,
    private val startRotation: Float,
    private val rotationDelta: Float,
    private val handler: Handler,
) : Runnable {
    override fun run() {
        val elapsed = SystemClock.uptimeMillis() - startTime
        // The duration is fixed at 800 ms, so 400 ms elapsed gives t = 0.5.
        // A late frame stops at t = 1, on the new heading.
        val t = minOf(1f, elapsed.toFloat() / 800L)
        val interpolation = interpolator.getInterpolation(t)
        val newRotation = startRotation + rotationDelta * interpolation
        marker.rotation = newRotation % 360
        // Redraws about every 16 ms until interpolation reaches 1, then drops the handler entry.
        if (interpolation < 1) {
            handler.postDelayed(this, 16L)
        } else {
            MarkerAnimationRegistry.handlers.remove(marker.id)
        }
    }
}
