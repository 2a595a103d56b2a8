/*
 * Removes an animator from its owning open/close animation's animators list when it ends or is
 * cancelled, which is why cancelAll iterates over copies.
 */
package ui.search

import android.animation.Animator

class AnimatorCleanupListener(private val animation: LegendItem.LegendItemOpenCloseAnimation) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        animation.animators.remove(animator)
    }
    override fun onAnimationCancel(animator: Animator) {
        animation.animators.remove(animator)
    }
    override fun onAnimationRepeat(animator: Animator) {}
}
