/*
 * Tracks the end of drawer animators. Each end or cancel removes the animator from
 * runningAnimators. An end that leaves both activeAnimations and runningAnimators empty reports
 * OPENED or CLOSED, depending on closed, through onStateChanged.
 */
package ui.search

import android.animation.Animator
import lvo.views.DrawerContent

class DrawerAnimatorListener(
    private val drawerAnimations: DrawerContent.DrawerAnimations, private val drawerContent: DrawerContent
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        drawerAnimations.runningAnimators.remove(animation)
        // Only notify when all animations are completely done
        if (drawerAnimations.activeAnimations.size == 0 && drawerAnimations.runningAnimators.size == 0) {
            drawerContent.onStateChanged?.invoke(
                if (drawerContent.closed) DrawerState.CLOSED else DrawerState.OPENED
            )
        }
    }

    /**
     * A cancel never reports a state, even when it empties both lists.
     */
    override fun onAnimationCancel(animation: Animator) {
        drawerAnimations.runningAnimators.remove(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
