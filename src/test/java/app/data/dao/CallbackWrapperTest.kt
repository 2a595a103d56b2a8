/*
 * Checks CallbackWrapper from two sides. Its then method reads a registration answer Bundle out of
 * a task: it returns the value under "registration_id", else the one under "unregistered", and
 * otherwise throws an IOException whose message depends on "error". Its onComplete passes a token
 * task's result on to a UserAttributesPush and emits nothing when the task failed.
 */
package app.data.dao

import android.os.Bundle
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The merged callback's rules: the token task's failure and the registration answer's keys. */
@RunWith(RobolectricTestRunner::class)
class CallbackWrapperTest {
    private val wrapper = CallbackWrapper(Any())

    private fun answer(vararg pairs: Pair<String, String>): Any? =
        wrapper.then(Tasks.forResult(Bundle().apply { pairs.forEach { putString(it.first, it.second) } }))

    /**
     * Returns the IOException's message, or null when then returned normally; any other exception
     * type propagates and fails the test.
     */
    private fun failure(task: com.google.android.gms.tasks.Task<*>): String? =
        try { wrapper.then(task); null } catch (e: IOException) { e.message }

    @Test
    fun theRegistrationAnswerIsReadByKeyPrecedence() {
        // Both answers carry an "error" key, yet the registration id and then the unregistered
        // value win over it.
        assertEquals("tok", answer("error" to "X", "unregistered" to "u", "registration_id" to "tok"))
        assertEquals("u", answer("error" to "X", "unregistered" to "u"))
        // The error "RST" comes out as INSTANCE_ID_RESET, while TOO_MANY passes through unchanged.
        // A Bundle with no known key, or a null result, gives SERVICE_NOT_AVAILABLE.
        assertEquals("INSTANCE_ID_RESET", failure(Tasks.forResult(Bundle().apply { putString("error", "RST") })))
        assertEquals("TOO_MANY", failure(Tasks.forResult(Bundle().apply { putString("error", "TOO_MANY") })))
        assertEquals("SERVICE_NOT_AVAILABLE", failure(Tasks.forResult(Bundle())))
        assertEquals("SERVICE_NOT_AVAILABLE", failure(Tasks.forResult(null)))
    }

    @Test
    fun aFailedTokenTaskEmitsNothing() {
        val push = UserAttributesPush(CoroutineScope(Dispatchers.Unconfined))
        CallbackWrapper(push).onComplete(Tasks.forException<String>(IllegalStateException("sem rede")))
        // An empty replay cache means the failed task emitted nothing. After the successful task
        // it holds one list whose single entry carries the token.
        assertTrue(push.tokenState.replayCache.isEmpty())
        CallbackWrapper(push).onComplete(Tasks.forResult("tok-1"))
        assertEquals("tok-1", push.tokenState.replayCache.single().single().value)
    }
}
