/*
 * Runs each repository against an LvoBackend, started on LvoBackend.PORT before every test and
 * closed after it. Requests go through the Retrofit client that NetworkModule builds with the
 * app's header interceptors. Each test checks what the repositories return and what the backend
 * recorded, its requests, tracking states and payments. Callback APIs are awaited while the main
 * looper is pumped, so callbacks posted to it can run. waitFor polls a condition the same way for
 * work done on the IO scope. The After hook cancels the scope and closes the database.
 */
package br.com.mivovo.onibus.domain.repositories

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.data.dao.GpsProvider
import app.data.dao.OnibusPushReceiver
import app.data.dao.UserAttributesPush
import app.storage.KeyValueStore
import app.storage.ResourceProvider
import backend.LvoBackend
import br.com.mivovo.onibus.LVOApplication
import br.com.mivovo.onibus.data.DatabaseModule
import br.com.mivovo.onibus.data.NetworkModule
import br.com.mivovo.onibus.domain.CameraPosition
import br.com.mivovo.onibus.domain.Onibus
import br.com.mivovo.onibus.domain.PagamentoRequest
import br.com.mivovo.onibus.domain.Pesquisa
import br.com.mivovo.onibus.domain.RouteDTO
import br.com.mivovo.onibus.domain.Tracker
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import network.headers.AcceptLanguageInterceptor
import network.headers.ApiHeaderInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import request.BusLineRequest
import transit.route.RouteService
import br.com.mivovo.onibus.domain.LineKey
import kotlinx.coroutines.runBlocking
import transit.gtfs.Combo

