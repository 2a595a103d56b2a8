/*
 * Robolectric tests of a searched line's route and stops on the map and of a stop's schedule
 * sheet. Each test binds a new LvoBackend; settle runs looper time with short real sleeps, ending
 * early once a condition holds. The search helper waits for three stop markers and then for the
 * route in the route cache, and the tap helper waits for schedule rows and an open sheet. The
 * tests check drawing and removal, redrawing after recreation, the route from the cache without a
 * backend, the hide switches, the schedule's order and refresh, how the sheet closes, and the open
 * stop kept across recreation.
 */
package br.com.mivovo.onibus.presenter.map

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import backend.LvoBackend
import br.com.mivovo.onibus.domain.LineKey
import br.com.mivovo.onibus.domain.Onibus
import br.com.mivovo.onibus.domain.StopMarker
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A searched line's route and stops on the map, and a stop's schedule sheet, from the start. */
@RunWith(RobolectricTestRunner::class)
class RouteStopSheetTest {
    private lateinit var backend: LvoBackend

    @Before
    fun startBackend() { backend = LvoBackend(LvoBackend.PORT) }

    @After
    fun stopBackend() = backend.close()

    private fun launch(state: Bundle? = null) = launchMapActivity(state).also { settle() }

    /** Runs the main looper, letting the backend and IO threads answer, until [done] (or 10 s), else 2 s. */
    private fun settle(done: (() -> Boolean)? = null) {
        // Without a condition it runs 8 rounds of 250 ms, 2 s of looper time; with one it runs up
        // to 40 rounds, 10 s, returning as soon as the condition holds.
        for (i in 0 until if (done == null) 8 else 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            if (done?.invoke() == true) return
            Thread.sleep(20)
        }
    }

    /**
     * Only markers tagged with a StopMarker count, so any bus markers are left out.
     */
    private fun stops(activity: MapActivity) = activity.googleMap!!.markers.filter { it.tag is StopMarker }

    /** The user searches line 474 of Rio, as the search bar hands it on, and its route comes. */
    private fun search(activity: MapActivity) {
        // Calls the search bar's handler directly, as a finished search would.
        activity.binding.searchInput.onSearchDone("474", "rj")
        settle { stops(activity).size == 3 }
        // the route is kept in the route cache in the background
        settle { runBlocking { activity.viewModel.pollingUseCase.getRotaDTO(LineKey("rj", "474")) } != null }
    }

    private fun tap(activity: MapActivity, marker: Marker) {
        activity.googleMap!!.clickMarker(marker)
        // Waits until the schedule has rows and the sheet is no longer hidden.
        settle { activity.horariosAdapter.itemCount > 0 && activity.bottomSheet!!.state != BottomSheetBehavior.STATE_HIDDEN }
    }

    @Test
    fun searchedLineDrawsItsRouteAndStopsAndRemovingItTakesThemAway() {
        val activity = launch().get()
        search(activity)
        val map = activity.googleMap!!
        val cor = activity.viewModel.pesquisas.value!!.single().cor
        val rota = map.polylines.single()
        // The route takes the search's colour at alpha 75; a pure red search gives argb(75, 255,
        // 0, 0).
        assertEquals(Color.argb(75, Color.red(cor), Color.green(cor), Color.blue(cor)), rota.color)
        // the shape's points in sequence order, which the data lists out of order
        assertEquals(listOf(LatLng(-22.889, -43.258), LatLng(-22.904, -43.191), LatLng(-22.971, -43.182)), rota.points)
        assertEquals(setOf("p1", "p2", "p3"), stops(activity).map { (it.tag as StopMarker).stop.stopId }.toSet())
        assertTrue(stops(activity).all { (it.tag as StopMarker).linhas == mutableSetOf("474") })

        val legend = activity.binding.legend
        legend.onDeleteListener!!.invoke(legend.findItem("474", "rj")!!)
        settle()
        assertTrue(map.polylines.isEmpty())
        assertTrue(stops(activity).isEmpty())
    }

    @Test
    fun aRecreatedScreenRedrawsEveryTripOfTheRoute() {
        val controller = launch()
        val activity = controller.get()
        search(activity)
        // the line's return trip, on a shape of its own, drawn with the first
        val viewModel = activity.viewModel
        val rota = viewModel.routes.value!!.single()
        // Adds a return trip and a copy of the shape under a new shape id.
        rota.trips = rota.trips + rota.trips[0].copy(tripId = "474-volta", shapeId = "474-v")
        rota.shapes = rota.shapes + rota.shapes.map { it.copy(shapeId = "474-v") }
        rota.googleMap = null
        // Setting LiveData to its own value still notifies observers, so the screen draws the
        // route again, now with one polyline for each trip.
        viewModel.routes.value = viewModel.routes.value
        assertEquals(2, activity.googleMap!!.polylines.size)

        // recreate builds a new activity with a new map, which must draw both trips again.
        controller.recreate()
        settle { controller.get().googleMap?.polylines?.isNotEmpty() == true }
        assertNotSame(activity.googleMap, controller.get().googleMap)
        assertEquals(2, controller.get().googleMap!!.polylines.size)
    }

