package ui.search

import android.animation.ValueAnimator
import androidx.dynamicanimation.animation.FloatValueHolder
import lvo.views.SearchInput

class SearchInputScaleUpdater(
    private val value: FloatValueHolder,
    private val controller: SearchInput.CollapseController
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(va: ValueAnimator) {
        value.value = va.animatedValue as Float
        // expandedHeight holds a percentage, so 100 gives scale 1.0 and 40 gives 0.4.
        // collapsedHeight is used directly as alpha.
        val hh = 100f
        controller.searchInput.scaleX = controller.valueHolder.value / hh
        controller.searchInput.scaleY = controller.valueHolder.value / hh
        controller.searchInput.alpha = controller.collapsedHeight.value

    }
}
