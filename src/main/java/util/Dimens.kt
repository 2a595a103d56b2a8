package util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts dp to whole pixels with the screen's density. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

/** Converts a dp value to whole pixels with the screen's density. */
fun Float.toPixels(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** dp to whole pixels, as a property: `50.px`. */
val Int.px: Int get() = dpToPx(this)
