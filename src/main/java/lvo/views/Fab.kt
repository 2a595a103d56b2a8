package lvo.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import b1.d_2
import b1.e_2
import b1.f_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ui.search.FabAnimatorListener
import ui.search.FabHeightListener
import ui.search.FabRemoveListener
import ui.search.FabSizeListener
import ui.search.FabSizeUpdater
import ui.search.MeasuredHeightListener

class Fab(
    context: Context,
    attrs: AttributeSet?
) : FloatingActionButton(context, attrs, 0) {
    private val TAG = Fab::class.simpleName

    // Animador de altura criado em onSizeChanged
    private var sizeAnimator: ValueAnimator? = null

    // Animação de mola criada em onSizeChanged
    private var springAnimation: e_2? = null

    private val animations = FabAnimations()

     var animating = false

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Sets animating before starting, then tweens from the current height to 0 over 200 ms.
     */
    fun animateHide() {
        animating = true
        with(animations) {
            // The height is cached only once, so show always returns to the first height seen.
            if (measuredHeight == 0) measuredHeight = this@Fab.measuredHeight
            cancelAll()

            val from = this@Fab.measuredHeight.toFloat()
            // The spring value starts at the current height so the tween begins where the view is.
            scaleSpring.a = from

            val animator = ValueAnimator.ofFloat(from, 0f).apply {
                duration = 200L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(FabSizeUpdater(scaleSpring, animations))
                addListener(FabAnimatorListener(animations))
            }

            animator.start()
        }
    }

    /**
     * animating is cleared immediately, not when the spring settles.
     */
    fun animateShow() {
        animating = false
        with(animations) {
            if (measuredHeight == 0) measuredHeight = this@Fab.measuredHeight
            cancelAll()

            val to = measuredHeight.toFloat()
            // Springs back to the cached height with damping 0.25 and stiffness 750, a fast bouncy
            // return.
            val spring = e_2(scaleSpring).apply {
                j = f_2(to).apply {
                    a(0.25f)
                    b(750f)
                }
                b(FabSizeListener(animations))
                val removeListener = FabRemoveListener(animations)
                if (!h.contains(removeListener)) {
                    h.add(removeListener)
                }
            }

            spring.f()
            // Tracked so a later hide can cancel it.
            activeSprings += spring
        }
    }

    // Modelo de dados que representa o estado da animação do FAB
    inner class FabAnimations {
        var measuredHeight: Int = 0

        // Lista de animações de mola ativas
        val activeSprings = mutableListOf<e_2>()

        // Lista de animadores de valor ativos
        val runningAnimators = mutableListOf<ValueAnimator>()

        // Modelo para a animação de escala
        val scaleSpring = d_2(INITIAL_VALUE.toFloat())

        /**
         * Copies the lists first so cancelling does not iterate the live lists.
         */
        fun cancelAll() {
            var springs: List<e_2> = emptyList()
            var emuladores: List<ValueAnimator> = emptyList()
            activeSprings.let { activeSprings ->
                springs =activeSprings.toList()
            }
            runningAnimators.let { runningAniamtiors ->
                emuladores =runningAniamtiors.toList()
            }

            springs.forEach { animation ->
                animation.c()
            }
            emuladores.forEach { animation ->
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

    /**
     * Both objects are built on the first size change only, so later sizes keep the first h.
     * Neither is started here.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (sizeAnimator == null) {
            Log.d(TAG, "On Measure disaprado")
            // Cria um animador que transiciona da altura inicial para 0
            sizeAnimator = ValueAnimator.ofInt(h, 0).apply {
                interpolator = AccelerateDecelerateInterpolator()

                addUpdateListener (MeasuredHeightListener())
            }
        }

        if (springAnimation == null) {
            val spring = d_2(0f)
            springAnimation = e_2(spring).apply {
                // Define efeito de mola para animação natural
                j = f_2(h.toFloat()).apply {
                    a(0.25f)
                    b(750f)
                }

                b(FabHeightListener(this@Fab))
            }
        }
    }
}
