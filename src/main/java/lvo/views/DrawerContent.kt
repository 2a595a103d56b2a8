/*
 * A CardView drawer whose top, right and bottom margins, horizontal translation and corner radius
 * follow five FloatValueHolders in DrawerAnimations. applyState copies those values into the
 * layout params and view properties. animateSpring moves one holder with a spring. animateValue
 * moves one with a 340 ms tween, and each attaches listeners that are given the animations object
 * and this view. close marks the drawer closed, hides the scrim and cancels the tracked animations
 * and any map camera animation. It then reports CLOSING, zooms the camera in one level above zoom
 * 5, and tweens all five holders to 0. A clickable scrim child is created once in onFinishInflate
 * and calls close when tapped.
 */
package lvo.views

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.cardview.widget.CardView
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import kotlin.math.roundToInt
import ui.search.AnimatorValueUpdater
import ui.search.DrawerAnimatorListener
import ui.search.DrawerCloseListener
import ui.search.DrawerState
import ui.search.ViewAnimationListener

class DrawerContent(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0) {

    private val _TAG = DrawerContent::class.simpleName

    /**
     * close invokes this with DrawerState.CLOSING after cancelling animations.
     */
    @JvmField var onStateChanged: ((DrawerState) -> Unit)? = null


    val animations = DrawerAnimations()
    var googleMapController: GoogleMap? = null

    var scrimView: View? = null
    /**
     * Starts true from init and is set again by close; nothing in this class sets it to false.
     */
    @JvmField var closed = false
    init {
        closed = true
        // 50 dp in pixels; for example, density 2 gives an elevation of 100.
        this.elevation = dpToPx(50f)

    }

    companion object {
        const val INITIAL_VALUE  = 0
    }

