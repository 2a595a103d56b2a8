/*
 * Builds a legend chip that shows short text with a region label or an icon, with tinted cards and
 * a width that slides open to reveal a delete button. Tapping the toggle layer calls open, which
 * cancels any pending auto-close, plays the open animation, schedules a close after three seconds
 * on a main-thread coroutine and notifies the toggle listener. The inner animation class holds the
 * card width and the button margin in two float holders and drives them with ValueAnimators,
 * cancelling any still running before each play.
 */
package ui.search

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.marginLeft
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import br.com.mivovo.onibus.R
import databinding.LegendItemLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.dpToPx
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

class LegendItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val binding: LegendItemLayoutBinding
    internal val scope = CoroutineScope(Dispatchers.Main)
    internal val animations: LegendItemOpenCloseAnimation
    /**
     * Pending auto-close launched by open; each open cancels it before scheduling a new one.
     */
    internal var animationJob: Job? = null

    var toggleListener: ((LegendItem) -> Unit)? = null
    private var deleteClickListener: ((LegendItem) -> Unit)? = null

    /**
     * Shown uppercase but read back lowercase, so setting "Sul" displays "SUL" and the key sees
     * "sul".
     */
    var regiao: String
        get() = binding.regiaoTxt.text.toString().lowercase()
        set(value) {
            binding.regiaoTxt.text = value.uppercase()
        }

    var text: String
        get() {
            return binding.text.text.toString()
        }
        set(value) {
            // Shrinks the font as the text grows: four characters get 9.5, five get 7.5 and six or
            // more get 6, while shorter text keeps the current size.
            when {
                value.length > 5 -> {
                    binding.text.textSize = 6f
                }
                value.length > 4 -> {
                    binding.text.textSize = 7.5f
                }
                value.length > 3 -> {
                    binding.text.textSize = 9.5f
                }
            }
            binding.text.text = value
            // Empty text leaves the icon and the content description as they were.
            if (value.isNotEmpty()) {
                binding.imgIcon.visibility = GONE
                contentDescription = "pesquisa $value"
            }
        }

    var icone: Drawable?
        get() = binding.imgIcon.drawable
        set(drawable) = binding.run {
            // Inside binding.run these names resolve to the binding's views, not to this item's
            // text and regiao properties.
            text.text = ""
            regiaoTxt.text = ""
            regiao.visibility = GONE
            imgIcon.visibility = VISIBLE
            imgIcon.setImageDrawable(drawable)
        }

    val key: LegendKey get() = LegendKey(regiao, text)

    var networkProblem: Boolean
        get() = binding.internetProblem.visibility == VISIBLE
        set(value) {
            when (value) {
                true -> binding.internetProblem.visibility = VISIBLE
                else -> binding.internetProblem.visibility = GONE
            }
        }

    /**
     * Holds a color int for setCardBackgroundColor; the initial 0 does not run the setter, so the
     * cards keep their layout colors until a value is assigned.
     */
    var cor = DEFAULT_INDEX
        set(value) {
            field = value
            binding.run {
                card.setCardBackgroundColor(value)
                regiao.setCardBackgroundColor(value)
            }
        }

    var cabecalho: Boolean = false

    var aberto: Boolean = false

    init {
        LegendItem::class.simpleName
        View.inflate(context, R.layout.legend_item_layout, this)
        binding = LegendItemLayoutBinding.bind(this)
        animations = LegendItemOpenCloseAnimation()
        networkProblem = false
        binding.toggleLayer.setOnClickListener {
            open()
        }
        binding.deleteClick.setOnClickListener {
            deleteClickListener?.invoke(this)
        }
    }

    fun setOnDeleteClickListener(callback: (LegendItem) -> Unit) {
        deleteClickListener = callback
    }

    fun setOnToggleListener(callback: (LegendItem) -> Unit) {
        toggleListener = callback
    }

    /**
     * Passing notify as false opens without calling the toggle listener. Dispatchers.Main queues
     * launched coroutines, so the listener runs before the body of the open animation's coroutine.
     */
    fun open(notify: Boolean = true) {
        animationJob?.cancel()
        aberto = true

        animations.playOpen(false)

        // Closes the item again after three seconds
        animationJob = scope.launch {
            // After 3000 ms the item closes, animating from wherever the float holders last stood.
            delay(3000)
            aberto = false

            animations.playClose(false)
        }
        if (notify) {
            toggleListener?.invoke(this)
        }
    }

    /**
     * Both play methods launch on the item's main scope, take the lock, cancel running animators,
     * set the targets and start one animator per holder.
     */
    inner class LegendItemOpenCloseAnimation {
        val lock = ReentrantLock()
        val items = ArrayList<SpringAnimation>()
        val animators = ArrayList<ValueAnimator>()

        /**
         * Current card width and delete-button left margin in pixels, shared by all animators and
         * kept after cancellation.
         */
        val cardProgress = FloatValueHolder(0f)
        val marginProgress = FloatValueHolder(0f)

        /**
         * Pixel sizes: 34 dp closed and 68 dp open width, and a margin of 6 dp or 0.
         */
        val cardWidth = dpToPx(34)
        val openWidth = dpToPx(68)
        val leftMargin = dpToPx(6)
        val zeroMargin = dpToPx(0)

        /** The item these animations move. */
        val owner: LegendItem get() = this@LegendItem

        /** The card width and the delete button's left margin, in dp, a resize moves to. */
        val targetWidth = Ref.FloatRef()
        val targetMargin = Ref.FloatRef()

        fun playOpen(startOpen: Boolean) {
            scope.launch {
                lock.lock()
                cancelAll()
                targetWidth.element = 68f
                targetMargin.element = 6f
                // Starting open snaps both holders to the open values, so the animators move
                // nothing; otherwise they start from the card's measured width and the button's
                // current margin.
                cardProgress.value = when (startOpen) {
                    true -> openWidth.toFloat()
                    else -> binding.card.measuredWidth.toFloat()
                }
                marginProgress.value = when (startOpen) {
                    true -> leftMargin
                    else -> binding.deleteClick.marginLeft
                }.toFloat()
                animateFloat(cardProgress, openWidth.toFloat())
                animateFloat(marginProgress, leftMargin.toFloat())
                lock.unlock()
            }
        }

        fun playClose(startClosed: Boolean) {
            scope.launch {
                lock.lock()
                cancelAll()
                targetWidth.element = 34f
                targetMargin.element = 0f
                // Without startClosed the close continues from the holders' last values, for
                // example from the open width down to 34 dp.
                if (startClosed) {
                    cardProgress.value = cardWidth.toFloat()
                    marginProgress.value = zeroMargin.toFloat()
                }
                animateFloat(cardProgress, cardWidth.toFloat())
                animateFloat(marginProgress, zeroMargin.toFloat())
                lock.unlock()
            }
        }

        fun cancelAll() {
            // Cancelling removes animators from the list, so iterate over copies
            val springs = items.map { it }
            val animatorsCopy = animators.map { it }
            for (spring in springs) {
                spring.cancel()
            }
            for (animator in animatorsCopy) {
                animator.cancel()
            }
            // Clearing afterwards also empties entries whose listener never ran, so both lists
            // start empty for the next play.
            items.clear()
            animators.clear()
        }

        fun animateFloat(
            value: FloatValueHolder,
            target: Float
        ) {
            // Runs for 400 ms with FastOutSlowIn from the holder's present value to the target, so
            // a cancelled run resumes from where it stopped.
            val animator = ValueAnimator.ofFloat(
                value.value,
                target
            ).apply {
                duration = 400L
                interpolator = FastOutSlowInInterpolator()
                addUpdateListener { valueAnimator ->
                    value.value = valueAnimator.animatedValue as Float
                    // Every update, from either animator, writes both holders into the layout
                    // params; reassigning layoutParams requests a new layout.
                    binding.card.layoutParams = binding.card.layoutParams.apply {
                        width = cardProgress.value.toInt()
                    }
                    (binding.deleteClick.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                        params.leftMargin = marginProgress.value.toInt()
                        binding.deleteClick.layoutParams = params
                    }
                }
                addListener(AnimatorCleanupListener(this@LegendItemOpenCloseAnimation))
            }
            animator.start()
            animators += animator
        }
    }
}
