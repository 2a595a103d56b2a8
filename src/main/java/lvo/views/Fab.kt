/*
 * A FloatingActionButton whose show and hide are replaced by height animations on a shared
 * FloatValueHolder in FabAnimations. animateHide tweens from the current measured height to 0 over
 * 200 ms. animateShow springs back to the height recorded the first time either method ran with a
 * nonzero value. Both cancel tracked animations first. The update and end listeners receive the
 * FabAnimations object, which exposes the view through fab. onSizeChanged lazily builds a height
 * ValueAnimator and a spring on the first size change, and neither is started in this file.
 */
package lvo.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ui.search.FabAnimationListener
import ui.search.FabAnimatorListener
import ui.search.FabHeightListener
import ui.search.FabRemoveListener
import ui.search.FabSizeListener
import ui.search.FabSizeUpdater

class Fab(
    context: Context,
    attrs: AttributeSet?
) : FloatingActionButton(context, attrs, 0) {
    private val TAG = Fab::class.simpleName

    // Animador de altura criado em onSizeChanged
    private var sizeAnimator: ValueAnimator? = null

    // Animação de mola criada em onSizeChanged
    private var springAnimation: SpringAnimation? = null

    private val animations = FabAnimations()

     /**
      * Set when an animation starts, not when it finishes.
      */
     var isHidden = false

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Sets isHidden before starting, then tweens from the current height to 0 over 200 ms.
     */
    fun animateHide() {
        isHidden = true
        with(animations) {
            // Records the full height only while the stored value is still 0. A hide started
            // mid-shrink therefore keeps the original height for later shows. If the view has not
            // been measured yet, 0 is stored.
            if (measuredHeight == 0) measuredHeight = this@Fab.measuredHeight
            cancelAll()

            // The tween starts from the view's current measured height, not from the stored one.
            val from = this@Fab.measuredHeight.toFloat()
            // Aligning the holder lets a later spring in animateShow start from this same value.
            heightSpring.value = from

            val animator = ValueAnimator.ofFloat(from, 0f).apply {
                duration = 200L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(FabSizeUpdater(heightSpring, animations))
                addListener(FabAnimatorListener(animations))
            }

            // Not added to runningAnimators, so cancelAll does not cancel it.
            animator.start()
        }
    }

    /**
     * isHidden is cleared immediately, not when the spring settles.
     */
    fun animateShow() {
        isHidden = false
        with(animations) {
            if (measuredHeight == 0) measuredHeight = this@Fab.measuredHeight
            cancelAll()

            // For example, a recorded 168 px gives a spring target of 168. Damping 0.25 with
            // stiffness 750 makes the button overshoot and bounce before settling.
            val to = measuredHeight.toFloat()
            // The spring starts from heightSpring's current value.
            val spring = SpringAnimation(heightSpring).apply {
                spring = SpringForce(to).apply {
                    dampingRatio = 0.25f
                    stiffness = 750f
                }
                addUpdateListener(FabSizeListener(animations))
                addEndListener(FabRemoveListener(animations))
            }

            spring.start()
            // Tracked so that the next hide or show can cancel it.
            activeSprings += spring
        }
    }

    // Modelo de dados que representa o estado da animação do FAB
    inner class FabAnimations {
        /**
         * Gives the listeners that receive this object access to the button itself.
         */
        val fab get() = this@Fab
        /**
         * 0 means the full height has not been recorded yet.
         */
        var measuredHeight: Int = 0

        // Lista de animações de mola ativas
        val activeSprings = mutableListOf<SpringAnimation>()

        // Lista de animadores de valor ativos
        val runningAnimators = mutableListOf<ValueAnimator>()

        // Modelo para a animação de altura
        val heightSpring = FloatValueHolder(INITIAL_VALUE.toFloat())

        fun cancelAll() {
            // Cancels on copies so that end callbacks can change the lists during iteration; the
            // originals are cleared afterwards.
            var springs: List<SpringAnimation> = emptyList()
            var animadores: List<ValueAnimator> = emptyList()
            activeSprings.let { activeSprings ->
                springs =activeSprings.toList()
            }
            runningAnimators.let { runningAnimators ->
                animadores =runningAnimators.toList()
            }

            springs.forEach { animation ->
                animation.cancel()
            }
            animadores.forEach { animation ->
                animation.cancel()
            }

            // Limpamos as listas originais
            activeSprings.clear()
            runningAnimators.clear()
        }
    }

    companion object {
        const val INITIAL_VALUE  = 0
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Built only on the first size change, with the height at that time; later size changes do
        // not update it.
        if (sizeAnimator == null) {
            Log.d(TAG, "On Measure disaprado")
            // Cria um animador que transiciona da altura inicial para 0
            sizeAnimator = ValueAnimator.ofInt(h, 0).apply {
                interpolator = AccelerateDecelerateInterpolator()

                addUpdateListener (FabAnimationListener())
            }
        }

        // This spring runs from 0 to the first height and is also created only once.
        if (springAnimation == null) {
            val spring = FloatValueHolder(0f)
            springAnimation = SpringAnimation(spring).apply {
                // Define efeito de mola para animação natural
                this.spring = SpringForce(h.toFloat()).apply {
                    dampingRatio = 0.25f
                    stiffness = 750f
                }

                addUpdateListener(FabHeightListener(this@Fab))
            }
        }
    }

    /**
     * Every caller of show or hide gets the animated height change instead of the framework's.
     */
    override fun show() = animateShow()

    override fun hide() = animateHide()
}
