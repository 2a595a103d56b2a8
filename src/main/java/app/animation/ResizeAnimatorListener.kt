/*
 * Listens for ValueAnimator updates and, depending on kind, either forces a redraw on each frame
 * or pushes a legend item's open/close sizes into its views. target and extra are untyped and are
 * cast on every frame, so passing the wrong objects for a kind throws a ClassCastException at the
 * first update.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref
import ui.search.LegendItem as LegendItemView
import util.toPixels
import widget.InvalidatingHost

// Kind 0 redraws the parent of the host's container; any other kind resizes the card and the spacer margin.
class ResizeAnimatorListener(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {

        when (kind) {

            0 -> {
                // Kind 0 needs target to be an InvalidatingHost and leaves extra unused.
                val owner = (target as InvalidatingHost).owner

                owner.container.parent.let { parent ->
                    (parent as View).invalidate()
                }
            }

            else -> {

                val currentValue = target as Ref.FloatRef
                val controller = extra as LegendItemView.LegendItemOpenCloseAnimation

                // The animator must produce Float values, or this cast throws; the sizes applied
                // below come from the controller's targets, not from this value.
                currentValue.element = animator.animatedValue as Float

                val owner = controller.owner

                with(owner.binding) {

                    // Width is reassigned, with a layout pass, only when the measured width
                    // differs from the target in pixels.
                    if (card.measuredWidth != controller.targetWidth.element.toPixels())
                        card.layoutParams
                            .let { params ->
                                params.width = controller.targetWidth.element.toPixels()
                                card.requestLayout()
                            }

                    // The spacer needs MarginLayoutParams for the cast to succeed, and its margin
                    // is likewise written only when it changes.
                    spacer.layoutParams
                        .let { params ->

                            if ((params as ViewGroup.MarginLayoutParams).leftMargin != controller.targetMargin.element.toPixels()) {
                                params.leftMargin = controller.targetMargin.element.toPixels()
                                spacer.requestLayout()
                            }
                        }
                }
            }

        }
    }
}
