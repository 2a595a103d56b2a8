package br.com.mivovo.onibus.presenter.map

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import backend.LvoBackend
import br.com.mivovo.onibus.domain.BusMarkerController
import br.com.mivovo.onibus.domain.Onibus
import br.com.mivovo.onibus.domain.Pesquisa
import br.com.mivovo.onibus.domain.PesquisaStatus
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** Issue 7: a line searched on the screen, its buses on the map and what the user does with them. */
@RunWith(RobolectricTestRunner::class)
class BusTrackingTest {
    private var backend: LvoBackend? = null

    @Before
    fun startBackend() {
        // Frames come as the clock moves: the info window's frame loop reposts itself on each one.
        ShadowChoreographer.setPaused(true)
        // The port is the app's setting; another run on this machine may hold it for a while.
        repeat(600) {
            try {
                backend = LvoBackend(LvoBackend.PORT)
                // Returns from startBackend, since repeat's lambda is inlined.
                return
            } catch (e: java.net.BindException) {
                Thread.sleep(500)
            }
        }
        backend = LvoBackend(LvoBackend.PORT)
    }

    @After
    fun stopBackend() {
        // This is null when a test has already closed the backend itself.
        backend?.close()
    }

    private fun launch(): ActivityController<MapActivity> {
        return launchMapActivity().also { controller ->
            settle()
            // The regions come from the backend; the one picked fits the camera, which must be done before a search.
            until { controller.get().viewModel.regioesDisponiveis.value != null }
            settle()
        }
    }

    private fun settle(seconds: Long = 2) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Lets the backend's answers (other threads) reach the main looper until [done]. */
    private fun until(done: () -> Boolean) {
        // 60 rounds of 100 ms real time and 200 ms of looper time each, then the assert fails with
        // "timed out".
        repeat(60) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertTrue("timed out", done())
    }

    /**
     * Only bus markers carry a BusMarkerController tag; other map markers are left out.
     */
    private fun MapActivity.busMarkers(): List<Marker> = googleMap!!.markers.filter { it.tag is BusMarkerController }
    /**
     * first() throws if no marker has that car.
     */
    private fun MapActivity.bus(carro: String) = busMarkers().first { (it.tag as BusMarkerController).onibus.carro == carro }

    private fun MapActivity.search(linha: String) {
        binding.searchInput.onSearchDone(linha, "rj")
        // Both conditions are needed: the search status and the markers arrive by separate paths.
        until { viewModel.pesquisas.value?.firstOrNull { it.linha == linha }?.status == PesquisaStatus.SUCCESS &&
            busMarkers().any { (it.tag as BusMarkerController).onibus.linha == linha } }
    }

    @Test
    fun twoLinesSearchedShowTheirBusesInTwoColoursAndTwoChips() {
        val activity = launch().get()
        activity.search("474")
        activity.search("583")
        val pesquisas = activity.viewModel.pesquisas.value!!
        assertEquals(listOf("474", "583"), pesquisas.map { it.linha })
        assertNotEquals(pesquisas[0].cor, pesquisas[1].cor)
        // Each bus in its line's colour; the 45-minute-old fix is drawn faded and below the others.
        assertEquals(3, activity.busMarkers().size)
        assertEquals(pesquisas[0].cor, (activity.bus("C47101").tag as BusMarkerController).cor)
        assertEquals(pesquisas[1].cor, (activity.bus("C58301").tag as BusMarkerController).cor)
        assertEquals(0.5f, activity.bus("C47102").alpha)
        assertEquals(1f, activity.bus("C47101").alpha)
        // Two chips (and the header), the searches saved, tracking registered, the routes fetched.
        assertEquals(listOf("474", "583"), activity.binding.legend.itens.map { it.text })
        assertEquals(2, activity.viewModel.userRepository.getBuscaAnterior().size)
        // The key is the line then the region, joined by commas in search order. single() proves
        // there is exactly one tracking entry.
        assertEquals("rj:474,rj:583", backend!!.trackedQuery.values.single())
        assertEquals(listOf("474", "583"), activity.viewModel.routes.value!!.map { it.shortName })
        // The camera went to the last line's bus.
        assertEquals(LatLng(-22.96, -43.2), activity.googleMap!!.cameraPosition.target)
    }

