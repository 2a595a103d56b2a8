/*
 * Marks a finished purchase in steps: a short wait, closing any loading dialog, collapsing the
 * legend when a chip is open, then four confetti bursts and a 100 ms vibration. Each delay
 * suspends the coroutine, so the steps run in order. Confetti starts 700 ms after the call, or
 * 1100 ms when the legend was open.
 */
package app.map.callbacks

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import br.com.mivovo.onibus.presenter.map.MapActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import lvo.views.Legend
import nl.dionsegijn.konfetti.core.Angle
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

suspend fun MapActivity.showPurchaseConfetti() {
    delay(300)
    // The dialog is dismissed before its reference is cleared, so a later call finds null and
    // skips the dismiss.
    loadingDialog?.dismiss()
    loadingDialog = null
    // The legend is collapsed only when isOpen is true, with an extra 400 ms wait first.
    if (binding.legend.isOpen) {
        delay(400)
        binding.legend.collapse()
    }
    delay(400)
    val konfettiView = binding.viewKonfetti
    // The base burst leaves from 30% across the view's top edge, sends up to 30 particles over 100
    // ms, and each particle lives 3 seconds with fade-out.
    val party = Party(
        angle = Angle.TOP,
        spread = 45,
        speed = 30f,
        maxSpeed = 50f,
        damping = 0.9f,
        size = listOf(Size.SMALL, Size.LARGE),
        colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF),
        shapes = listOf(Shape.Square, Shape.Circle),
        timeToLive = 3000L,
        fadeOutEnabled = true,
        position = Position.Relative(0.3, 0.0),
        delay = 0,
        rotation = Rotation(),
        emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(30)
    )

    // The three copies keep the base origin and colours but change spread, speed and count, so at
    // most 30 + 10 + 40 + 10 = 90 particles are emitted.
    val parties: List<Party> = listOf(
        party,
        party.copy(
            spread = 10,
            speed = 55f,
            maxSpeed = 65f,
            emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(10)
        ),
        party.copy(
            spread = 120,
            speed = 50f,
            maxSpeed = 60f,
            emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(40)
        ),
        party.copy(
            spread = 10,
            speed = 65f,
            maxSpeed = 80f,
            emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(10)
        )
    )
    konfettiView.start(parties)
    // VibratorManager exists only from API 31, so earlier versions fetch the Vibrator service
    // directly.
    val vibrator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    if (vibrator.hasVibrator()) {
        // VibrationEffect needs API 26; older devices use the plain duration call with the same
        // 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(100)
        }
    }
}

/** The legend is open while one of its chips is open (showing its delete button). */
private val Legend.isOpen: Boolean get() = itens.any { it.aberto }

/** Rolls the legend back to its first chip, the header. */
private fun Legend.collapse() {
    scrollToStart()
}
