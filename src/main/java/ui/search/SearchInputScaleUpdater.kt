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
        // scaleValue holds a percentage, so 100 gives scale 1.0 and 40 gives 0.4.
        // alphaValue is used directly as alpha.
        val fullScale = 100f
        controller.searchInput.scaleX = controller.scaleValue.value / fullScale
        controller.searchInput.scaleY = controller.scaleValue.value / fullScale
        controller.searchInput.alpha = controller.alphaValue.value

    }
}
