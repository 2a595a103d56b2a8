package extensions

import android.app.Activity
import android.view.Window
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Lays the window out edge to edge and hands the system bars' and the status bar's insets to
 * [block] once, when the window first gets them.
 */
fun Activity.applySystemBarInsets(window: Window, block: (systemBar: Insets, statusBar: Insets) -> Unit) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        block(insets.getInsets(WindowInsetsCompat.Type.systemBars()), insets.getInsets(WindowInsetsCompat.Type.statusBars()))
        // The insets still go through the default handling, so the decor view's children receive
        // them.
        ViewCompat.onApplyWindowInsets(view, insets)
    }
}
