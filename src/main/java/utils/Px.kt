package utils

import util.dpToPx

/** dp to whole pixels, as an extension. */
fun Int.toPx(): Int = dpToPx(this)
