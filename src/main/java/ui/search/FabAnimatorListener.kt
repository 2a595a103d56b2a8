/*
 * Removes each fab animator from runningAnimators when it ends or is cancelled, so the list holds
 * only animators still running.
 */
package ui.search

import android.animation.Animator
import lvo.views.Fab

class FabAnimatorListener(private val fabAnimations: Fab.FabAnimations) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        fabAnimations.runningAnimators.remove(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
        fabAnimations.runningAnimators.remove(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
