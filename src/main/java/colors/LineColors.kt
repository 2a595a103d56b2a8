package colors

import android.graphics.Color

/**
 * The line colours of the map: each search gets the colour fewest tracked lines use (the first such
 * in palette order), and colorUsage counts how many lines hold each colour.
 */
object LineColors {
    @JvmField
    val colors: ArrayList<Int> = arrayListOf(
        Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0x43, 0xA0, 0x47),
        Color.rgb(0xFB, 0x8C, 0x00), Color.rgb(0x8E, 0x24, 0xAA), Color.rgb(0x00, 0xAC, 0xC1),
        Color.rgb(0x6D, 0x4C, 0x41), Color.rgb(0xD8, 0x1B, 0x60),
    )

    @JvmField
    val colorUsage = LinkedHashMap<Int, Int>()

    fun nextColor(): Int {
        val cor = colors.minByOrNull { colorUsage[it] ?: 0 }!!
        colorUsage[cor] = (colorUsage[cor] ?: 0) + 1
        return cor
    }
}