    @Test
    fun busesPushedToTheServiceMoveTheirMarkersAndTheTimerPolls() {
        val activity = launch().get()
        activity.search("474")
        val marker = activity.bus("C47101")
        // The assertions below show A becomes the latitude, F the longitude and d the rotation.
        val push = """[{"l":"474","re":"rj","c":"C47101","A":-22.95,"F":-43.19,"d":180}]"""
        // Delivered to the push service as Firebase does.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("mensagem", push)
        Robolectric.buildService(br.com.mivovo.onibus.presenter.LVOMessagingService::class.java, intent).create().startCommand(0, 1)
        settle(1)
        // The controller holds the new fix after one second. The marker's position and rotation
        // are only checked after 4 more seconds.
        assertEquals(-22.95, (marker.tag as BusMarkerController).onibus.latitude, 0.0)
        settle(4)
        assertEquals(180f, marker.rotation)
        assertEquals(-22.95, marker.position.latitude, 1e-6)
        assertEquals(-43.19, marker.position.longitude, 1e-6)
        // The refresh timer asks the backend again for the tracked lines.
        val antes = backend!!.requests.count { it.path == "/api/gps" }
        // 16 s of looper time passes the refresh timer; until() then lets the HTTP answers arrive.
        settle(16)
        until { backend!!.requests.count { it.path == "/api/gps" } > antes }
    }

    @Test
    fun aTappedBusOpensTheInfoWindowWhichCloses() {
        val activity = launch().get()
        activity.search("474")
        val map = activity.googleMap!!
        val infoWindow = activity.binding.infoWindowLayout.infoWindow
        val marker = activity.bus("C47101")
        map.clickMarker(marker)
        settle(1)
        // A paused choreographer gives one frame per clock step: the window is laid out, then placed.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        assertEquals(marker, activity.selectedMarker)
        assertEquals(View.VISIBLE, infoWindow.visibility)
        assertNotNull(activity.frameCallback)
        assertTrue(activity.binding.infoWindowLayout.infoWindowContent.text.startsWith("Linha 474"))
        // Issue 18: placed over the bus in the map's middle, the window shows whole on screen.
        val shown = android.graphics.Rect()
        assertTrue(infoWindow.x > 0 && infoWindow.getGlobalVisibleRect(shown))
        // The visible rect equals the full size only when no part of the window is clipped.
        assertEquals(infoWindow.width to infoWindow.height, shown.width() to shown.height())
        // While the marker is off screen the window is shrunk; a tap on it brings the bus back to the centre.
        map.moveCameraByGesture(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(LatLng(0.0, 0.0), 10f))
        // This puts the window in the shrunk state the tap below acts on.
        infoWindow.scaleX = 0.75f
        activity.binding.infoWindowLayout.infoWindowContent.performClick()
        assertEquals(marker.position, map.cameraPosition.target)
        activity.binding.infoWindowLayout.infoWindowClose.performClick()
        assertEquals(View.GONE, infoWindow.visibility)
        assertNull(activity.selectedMarker)
        // A tap on the map runs the last pending action: here it closes the window again.
        map.clickMarker(marker)
        settle(1)
        // The map click comes after the marker tap, so the pending action it runs closes this
        // window.
        map.clickMap(LatLng(-22.0, -43.0))
        assertEquals(View.GONE, infoWindow.visibility)
        assertNull(activity.selectedMarker)
    }

    @Test
    fun legendChipFramesItsLineAndDeletingItTakesItAway() {
        val activity = launch().get()
        activity.search("474")
        activity.search("583")
        // The chip of 474 frames its two buses.
        activity.binding.legend.findItem("474", "rj")!!.binding.toggleLayer.performClick()
        settle(1)
        val target = activity.googleMap!!.cameraPosition.target
        assertEquals(-22.9209, target.latitude, 1e-3)
        assertEquals(-43.17645, target.longitude, 1e-3)
        activity.binding.legend.findItem("583", "rj")!!.binding.deleteClick.performClick()
        settle(1)
        assertEquals(listOf("474"), activity.viewModel.pesquisas.value!!.map { it.linha })
        assertFalse(activity.viewModel.tracker.value!!.hasLinha("583", "rj"))
        assertTrue(activity.busMarkers().none { (it.tag as BusMarkerController).onibus.linha == "583" })
        assertEquals(listOf("474"), activity.binding.legend.itens.filterNot { it.cabecalho }.map { it.text })
    }

