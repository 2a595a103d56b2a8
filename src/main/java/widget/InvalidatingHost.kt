package widget

import android.view.View

/**
 * Something animated inside a container whose parent must redraw on every frame
 * (app.animation.ResizeAnimatorListener kind 0): the owner holds that container.
 */
interface InvalidatingHost {
    val owner: Owner

    interface Owner {
        /**
         * The parent of this view, not the view itself, is what gets invalidated each frame.
         */
        val container: View
    }
}
