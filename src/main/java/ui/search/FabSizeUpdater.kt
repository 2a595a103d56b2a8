/*
 * Stores each frame's value, then sets the fab's layout height from heightSpring and requests
 * layout.
 */
package ui.search

import android.animation.ValueAnimator
import androidx.dynamicanimation.animation.FloatValueHolder
import lvo.views.Fab

class FabSizeUpdater(
    private val value: FloatValueHolder,
    private val fabAnimations: Fab.FabAnimations
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(va: ValueAnimator) {
        value.value = va.animatedValue as Float
        val params = fabAnimations.fab.layoutParams
        params.height = fabAnimations.heightSpring.value.toInt()
        fabAnimations.fab.requestLayout()
        // Integer heights of 1 or below, including 0 and negatives, update only the layout height,
        // not the custom size.
        if (fabAnimations.heightSpring.value.toInt() > 1) {
            fabAnimations.fab.setCustomSize(fabAnimations.heightSpring.value.toInt())
        }
    }
}
