/*
 * Completes the search input's expand and collapse animations. Each end or cancel removes the
 * animator from runningAnimators. Once an end leaves it and pendingTransitions empty, the listener
 * settles the flags and restores the autocomplete list or its height. If the search input is
 * closed, it then starts the shrink-and-fade closing animation.
 */
package ui.search

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import lvo.views.SearchInput

class SearchInputAnimatorListener(
    private val animController: SearchInput.ExpandController
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        animController.runningAnimators.remove(animation)
        if (animController.pendingTransitions.size == 0 && animController.runningAnimators.size == 0) {
            if (animController.collapsed) {
                animController.ready = true
                // After a collapse, the list is refiltered with a null query, limited by
                // emptyQueryLimit, and the ad container is hidden.
                animController.searchInput.adapter.filter(query = null, animController.searchInput.emptyQueryLimit)
                animController.searchInput.binding.adConteinerPesquisa.visibility = View.GONE
            }
            if (animController.expanding) {
                animController.expanded = true
                // Reset the height to WRAP_CONTENT once expanded
                animController.searchInput.binding.autocompleteContent.layoutParams.apply {
                    // Without this, the fixed height set frame by frame during the expansion would
                    // stay in place after it ends.
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                animController.searchInput.binding.autocompleteContent.requestLayout()
            }
            // Both flags are cleared after each completed run, so the next run starts with neither
            // flag set.
            animController.collapsed = false
            animController.expanding = false

            // Disable the close button, then shrink and fade out the search input
            if (animController.searchInput.closed) {
                animController.searchInput.binding.inputPesquisa.isEnabled = false
                animController.searchInput.openAnimation.cancelAll()
                animController.searchInput.openAnimation.animateTo(
                    animController.searchInput.openAnimation.scaleValue,
                    40f
                )
                animController.searchInput.openAnimation.animateTo(
                    animController.searchInput.openAnimation.alphaValue,
                    0f
                )
            }
        }
    }

    /**
     * A cancel never runs the completion steps, even when it empties the lists.
     */
    override fun onAnimationCancel(animation: Animator) {
        animController.runningAnimators.remove(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
