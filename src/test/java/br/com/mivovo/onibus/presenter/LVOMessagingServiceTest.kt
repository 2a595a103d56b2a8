/*
 * Drives the push-messaging service through Robolectric the way Firebase Messaging starts it, then
 * checks what reaches the repositories, the key-value store and the local backend. Each test
 * builds the service with a RECEIVE or NEW_TOKEN intent and idles the main looper so the
 * broadcasts it posts run. It then polls for the expected state for up to five seconds. Bus
 * messages are expected on the bus repository's stream as parsed Onibus lists, and token messages
 * in the store, the user stream and the backend's recorded token updates. The backend and
 * coroutine scope belong to each test instance and are closed after every test.
 */
package br.com.mivovo.onibus.presenter

import android.content.Intent
import android.os.Looper
import app.storage.KeyValueStore
import backend.LvoBackend
import br.com.mivovo.onibus.LVOApplication
import br.com.mivovo.onibus.data.NetworkModule
import br.com.mivovo.onibus.domain.Onibus
import br.com.mivovo.onibus.domain.repositories.OnibusRepository
import br.com.mivovo.onibus.domain.repositories.UserRepository
import json.GsonProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import network.headers.AcceptLanguageInterceptor
import network.headers.ApiHeaderInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push service as Firebase starts it, through the app's receivers to the repositories. */
@RunWith(RobolectricTestRunner::class)
class LVOMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication() as LVOApplication
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and the IO dispatcher runs
     * collection off the main looper, which the tests idle by hand.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val store = KeyValueStore(app)
    /**
     * The backend binds the app's configured port, so it must be closed after each test before the
     * next instance can bind it again.
     */
    private val backend = LvoBackend(LvoBackend.PORT)

    @After
    fun stop() {
        backend.close()
        // Cancelling ends any collection still suspended, such as a first() that never received a
        // value.
        scope.cancel()
    }

    /** Starts the service with an intent the way Firebase does, and lets the broadcasts run. */
    private fun deliver(action: String, vararg extras: Pair<String, String>) {
        val intent = Intent(action).apply { extras.forEach { putExtra(it.first, it.second) } }
        // Calling create and then startCommand (flags 0, start id 1) follows the order in which
        // the system starts a service.
        Robolectric.buildService(LVOMessagingService::class.java, intent).create().startCommand(0, 1)
        // Idling runs whatever the service posted to the main looper, including the broadcasts the
        // app's receivers handle.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Checks the condition every 10 ms for up to 5000 ms, idling the main looper each round
     * because answers from other threads post back to it. The final assert makes a timeout fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun busPositionsReachTheBusStream() {
        val api = NetworkModule.provideApiService(NetworkModule.provideRetrofit(app,
            NetworkModule.provideOkHttpClient(app, ApiHeaderInterceptor(null, null, null), AcceptLanguageInterceptor())))
        val repo = OnibusRepository(app, scope, app.onibusPushReceiver, api, store)
        // first() subscribes before anything is delivered, and the 100 ms sleep gives the IO
        // coroutine time to start collecting before the first message.
        val streamed = scope.async { repo.onibusStream.first() }
        Thread.sleep(100)
        // a message that is not a bus list is dropped
        deliver("com.google.android.c2dm.intent.RECEIVE", "mensagem" to "não é json")
        val onibus = Onibus(linha = "474", regiao = "rj", carro = "C1", latitude = -22.9, longitude = -43.2)
        deliver("com.google.android.c2dm.intent.RECEIVE", "mensagem" to GsonProvider.gson().toJson(listOf(onibus)))
        // first() completes on the stream's first emission. Because the non-JSON message was
        // delivered earlier, getting the C1 list here shows that message emitted nothing.
        waitFor { streamed.isCompleted }
        val lista = streamed.getCompleted()
        assertEquals(listOf("C1"), lista.map { it.carro })
        assertEquals(-43.2, lista.single().longitude, 0.0)
    }

    @Test
    fun aFirstTokenIsStoredAndReachesTheUser() {
        val users = UserRepository(scope, app.userAttributesPush, store)
        deliver("com.google.firebase.messaging.NEW_TOKEN", "token" to "token-1")
        // Reading replayCache sees the latest user without suspending, so the check can be polled.
        waitFor { users.userStream.replayCache.lastOrNull()?.gcm == "token-1" }
        assertEquals("token-1", store.get("", "fcm_token"))
        // the same token again is not sent either
        deliver("com.google.firebase.messaging.NEW_TOKEN", "token" to "token-1")
        Thread.sleep(200)
        // With no token stored beforehand, the first token is only stored, and delivering it again
        // adds no update. The 200 ms sleep gives a stray request time to arrive before this check.
        assertTrue(backend.tokenUpdates.isEmpty())
    }

    @Test
    fun aNewTokenReplacingAnOldOneIsSentThenStored() {
        // put takes the value first and the key second, as the later reads of "fcm_token" show.
        store.put("token-antigo", "fcm_token")
        store.put("usuario-1", "userToken")
        deliver("com.google.firebase.messaging.NEW_TOKEN", "token" to "token-novo")
        waitFor { store.get("", "fcm_token") == "token-novo" }
        // The update is keyed by the old token, so the backend received the previous value before
        // the store was overwritten with the new one.
        assertEquals(mapOf("token-antigo" to "token-novo"), backend.tokenUpdates)
        val put = backend.requests.last()
        // The stored user token travels in x-lvo-user, and the User-Agent starts with the app name
        // and version.
        assertEquals("usuario-1", put.header("x-lvo-user"))
        assertTrue(put.header("User-Agent")!!.startsWith("lvo/5.0.3 android"))
        assertEquals(listOf("token-novo"), app.userAttributesPush.tokenState.replayCache.single().map { it.value })
    }

    @Test
    fun anEmptyStoredTokenCountsAsNone() {
        store.put("", "fcm_token")
        deliver("com.google.firebase.messaging.NEW_TOKEN", "token" to "token-2")
        waitFor { store.get("", "fcm_token") == "token-2" }
        Thread.sleep(200)
        assertTrue(backend.requests.isEmpty())
    }
}
