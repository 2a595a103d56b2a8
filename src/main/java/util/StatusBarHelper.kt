package util

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/** Paints the status bar, with dark icons on a light bar (light = true) or light icons on a dark one. */
object StatusBarHelper {
    @JvmStatic
    fun apply(window: Window, color: Int, light: Boolean) {
        window.statusBarColor = color
        // A light appearance draws dark icons, so true belongs with a light color only.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
