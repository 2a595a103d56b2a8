package transit.route

import android.app.Application
import app.storage.KeyValueStore
import br.com.mivovo.onibus.domain.Pesquisa
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppOpenTrackerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val store = KeyValueStore(app)

    @Test
    fun eachOpeningIsCountedAndTheFirstIsLoggedOnce() {
        val events = FirebaseAnalytics.getInstance(app).events.apply { clear() }
        val tracker = AppOpenTracker(store, app)
        val antes = System.currentTimeMillis()
        tracker.execute(listOf(Pesquisa(1, "474", "474", "rj"), Pesquisa(2, "583", "583", "rj")))
        val primeira = store.get(0L, "primeira_abertura")
        assertTrue(primeira >= antes)
        Thread.sleep(5)
        tracker.execute(null)
        tracker.execute(emptyList())
        assertEquals(3L, store.get(0L, "quantidade_abertura"))
        assertEquals(primeira, store.get(0L, "primeira_abertura"))
        assertTrue(store.get(0L, "ultima_abertura") > primeira)
        // the searches are logged only when there are some; the first opening only once
        assertEquals(listOf("pesquisa_inicial", "primeira_abertura"), events.map { it.name })
        assertEquals("2", events[0].params!!.getString("num_linhas"))
    }
}
