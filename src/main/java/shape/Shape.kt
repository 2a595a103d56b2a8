package shape

import android.graphics.RectF
import android.graphics.drawable.Drawable

internal sealed interface Shape {

    /**
     * Empty shape with the bound of zero
     */
    object EmptyShape: Shape {
        val bounds = RectF()
    }

    object NoOpShape: Shape

    /**
     * Shape that uses drawable.
     */
    data class DrawableShape(val drawable: Drawable,val tint:Boolean, val applyAlpha:Boolean): Shape {

        /**
         * Height over width: a 200x100 drawable gives 0.5. Both sides unknown (-1) falls back to a
         * square 1; only one unknown gives 0.
         */
        val aspectRatio = when {
            // Unknown intrinsic aspect
            drawable.intrinsicWidth == -1 && drawable.intrinsicHeight == -1 -> 1f
            // Invalid aspect
            drawable.intrinsicWidth == -1 || drawable.intrinsicHeight == -1 -> 0f
            // Valid aspect ratio
            else -> drawable.intrinsicHeight / drawable.intrinsicWidth.toFloat()
        }
    }

    object DefaultShape: Shape
}
