package transit.route

import android.app.Application
import br.com.mivovo.onibus.data.DatabaseModule
import br.com.mivovo.onibus.presenter.map.DepartureTimeComparator
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import transit.gtfs.Frequency
import transit.gtfs.Route
import transit.gtfs.Stop
import transit.gtfs.StopTime
import transit.gtfs.Trip
import app.map.callbacks.HorariosAdapter

/** The stop sheet's timetable: RouteService.getHorarios over the GTFS tables, and its tags. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StopScheduleTest {
    private val db = DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication())
    private val service = RouteService(CoroutineScope(Dispatchers.IO), db)

    @After
    fun close() = db.close()

    private fun hoje(hora: Int, minuto: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hora); set(Calendar.MINUTE, minuto); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    private fun salvar() = runBlocking(Dispatchers.IO) {
        db.routeDao().insertAll(
            Route("r1", "a", "100", "3", "FF0000", "FFFFFF", "Centro"),
            Route("r2", "a", "200", "3", "00FF00", "FFFFFF", "Bairro"),
            Route("r3", "a", "300", "3", "0000FF", "FFFFFF", "Outra"),
        )
        db.tripDao().save(listOf(
            Trip("t1", "r1", "100", "0", "Centro", "wk", null),
            Trip("t2", "r2", "200", "0", "Bairro", "wk", null),
            Trip("t3", "r2", "200", "0", "Bairro", "wk", null),
            Trip("t4", "r3", "300", "0", "Outra", "wk", null),
        ))
        db.stopDao().insert(listOf(Stop("a", "Início", 0.0, 0.0, 0), Stop("b", "Praça", 0.0, 0.0, 0)))
        db.stopTimeDao().save(listOf(
            // t1 runs by frequency; its times count from its first stop
            StopTime("t1", "a", "08:00:00", "08:00:00", 0, 1, null),
            StopTime("t1", "b", "08:20:00", "08:21:00", 900, 2, null),
            StopTime("t2", "b", "10:00:00", "10:00:00", 900, 2, null),
            StopTime("t3", "b", "12:30:00", "12:30:00", 900, 2, null),
            StopTime("t4", "b", "11:00:00", "11:00:00", 900, 2, null),
        ))
        db.frequencyDao().insert(listOf(Frequency(0, "t1", "06:00:00", "07:00:00", 1200)))
    }

    @Test
    fun passagesComeFromStopTimesAndFrequenciesForTheSearchedLines() {
        salvar()
        val horarios = runBlocking { service.getHorarios("b", setOf("100", "200")) }
        // 06:00, 06:20, 06:40 from the start of the trip, 20 minutes to the stop; line 300 was not searched
        assertEquals(
            listOf(hoje(6, 20), hoje(6, 40), hoje(7, 0), hoje(10, 0), hoje(12, 30)),
            horarios.map { it.arrivalTime },
        )
        assertEquals(listOf("100", "100", "100", "200", "200"), horarios.map { it.route.shortName })
        assertEquals(hoje(6, 21), horarios[0].departureTime)
        assertEquals(horarios, horarios.sortedWith(DepartureTimeComparator()))

        // at 06:30 the 06:40 bus of line 100 is the one coming, and the 10:00 one of line 200
        val agora = hoje(6, 30)
        assertEquals(listOf(false, true, false, true, false), horarios.map { it.onibusVaiChegar(agora) })
        assertFalse(horarios.any { it.estaNoPonto(agora) })
        // at 06:40:30 that bus is at the stop
        val noPonto = Date(hoje(6, 40).time + 30_000)
        assertTrue(horarios[1].estaNoPonto(noPonto) && horarios[1].onibusVaiChegar(noPonto))
        assertFalse(horarios[2].onibusVaiChegar(noPonto))
    }

    @Test
    fun theAdapterTagsOneComingBusPerLine() {
        salvar()
        val adapter = HorariosAdapter()
        adapter.items.addAll(runBlocking { service.getHorarios("b", setOf("100", "200", "300")) })
        adapter.refreshSchedule()
        val chegando = adapter.items.filter { it.onibusVaiChegar() }.map { it.route.shortName }
        // after the last bus of the day the first one is the next
        if (chegando.isEmpty()) assertEquals(listOf(adapter.items.first()), adapter.proximos)
        else assertEquals(chegando.distinct(), adapter.proximos.map { it.route.shortName })
        assertEquals(adapter.proximos.filter { it.estaNoPonto() }, adapter.noPonto)
    }
}