    inner class DrawerAnimations {

        /**
         * Every holder starts at 0, which applyState turns into zero margins, no translation and
         * square corners.
         */
        val topSpring    = FloatValueHolder(INITIAL_VALUE.toFloat())
        val rightSpring  = FloatValueHolder(INITIAL_VALUE.toFloat())
        val bottomSpring = FloatValueHolder(INITIAL_VALUE.toFloat())
        val translationSpring = FloatValueHolder(INITIAL_VALUE.toFloat())
        val radiusSpring = FloatValueHolder(INITIAL_VALUE.toFloat())
        /**
         * animateSpring adds each spring it starts, and cancelAll empties both lists; nothing in
         * this class adds to runningAnimators.
         */
        val activeAnimations = mutableListOf<SpringAnimation>()
        val runningAnimators = mutableListOf<ValueAnimator>()
        // Spring para animação
        val stiffness    = 50f     // menor → mais lento
        /**
         * With stiffness 50 and a damping ratio below 1, springs move slowly and overshoot before
         * settling.
         */
        val dampingRatio = 0.35f   // < 1 → oscilação suave
        val collapsedMarginPx   = dpToPx(50f)
        /**
         * The init block below replaces this with a quarter of the screen width, negated.
         */
        var openOffset: Float = dpToPx(-100f);
        val bounds: Rect

        init {
             // Uses the system display metrics; for example, 1080 × 2400 gives openOffset -270,
             // alt 400 and bounds (0, 400, 540, 400).
             val screenW = Resources.getSystem().displayMetrics.widthPixels
             val alt    = Resources.getSystem().displayMetrics.heightPixels/6
             openOffset         = (screenW / -4f )
             bounds = Rect(0, alt, screenW/2 , alt)

        }

        /* ── helpers ── */

        fun applyState() {
            // Throws unless the layout params are MarginLayoutParams, so the view must already
            // have them.
            val lp = (layoutParams as? ViewGroup.MarginLayoutParams)!!

            /* 1) Atualiza margens somente se mudaram */
            val targetBottom = bottomSpring.value.roundToInt()
            val targetRight  = rightSpring.value.roundToInt()
            val targetTop    = topSpring.value.roundToInt()
            // Comparing rounded values skips a relayout when a spring moves less than half a
            // pixel; for example, 12.2 and 12.4 both round to 12.
            if (lp.bottomMargin != targetBottom ||
                lp.rightMargin  != targetRight  ||
                lp.topMargin    != targetTop) {
                // --- margens / tamanho (layout) ---------------
                lp.setMargins(
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                    topSpring.value.roundToInt(),
                    rightSpring.value.roundToInt(),
                    bottomSpring.value.roundToInt()

                )
                // Margins affect layout, so a new pass is requested; translationX and radius below
                // do not need one.
                requestLayout()
            }

            if (translationX != translationSpring.value)
                translationX = translationSpring.value

            if (radius != radiusSpring.value)
                radius = radiusSpring.value
        }


        fun animateSpring(spring: FloatValueHolder, finalValue: Float) {
            // The spring drives the raw holder value, and the view changes only when applyState
            // copies it across.
            val animation = SpringAnimation(spring)

            val force = SpringForce(finalValue).apply {
                dampingRatio = this@DrawerAnimations.dampingRatio
                stiffness = this@DrawerAnimations.stiffness
            }

            animation.spring = force

            val updateListener = ViewAnimationListener(this, 0)

            animation.addUpdateListener(updateListener)
            val drawerCloseListener = DrawerCloseListener(this, this@DrawerContent)
            animation.addEndListener(drawerCloseListener)


            animation.start()
            // Tracked so that cancelAll can stop it.
            activeAnimations += animation
        }

        fun animateValue(spring: FloatValueHolder, finalValue: Float) {
            // Starts from the holder's current value, so an interrupted drawer tweens on from
            // where it stopped.
            val animator = ValueAnimator.ofFloat(spring.value, finalValue).apply {
                duration = 340L // Duração em ms
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(AnimatorValueUpdater(spring, this@DrawerAnimations, 0))
            }

            val drawerAnimatorListener = DrawerAnimatorListener(this, this@DrawerContent)
            // This animator is not stored in runningAnimators, so cancelAll does not reach it.
            animator.addListener(drawerAnimatorListener)
            animator.start()
        }
        fun cancelAll() {
            // Copia as listas antes de cancelar
            val springs: List<SpringAnimation> = activeAnimations.toList()
            val animadores: List<ValueAnimator> = runningAnimators.toList()

            // Cancela cada animação das cópias
            springs.forEach { animation ->
                animation.cancel()
            }
            animadores.forEach { animation ->
                animation.cancel()
            }

            // Limpa as listas originais
            activeAnimations.clear()
            runningAnimators.clear()

            // Stops any camera animation in progress; nothing happens when no map is set.
            this@DrawerContent.googleMapController?.stopAnimation()
        }
    }
    fun close() {
        closed = true
        // ↓ 1) escondo o scrim imediatamente
        scrimView?.visibility = View.GONE
        with(animations) {
            // Runs before the new tweens and camera move start, so older springs no longer push
            // the holders.
            cancelAll()

            onStateChanged?.invoke(DrawerState.CLOSING)
            googleMapController?.apply {
                // At zoom 5 or below the camera stays put; otherwise it zooms in one level over
                // 340 ms, matching the tweens.
                if (cameraPosition.zoom > 5f) {
                    animateCamera(CameraUpdateFactory.zoomBy(1.0f), 340, null)
                }
            }

            // All five tweens run in parallel for 340 ms, so the margins, translation and radius
            // reach 0 together.
            animateValue(bottomSpring, 0f)
            animateValue(topSpring, 0f)
            animateValue(rightSpring, 0f)
            animateValue(translationSpring, 0f)
            // ↓ 2) depois deslizo o Drawer e reduzo o raio em paralelo (nada que dependa de view filha)
            animateValue(radiusSpring, 0f)
        }


    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // ↓ 3) crio UMA vez o scrim
        val scrimView = View(context).apply {
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.width  = ViewGroup.LayoutParams.MATCH_PARENT
            requestLayout()
            isClickable = true           // intercepta toques
            visibility = View.GONE       // começa oculto
            // Tapping the scrim closes the drawer.
            setOnClickListener { close()}
        }
        this.scrimView = scrimView
        // Added as a child of the card; it starts hidden, and close hides it again.
        addView(scrimView)
    }

    fun setGoogleMapsController(map: GoogleMap) {
        googleMapController = map
    }

    fun setOnStateChanged(callback: (DrawerState) -> Unit) {
        onStateChanged = callback
    }

    /**
     * Uses the logical density, rounded; for example, density 3 turns 50 dp into 150 px.
     */
    fun dpToPx(value: Float): Float =
        Math.round(resources.displayMetrics.density * value).toFloat()


}