    @Test
    fun routeComesBackFromTheCacheAtTheNextStart() {
        val first = launch()
        search(first.get())
        // the buses last seen on the map are kept for the next start
        first.get().viewModel.onibusRepository.salvarEmCache(listOf(Onibus(linha = "474", regiao = "rj", carro = "C47101")))
        first.pause().stop().destroy()
        // the next start has no backend: the route can only come from the cache
        backend.close()
        try {
            val activity = launch().get()
            settle { activity.googleMap!!.polylines.isNotEmpty() }
            // The three shape points and three stops come back from the cache alone.
            assertEquals(3, activity.googleMap!!.polylines.single().points.size)
            assertEquals(3, stops(activity).size)
        } finally {
            backend = LvoBackend(LvoBackend.PORT)
        }
    }

    @Test
    fun hideRouteAndHideStationsSwitchesHideShowAndAreSaved() {
        val activity = launch().get()
        search(activity)
        val map = activity.googleMap!!
        // The camera moves close in over the route before the switches change.
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(LatLng(-22.9, -43.2), 16f))
        with(activity.binding) {
            // The switches apply at once and are stored in the user repository.
            switchOcultarRotaMode.isChecked = true
            switchOcultarEstacoesMode.isChecked = true
        }
        assertFalse(map.polylines.single().isVisible)
        assertTrue(stops(activity).none { it.isVisible })
        val preferences = activity.viewModel.userRepository
        assertTrue(preferences.getOcultarRotaConfig() && preferences.getOcultarEstacoesConfig())
        with(activity.binding) {
            switchOcultarRotaMode.isChecked = false
            switchOcultarEstacoesMode.isChecked = false
        }
        assertTrue(map.polylines.single().isVisible)
        assertTrue(stops(activity).all { it.isVisible })
        assertFalse(preferences.getOcultarRotaConfig() || preferences.getOcultarEstacoesConfig())
    }

    @Test
    fun tappingAStopShowsItsScheduleSortedColouredAndRefreshed() {
        val activity = launch().get()
        search(activity)
        val cor = activity.viewModel.pesquisas.value!!.single().cor
        tap(activity, stops(activity).first { (it.tag as StopMarker).stop.stopId == "p2" })
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheet!!.state)
        assertEquals("Estação: Central do Brasil", activity.binding.mySheet.title.text.toString())
        val items = activity.horariosAdapter.items
        // The rows are already in departure order.
        assertEquals(items.sortedBy { it.departureTime }, items)
        assertTrue(items.all { it.route.shortName == "474" && it.corPesquisa == cor })
        // scrolled to the next arrival (or to the first when the day's last has passed); late in
        // the day the list ends before the next one reaches the top
        val next = items.indexOfFirst { it.arrivalTime.time > System.currentTimeMillis() }.coerceAtLeast(0)
        val rows = activity.binding.mySheet.horarios.layoutManager as LinearLayoutManager
        val top = rows.findFirstVisibleItemPosition()
        // Either the next arrival is the top row, or it sits lower and the list has scrolled to
        // its last row.
        assertTrue(top == next || top in 0 until next && rows.findLastVisibleItemPosition() == items.lastIndex)
        // refreshed every second while the sheet shows
        activity.horariosAdapter.proximos.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.horariosAdapter.proximos.isNotEmpty())
        // no ad is loaded: the sheet's banner stays empty
        assertNotEquals(View.VISIBLE, activity.binding.mySheet.adView.visibility)
    }

    @Test
    fun sheetClosesByMapTapBackAndDrag() {
        val activity = launch().get()
        search(activity)
        val stop = stops(activity).first()
        val closes = listOf<() -> Unit>(
            { activity.googleMap!!.clickMap(LatLng(0.0, 0.0)) },
            { activity.onBackPressed() },
            { activity.bottomSheet!!.state = BottomSheetBehavior.STATE_HIDDEN },
        )
        for (close in closes) {
            tap(activity, stop)
            // The open stop is the tapped marker's tag.
            assertEquals(stop.tag, activity.selectedStop)
            close()
            settle()
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheet!!.state)
            assertNull(activity.selectedStop)
            // After any of the three ways, no stop is selected, no actions wait, and back did not
            // leave the screen.
            assertTrue(activity.pendingActions.isEmpty())
            assertFalse(activity.isFinishing)
        }
    }

    @Test
    fun theOpenStopSurvivesRecreation() {
        val first = launch()
        search(first.get())
        tap(first.get(), stops(first.get()).first { (it.tag as StopMarker).stop.stopId == "p3" })
        val state = Bundle()
        // The state is saved with the p3 sheet open, then the activity is destroyed.
        first.saveInstanceState(state).pause().stop().destroy()
        val activity = launch(state).get()
        settle { activity.horariosAdapter.itemCount > 0 }
        assertEquals("p3", activity.selectedStop!!.stop.stopId)
        assertEquals("Estação: Copacabana", activity.binding.mySheet.title.text.toString())
        // The restored screen shows p3's sheet and schedule without a new tap.
        assertNotEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheet!!.state)
        assertTrue(activity.horariosAdapter.items.all { it.route.shortName == "474" })
    }
}
