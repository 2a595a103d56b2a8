/*
 * Runs the MTML_INTEGRITY_DETECT model on a text payload and reports whether it flagged anything.
 * The model gets a 30-float zero vector plus the payload, and the first returned label counts as a
 * hit unless it is "none". Any throwable goes to ErrorReporter and yields false.
 */
package app.integrity

import errors.ErrorReporter
import models.ModelPredictor

/**
 * Runs the integrity detection model on a text input.
 */
object IntegrityChecker {

    fun detectIntegrityIssue(payload: String?) : Boolean
    {
        // When ErrorReporter suppresses this object, the result is false and the model never runs.
        if(ErrorReporter.isSuppressed(this)) return false
        try{
            var mtml_id: String? = "none"
            if(!ErrorReporter.isSuppressed(this))
            {
                try{
                    var frameData = FloatArray(30)
                    for(i in 0 until frameData.size)
                        frameData[i] = 0f
                    val params = arrayOf(frameData)
                    val args  = arrayOf(payload)
                    val result = ModelPredictor.predict(ModelPredictor.Task.MTML_INTEGRITY_DETECT, params, args)
                    // A null result or a null first entry both count as "none", so neither one is
                    // a hit.
                    mtml_id = if(result != null) result[0] ?: "none" else "none"
                } catch (t : Throwable) {
                    ErrorReporter.report(this, t)
                }
            }
            return "none" != mtml_id
        } catch (t : Throwable) {
            ErrorReporter.report(this, t)
        }
        return false
    }

    private var isLoaded = false
    private var isDetecting = false
}
