/*
 * Removes the marker's entry from MarkerAnimationRegistry.animators once its animation ends.
 */
package app.map.callbacks

import android.animation.Animator
import br.com.mivovo.onibus.domain.ShapesDTO
import com.google.android.gms.maps.model.Marker

class MarkerAnimatorCleanup(private val marker: Marker, dto: ShapesDTO?) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        val id = marker.id
        MarkerAnimationRegistry.animators.remove(id)
    }

    /**
     * An Android animator that is cancelled also gets onAnimationEnd, so the entry is still
     * removed.
     */
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
