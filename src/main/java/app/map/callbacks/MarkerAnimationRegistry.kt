package app.map.callbacks

import android.animation.ObjectAnimator
import android.os.Handler
import java.util.HashMap

/**
 * Process-wide maps keyed by marker id that hold each marker's rotation handler and animator.
 */
object MarkerAnimationRegistry {
    val handlers = HashMap<String, Handler>()
    val animators = HashMap<String, ObjectAnimator>()
}
