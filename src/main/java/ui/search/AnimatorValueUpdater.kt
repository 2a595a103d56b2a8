/*
 * Writes each animation frame's value into a FloatValueHolder, then applies it to a view. Kind 0
 * treats target as DrawerAnimations and reapplies drawer state. Any other kind treats target as an
 * ExpandController and resizes the autocomplete content.
 */
package ui.search

import android.animation.ValueAnimator
import androidx.dynamicanimation.animation.FloatValueHolder
import lvo.views.DrawerContent
import lvo.views.SearchInput

class AnimatorValueUpdater(
    private val value: FloatValueHolder,
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(va: ValueAnimator) {
        // Every kind other than 0 takes the else branch, so target must then be an
        // ExpandController or the cast throws.
        when (kind) {
            0 -> {
                val drawerAnimations = target as DrawerContent.DrawerAnimations
                value.value = va.animatedValue as Float
                drawerAnimations.applyState()
            }
            else -> {
                val expandController = target as SearchInput.ExpandController
                value.value = va.animatedValue as Float
                val searchInput = expandController.searchInput
                // The height is read from heightValue rather than from value.
                searchInput.binding.autocompleteContent.layoutParams.height =
                    expandController.heightValue.value.toInt()
                searchInput.binding.autocompleteContent.requestLayout()
            }
        }
    }
}