/** The repositories through the app's own REST client, against the stand-in backend on loopback. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private lateinit var backend: LvoBackend
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob stops one failed coroutine from cancelling the others in the scope. The IO
     * dispatcher runs them off the test thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val store = KeyValueStore(app)
    private val db = DatabaseModule.provideDatabase(app)
    private val gps = GpsProvider(app, scope)
    /**
     * users supplies the token for the user header, and tests read it back to compare.
     */
    private val users = UserRepository(scope, UserAttributesPush(scope), store)
    private val push = OnibusPushReceiver(scope)
    /**
     * Built on first use, inside a test body, so the backend started in the Before hook is already
     * listening.
     */
    private val api by lazy {
        // ApiHeaderInterceptor takes the location from gps and the token from users. Together with
        // AcceptLanguageInterceptor it adds the headers the later tests check.
        val client = NetworkModule.provideOkHttpClient(app, ApiHeaderInterceptor(scope, gps, users), AcceptLanguageInterceptor())
        NetworkModule.provideRetrofit(app, client)
    }
    private val apiService by lazy { NetworkModule.provideApiService(api) }

    @Before
    fun start() {
        backend = LvoBackend(LvoBackend.PORT)
    }

    @After
    fun stop() {
        backend.close()
        scope.cancel()
        db.close()
    }

    /** Runs the main looper until the callback has answered. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // Unset means "no answer yet". Because of it, a callback that delivers null still ends the
        // wait and returns null.
        var result: Any? = Unset
        call { result = it }
        // Waits at most five seconds, idling the main looper every 5 ms. It then fails with "no
        // answer" if the callback never ran.
        val end = System.currentTimeMillis() + 5000
        while (result === Unset && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("no answer", result !== Unset)
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Only its identity matters: result is compared with === and no real answer can be this
     * object.
     */
    private object Unset

    @Test
    fun regionsNearTheLocationComeFirst() {
        val repo = RegiaoRepository(scope, apiService, db, app, ResourceProvider(app))
        // The location -23.55, -46.63 puts sp first. It is also sent as x-lvo-location with six
        // decimals.
        val regioes = await<List<transit.gtfs.Regiao>?> { cb -> repo.get(-23.55, -46.63) { cb(it) } }!!
        assertEquals(listOf("sp", "rj"), regioes.map { it.Id })
        assertEquals(-23.36f, regioes[0].LatMax)
        assertEquals("-23.550000,-46.630000", backend.requests.last().header("x-lvo-location"))
        // without a location the backend's own order stands, and no location header goes
        assertEquals(listOf("rj", "sp"), await<List<transit.gtfs.Regiao>?> { cb -> repo.get(0.0, 0.0) { cb(it) } }!!.map { it.Id })
        assertNull(backend.requests.last().header("x-lvo-location"))
    }

    @Test
    fun regionsAreSavedAndReadLocally() {
        val repo = RegiaoRepository(scope, apiService, db, app, ResourceProvider(app))
        val remote = await<List<transit.gtfs.Regiao>?> { cb -> repo.get(null, null) { cb(it) } }!!
        // The rows are saved in reverse order. The loop polls getLocal up to 50 times, 100 ms
        // apart, until both rows are visible.
        repo.salvarLocal(remote.reversed())
        var local: List<String> = emptyList()
        for (i in 1..50) {
            local = await<List<transit.gtfs.Regiao>?> { cb -> repo.getLocal { cb(it) } }.orEmpty().map { it.Id }
            if (local.size == 2) break
            Thread.sleep(100)
        }
        // getLocal returns rj then sp, whatever order the rows were saved in.
        assertEquals(listOf("rj", "sp"), local)
    }

    @Test
    fun linesOfARegionWithTheOfflineListAsFallback() {
        val repo = BusLineRepository(scope, apiService, db, app, ResourceProvider(app))
        val linhas = await<List<transit.gtfs.Linha>?> { cb -> repo.get(BusLineRequest("sp", null)) { cb(it) } }!!
        // The server's lines for sp come back in this order.
        assertEquals(listOf("8000", "875A"), linhas.map { it.Linha })
        // an unknown region fails on the server: the caller gets null and turns to the bundled list
        assertNull(await<List<transit.gtfs.Linha>?> { cb -> repo.get(BusLineRequest("xx", null)) { cb(it) } })
        val offline = await<List<transit.gtfs.Linha>> { cb -> repo.getFromOfflineExample(BusLineRequest("rj", null)) { cb(it) } }
        // The bundled list for rj gives its line ids in the order shown.
        assertEquals(listOf("474", "583", "100"), offline.map { it.Id })
        repo.salvarLocal(linhas)
        // The sleep gives the save time to land before the limited read. A limit of 1 then returns
        // one sp line.
        Thread.sleep(200)
        assertEquals(1, await<List<transit.gtfs.Linha>> { cb -> repo.getLocal(BusLineRequest("sp", null), 1) { cb(it) } }.size)
    }

    @Test
    fun routeOfALineWithItsTripsStopsAndShapes() {
        val repo = RotaRepository(scope, apiService, store)
        val (ok, rota) = await<Pair<Boolean, RouteDTO?>> { cb -> repo.get("474", "rj") { ok, r -> cb(ok to r) } }
        assertTrue(ok)
        assertEquals("Jacaré x Copacabana", rota!!.longName)
        assertEquals(3, rota.trips.single().stopTime.size)
        assertEquals(900, rota.trips.single().frequency.single().headwaySecs)
        assertEquals(listOf("p1", "p2", "p3"), rota.stops.map { it.stopId })
        assertEquals(3, rota.shapes.size)
        // An unknown line, 999, gives a null route.
        assertNull(await<Pair<Boolean, RouteDTO?>> { cb -> repo.get("999", "rj") { ok2, r -> cb(ok2 to r) } }.second)
    }

    @Test
    fun routeCacheKeepsRoutesUntilEmptied() {
        val rota = await<RouteDTO?> { cb -> RotaRepository(scope, apiService, store).get("474", "rj") { _, r -> cb(r) } }!!
        // The same route is saved twice through separate services and then read through a third.
        // The equality check below shows the second save adds no duplicate rows.
        RouteService(scope, db).updateRota(rota)
        RouteService(scope, db).updateRota(rota)
        val cache = RouteService(scope, db)
        var cached: RouteDTO? = null
        // The writes run on the scope, so the read is retried until the route appears or five
        // seconds pass.
        waitFor { cached = runBlocking { cache.getRotaDTO(LineKey("rj", "474")) }; cached != null }
        // the cache gives the points in sequence order
        assertEquals(rota.copy(shapes = rota.shapes.sortedBy { it.shapePtSequence }), cached!!.copy())
        // A departure past midnight keeps its hours-above-24 form, 24:10:00.
        assertEquals("24:10:00", cached!!.trips.single().stopTime.last().departureTime)
        // A line that was never saved in rj is not found.
        assertNull(runBlocking { cache.getRotaDTO(LineKey("rj", "583")) })
        // removerTudo empties the cache, so the saved route is gone as well.
        runBlocking { cache.removerTudo() }
        assertNull(runBlocking { cache.getRotaDTO(LineKey("rj", "474")) })
    }

    @Test
    fun trackingRegistersStreamsBusesAndStops() {
        val repo = OnibusRepository(app, scope, push, apiService, store)
        val tracker = Tracker("token-1", arrayListOf(Pesquisa(1, "474", "474", "rj"), Pesquisa(2, "8000", "8000", "sp")))
        // The collector is launched before registering, so first() is already waiting when buses
        // are emitted. It completes after the first emission.
        val streamed = scope.launch { repo.onibusStream.first() }
        val (ok, buses) = await<Pair<Boolean, List<Onibus>?>> { cb -> repo.registerV2(tracker) { ok, b -> cb(ok to b) } }
        assertTrue(ok)
        // Buses from both searches come back in one list, keyed here by car.
        assertEquals(setOf("C47101", "C47102", "SP80001"), buses!!.map { it.carro }.toSet())
        // dataUtc is parsed into a Date, and for C47102 it lies more than 40 minutes back.
        assertTrue(buses.first { it.carro == "C47102" }.dataUtc!!.before(Date(System.currentTimeMillis() - 40 * 60_000)))
        val request = backend.requests.last()
        assertEquals("token-1", request.header("x-lvo-track"))
        // Each search is sent as region:line, the pairs are joined by commas, and the query is
        // URL-encoded.
        assertEquals("query=rj%3A474%2Csp%3A8000", request.query)
        Thread.sleep(100)
        assertTrue(streamed.isCompleted)
        repo.pause(tracker)
        // pause and stop return no result. Their effect is read from the backend's tracking map.
        waitFor { backend.tracking["token-1"] == LvoBackend.Tracking.PAUSED }
        repo.stop(tracker)
        waitFor { backend.tracking["token-1"] == LvoBackend.Tracking.STOPPED }
        // without a token nothing is sent
        repo.stop(Tracker(""))
        Thread.sleep(100)
        // Three requests in all: register, pause and stop. The empty-token stop added none.
        assertEquals(3, backend.requests.size)
    }

    @Test
    fun requestsCarryTheAppHeaders() {
        val repo = RotaRepository(scope, apiService, store)
        await<Boolean> { cb -> repo.get("474", "rj") { ok, _ -> cb(ok) } }
        val request = backend.requests.last()
        // All three headers come from the interceptors on the shared client. x-lvo-user carries
        // the same token that UserRepository holds.
        assertTrue(request.header("User-Agent")!!.startsWith("lvo/5.0.3 android"))
        assertEquals(users.userToken, request.header("x-lvo-user"))
        assertNotNull(request.header("Accept-Language"))
    }

    @Test
    fun gpsFixesReachTheStreamAndTheLocationHeader() {
        // The permission and an enabled GPS provider let startUpdates register for fixes on the
        // shadow location manager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val gpsRepository = GPSRepository(scope, gps)
        // The collector is launched and given 100 ms to subscribe before any fix is simulated.
        val received = scope.launch { gpsRepository.gpsStream.first() }
        Thread.sleep(100)
        gps.startUpdates()
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = -22.9; longitude = -43.2; time = 1 })
        // The fix is delivered on the main looper, so it is idled before waiting for the stream.
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { received.isCompleted }
        await<Boolean> { cb -> RotaRepository(scope, apiService, store).get("474", "rj") { ok, _ -> cb(ok) } }
        // The fix then reaches the next request's location header, with six decimals.
        assertEquals("-22.900000,-43.200000", backend.requests.last().header("x-lvo-location"))
    }

    @Test
    fun paymentIsNotified() {
        val repo = PagamentoRepository(app, scope, NetworkModule.providePaymentApi(api), store)
        // registrar reports true once the backend has recorded the purchase token. A request with
        // a null token reports false.
        assertTrue(await { cb -> repo.registrar(PagamentoRequest("compra-1", "paying-users", "sem_anuncio"), cb) })
        assertEquals("compra-1", backend.payments.single().get("token").asString)
        assertFalse(await { cb -> repo.registrar(PagamentoRequest(null, "paying-users", "sem_anuncio"), cb) })
    }

    @Test
    fun cookiesSetByTheBackendAreKept() {
        (app as LVOApplication).cookies["sessao"] = "abc"
        await<Boolean> { cb -> RotaRepository(scope, apiService, store).get("474", "rj") { ok, _ -> cb(ok) } }
        assertEquals("sessao=abc", backend.requests.last().header("Cookie"))
    }

    @Test
    fun busCacheKeepsTheLastBuses() {
        val repo = OnibusRepository(app, scope, push, apiService, store)
        val bus = Onibus(linha = "474", regiao = "rj", carro = "C1", latitude = -22.9, dataUtc = Date(1_700_000_000_000))
        // A save and load round trip through the cache keeps the car and the exact timestamp.
        repo.salvarEmCache(listOf(bus))
        val cached = repo.loadFromCache().single()
        assertEquals("C1", cached.carro)
        assertEquals(Date(1_700_000_000_000), cached.dataUtc)
    }

    @Test
    fun savedSearchesAndSettings() {
        // The first search has a colour and a blank region, and the second has colour 0 and region
        // rj.
        users.salvarBusca(mutableListOf(Pesquisa(0xFF0000, "474", "474", ""), Pesquisa(0, "583", "583", "rj")))
        val busca = users.getBuscaAnterior()
        // blank regions become "rj", searches without a colour are dropped
        assertEquals(listOf("rj:474"), busca.map { "${it.regiao}:${it.linha}" })
        // A non-JSON value stored under PESQUISA makes getBuscaAnterior return an empty list
        // instead of throwing.
        store.put("não é json", "PESQUISA")
        assertTrue(users.getBuscaAnterior().isEmpty())
        assertFalse(users.getDarkModeConfig())
        users.updateDarkModeConfig(true)
        assertTrue(users.getDarkModeConfig())
        // With nothing saved, the camera position prints as 0.0;0.0;0.0.
        assertEquals("0.0;0.0;0.0", users.getUltimaPosicaoCamera().toString())
        users.setUltimaPosicaoCamera(CameraPosition(-22.9, -43.2, 12f))
        assertEquals(12f, users.getUltimaPosicaoCamera().zoom)
        // The settings version reads 0 until updateVersaoConfiguracao stores VERSAO_CONFIGURACAO.
        assertEquals(0, users.getVersaoConfiguracoes())
        users.updateVersaoConfiguracao()
        assertEquals(users.VERSAO_CONFIGURACAO, users.getVersaoConfiguracoes())
        // A new repository over the same store reads back the same user token.
        assertEquals(users.userToken, UserRepository(scope, UserAttributesPush(scope), store).userToken)
    }

    @Test
    fun comboSettingsAreSavedAndRead() {
        // This repository runs on the Main dispatcher, whose work only proceeds while await and
        // waitFor idle the main looper.
        val repo = ComboRepository(CoroutineScope(SupervisorJob() + Dispatchers.Main), db)
        repo.salvar(Combo("regiao", "sp"))
        // The save is asynchronous, so get is polled until it finds the key.
        waitFor { await<Combo?> { cb -> repo.get("regiao", cb) } != null }
        assertEquals("sp", await<Combo?> { cb -> repo.get("regiao", cb) }!!.Valor)
    }

    /**
     * Polls for up to five seconds, idling the main looper every 10 ms. It then asserts the
     * condition once more, so a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }
}
