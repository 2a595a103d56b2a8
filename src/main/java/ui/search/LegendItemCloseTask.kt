package ui.search

import android.view.ViewGroup

class LegendItemCloseTask(
    private val animationController: LegendItem.LegendItemOpenCloseAnimation,
    private val immediate: Boolean,
    private val animatedItem: LegendItem
) {
    fun run() {
        // The lock stays held from the cancel until both new animations start, so another task
        // cannot interleave its own start values.
        animationController.lock.lock()
        // Cancel any running animations
        animationController.cancelAll()

        // Get the measured width of the content view
        val actualVisualWidth = animatedItem.binding.content.measuredWidth

        // Start from full visual width
        val startWidth = if (immediate)
            // Immediate closes use fixed values instead of measured ones. measuredWidth is 0
            // before the first measure pass.
            animationController.cardWidth.toFloat()
        else
            actualVisualWidth.toFloat()
        animationController.cardProgress.value = startWidth

        // Get current margin if available
        val startMargin = if (immediate)
            // If the layout params are not margin params, the close starts from a margin of 0.
            animationController.zeroMargin
        else
            (animatedItem.binding.deleteClick.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        // Start close animation from current position
        animationController.marginProgress.value = startMargin.toFloat()

        // Animate to fully closed position
        animationController.animateFloat(animationController.marginProgress, 0f)
        // marginProgress moves to 0 and cardProgress moves to cardWidth, so both end in the closed
        // position.
        animationController.animateFloat(animationController.cardProgress, animationController.cardWidth.toFloat())
        animationController.lock.unlock()
    }
}
