/*
 * Swaps in model functions for MTML_INTEGRITY_DETECT and checks detectIntegrityIssue. It returns
 * true only when the model's label is something other than "none". It returns false when no model
 * is set or the label is null. Once the model has thrown, it returns false for every later call.
 * The methods run in name order so that the crash test, whose suppression carries over to later
 * calls, comes last.
 */
package app.integrity

import errors.ErrorReporter
import models.ModelPredictor
import models.ModelPredictor.Task.MTML_INTEGRITY_DETECT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class IntegrityCheckerTest {
    @Test
    fun a_flagsTextTheModelLabels() {
        var frames: Array<FloatArray>? = null
        // The stub records the dense input it is given and labels any text containing "@" as
        // address.
        ModelPredictor.setModel(MTML_INTEGRITY_DETECT) { dense, texts ->
            frames = dense
            arrayOf(if ("@" in texts[0]!!) "address" else "none")
        }
        assertTrue(IntegrityChecker.detectIntegrityIssue("me@example.com"))
        assertFalse(IntegrityChecker.detectIntegrityIssue("hello"))
        // frames holds the input of the last call: a single dense row of 30 floats.
        assertEquals(listOf(30), frames!!.map { it.size })
    }

    @Test
    fun b_noModelOrNoLabelIsNone() {
        ModelPredictor.setModel(MTML_INTEGRITY_DETECT, null)
        assertFalse(IntegrityChecker.detectIntegrityIssue("me@example.com"))
        ModelPredictor.setModel(MTML_INTEGRITY_DETECT) { _, _ -> arrayOf(null) }
        assertFalse(IntegrityChecker.detectIntegrityIssue("me@example.com"))
    }

    @Test
    fun c_aCrashingModelSuppressesTheChecker() {
        ModelPredictor.setModel(MTML_INTEGRITY_DETECT) { _, _ -> throw IllegalStateException("model") }
        assertFalse(IntegrityChecker.detectIntegrityIssue("x"))
        // The checker is now suppressed, so even a model answering "address" yields false.
        assertTrue(ErrorReporter.isSuppressed(IntegrityChecker))
        ModelPredictor.setModel(MTML_INTEGRITY_DETECT) { _, _ -> arrayOf("address") }
        assertFalse(IntegrityChecker.detectIntegrityIssue("x"))
    }
}
