/*
 * Drives one Google Maps Marker for OnibusEditor. setLatLng slides it to new coordinates,
 * setDirection turns it to a new heading, and setOnibus refreshes its JSON snippet. Each returns
 * false when there is no Marker or nothing changed. Running animations are kept per marker id in
 * the shared MarkerAnimationRegistry, so a new move or turn cancels the previous one for that
 * marker.
 */
package br.com.mivovo.onibus.domain

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Property
import android.view.animation.LinearInterpolator
import app.map.callbacks.LatLngEvaluator
import app.map.callbacks.MarkerAnimationRegistry
import app.map.callbacks.MarkerAnimatorCleanup
import app.map.callbacks.MarkerRotationRunnable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import interpolation.PositionEvaluators
import json.GsonProvider
import kotlin.math.abs

class MapBusMarker(val marker: Marker? = null) : OnibusEditor() {

    override fun remove() {
        marker?.remove()
    }

    override fun setDirection(onibus: Onibus): Boolean {
        if (marker == null) return false
        // This is an exact float comparison, so any difference, however small, starts a new
        // animation.
        if (marker.rotation == onibus.direcao.toFloat()) {
            return false
        }
        val handlers = MarkerAnimationRegistry.handlers
        val direcao = onibus.direcao.toFloat()
        synchronized(marker) {
            // A rotation still queued for this marker is dropped before the new one is registered.
            if (handlers.containsKey(marker.id)) {
                handlers[marker.id]?.removeCallbacksAndMessages(null)
                handlers.remove(marker.id)
            }
            // Looper.myLooper()!! requires the calling thread to have a Looper, and the runnable
            // then runs on that thread.
            val handler = Handler(Looper.myLooper()!!)
            val start = SystemClock.uptimeMillis()
            // A negative rotation such as -30 becomes 330 before the delta is taken.
            if (marker.rotation < 0)
                marker.rotation = (360 + marker.rotation)
            val startRotation = marker.rotation
            // shortest signed angle from the current rotation to the new heading
            val delta = direcao - startRotation
            // A difference of exactly 360 leaves absDelta at 0, so turn is 0.
            val absDelta = abs(delta) % 360
            // Signed shortest turn. Example: 350 to 10 gives delta = -340, which becomes +20; 10 to
            // 350 gives delta = 340, which becomes -20.
            val turn = (if ((delta >= 0 && delta <= 180) || (delta <= -180 && delta >= -360)) 1 else -1) * (if (absDelta > 180) 360 - absDelta else absDelta)

            val interpolator = LinearInterpolator()
            // The handler is registered before posting, so the next call can find and cancel it.
            handlers[marker.id] = handler
            handler.post(
                MarkerRotationRunnable(
                    start,
                    interpolator,
                    marker,
                    startRotation,
                    turn,
                    handler
                )
            )
        }
        return true
    }

    override fun setLatLng(onibus: Onibus): Boolean {
        if (marker == null) return false
        // This is exact equality, so only a change in either coordinate starts a move.
        if (marker.position.latitude == onibus.latitude && marker.position.longitude == onibus.longitude) {
            return false
        }
        val dest = LatLng(onibus.latitude, onibus.longitude)
        val evaluator =
            LatLngEvaluator(PositionEvaluators.PositionEvaluator())
        // Property.of looks up the Marker's getPosition and setPosition, which the animator calls
        // on each frame.
        val property = Property.of(
            Marker::class.java, LatLng::class.java, "position"
        )
        val animator = ObjectAnimator.ofObject(
            marker, property, evaluator, dest
        )

        animator.addListener(MarkerAnimatorCleanup(marker, null))
        // The slide always takes 3000 ms, whatever the distance.
        animator.duration = 3000
        val animators = MarkerAnimationRegistry.animators

        // A running animator for the same marker is cancelled and replaced, so the newest
        // destination wins.
        synchronized(animators) {
            if (animators.containsKey(marker.id)) {
                val previous = animators[marker.id]
                if (previous != null && previous.isRunning) {
                    previous.cancel()
                }
                animators.remove(marker.id)
            }
            animators[marker.id] = animator
            animator.start()
        }
        return true
    }

    override fun setOnibus(onibus: Onibus): Boolean {
        if (marker == null) return false
        // The snippet always takes the new data; true means the stored position differs from the new
        // coordinates.
        marker.snippet = GsonProvider.gson().toJson(onibus)
        if (marker.position.latitude == onibus.latitude && marker.position.longitude == onibus.longitude) {
            return false
        }
        return true
    }
}
