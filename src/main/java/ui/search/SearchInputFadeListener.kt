package ui.search

import android.animation.Animator
import lvo.views.SearchInput

class SearchInputFadeListener(
    private val collapseController: SearchInput.CollapseController
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * hide runs once, after the final animator ends with nothing pending. A cancel only
     * removes the animator and never collapses.
     */
    override fun onAnimationEnd(animation: Animator) {
        collapseController.runningAnimators.remove(animation)
        if (collapseController.animations.size == 0 && collapseController.runningAnimators.size == 0) {
            collapseController.hide()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        collapseController.runningAnimators.remove(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