    @Test
    fun busSettingsHideLateBusesAndSimplifyIcons() {
        val activity = launch().get()
        activity.search("474")
        val late = activity.bus("C47102")
        val current = activity.bus("C47101")
        activity.binding.switchOcultarOnibusSemSinalMode.isChecked = true
        settle(1)
        assertFalse(late.isVisible)
        assertTrue(current.isVisible)
        activity.binding.switchOcultarOnibusSemSinalMode.isChecked = false
        settle(1)
        assertTrue(late.isVisible)
        val icon = current.icon
        activity.binding.switchIconeSimplesMode.isChecked = true
        settle(1)
        assertNotEquals(icon, current.icon)
    }

    @Test
    fun savedSearchesAndCachedBusesComeBackAtTheNextStart() {
        val first = launch()
        first.get().search("474")
        // The first activity is destroyed completely before the second start reads the saved state
        // back.
        first.pause().stop().destroy()
        // No backend: what shows comes from the saved searches and the bus cache.
        backend!!.close()
        // Set to null so stopBackend does not close it a second time.
        backend = null
        val activity = launch().get()
        assertEquals(listOf("474"), activity.viewModel.pesquisas.value!!.map { it.linha })
        assertTrue(activity.viewModel.tracker.value!!.hasLinha("474", "rj"))
        assertEquals(setOf("C47101", "C47102"), activity.busMarkers().map { (it.tag as BusMarkerController).onibus.carro }.toSet())
        assertEquals(listOf("474"), activity.binding.legend.itens.map { it.text })
    }

    /** How arriving buses are matched to the searches (MapViewModel.atualizarOnibus). */
    @Test
    fun reconciliationRules() {
        val viewModel = launch().get().viewModel
        val porCarro = Pesquisa(Color.RED, "C1", "C1", "rj")
        val porLinha = Pesquisa(Color.BLUE, "100", "100", "rj")
        // C3 is in this search's results, so it matches even though its line is 7.
        val porResultado = Pesquisa(Color.GREEN, "X", "X", "rj").apply { onibusResult.add("C3") }
        viewModel.pesquisas.value = mutableListOf(porCarro, porLinha, porResultado)
        viewModel.atualizarOnibus(listOf(
            Onibus(linha = "9", regiao = "rj", carro = "C1"),
            Onibus(linha = "100", regiao = "rj", carro = "C2"),
            Onibus(linha = "7", regiao = "rj", carro = "C3"),
            Onibus(linha = "8", regiao = "rj", carro = "C4")
        ))
        // C4 matches no search, so it is absent from this map.
        val cores = viewModel.markers.value!!.associate { it.onibus.carro to it.cor }
        // By key (region and car), by line, by the search's results; a bus of no search gets no marker.
        assertEquals(mapOf("C1" to Color.RED, "C2" to Color.BLUE, "C3" to Color.GREEN), cores)
        // Buses showing up take their searches out of PENDING.
        assertTrue(viewModel.pesquisas.value!!.all { it.status == PesquisaStatus.SUCCESS })
        // A known bus moves in place; with its search gone (grey: no match) it keeps its colour.
        viewModel.pesquisas.value = mutableListOf(porCarro, porResultado)
        viewModel.atualizarOnibus(listOf(Onibus(linha = "100", regiao = "rj", carro = "C2", latitude = 1.0)))
        val c2 = viewModel.markers.value!!.single { it.onibus.carro == "C2" }
        // C1 and C3 are not in this delivery but keep their markers: a bus missing from an update
        // is not removed.
        assertEquals(3, viewModel.markers.value!!.size)
        assertEquals(1.0, c2.onibus.latitude, 0.0)
        assertEquals(Color.BLUE, c2.cor)
    }
}
