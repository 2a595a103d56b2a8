/*
 * Opens the app's Room database under Robolectric and exercises each DAO against it. The tests
 * cover the schema and foreign keys, the Combo key-value store, regions, lines by region, and the
 * GTFS tables with their queries, cascading deletes and orphan cleanup. Every DAO call goes
 * through io, which runs it on a single worker thread and blocks until it finishes. saveRoute
 * seeds one route's trip, stops, stop times, shape and frequency for the GTFS tests. The After
 * hook closes the database and shuts the worker down.
 */
package br.com.mivovo.onibus

import android.app.Application
import org.robolectric.RuntimeEnvironment
import br.com.mivovo.onibus.data.DatabaseModule
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import transit.gtfs.Combo
import transit.gtfs.Frequency
import transit.gtfs.Linha
import transit.gtfs.Regiao
import transit.gtfs.Route
import transit.gtfs.Shape
import transit.gtfs.Stop
import transit.gtfs.StopTime
import transit.gtfs.Trip

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LVODatabaseTest {
    private val db = DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication())
    private val worker = Executors.newSingleThreadExecutor()

    /** Room refuses the main thread, as the app's repositories know: DAO calls run on a worker. */
    private fun <T> io(block: () -> T): T = worker.submit(block).get()

    @After
    fun close() {
        db.close()
        // The worker is shut down after the database is closed, so queued work ends before the
        // executor stops accepting tasks.
        worker.shutdown()
    }

    /**
     * Builds a route whose long name is derived from shortName: "100" gives "Linha 100", which
     * gtfsStoresAnswerTheirQueries reads back.
     */
    private fun route(id: String, shortName: String) = Route(id, "a", shortName, "3", "FF0000", "FFFFFF", "Linha $shortName")

    /** One route with a trip, two stops with their stop times, a shape and a frequency. */
    private fun saveRoute(id: String, shortName: String) = io {
        db.routeDao().insertAll(route(id, shortName))
        db.tripDao().save(listOf(Trip("$id-t", id, shortName, "0", "Centro", "wk", "$id-s")))
        // Stop s1 is shared by every route saved here, while "$id-s2" belongs to this route alone.
        // The orphan test depends on that split.
        db.stopDao().insert(listOf(Stop("s1", "Praça", -23.5, -46.6, 0), Stop("$id-s2", "Terminal", -23.6, -46.7, 0)))
        db.stopTimeDao().save(listOf(
            StopTime("$id-t", "s1", "08:00:00", "08:00:00", 0, 1, null),
            StopTime("$id-t", "$id-s2", "08:20:00", "08:21:00", 900, 2, null),
        ))
        // The shape points are inserted in reverse sequence order. findByRoute still returns them
        // as 1 then 2.
        db.shapeDao().insert(listOf(Shape("$id-s", -23.6, -46.7, 2, 900), Shape("$id-s", -23.5, -46.6, 1, 0)))
        db.frequencyDao().insert(listOf(Frequency(0, "$id-t", "06:00:00", "09:00:00", 600)))
    }

    @Test
    fun opensTheSchemaWithForeignKeysOn() {
        val tables = io {
            // The writable database gives raw SQL access alongside the DAOs.
            val sqlite = db.openHelper.writableDatabase
            // reads outside a transaction may take a pooled read connection: ask the writer
            db.runInTransaction { sqlite.query("PRAGMA foreign_keys").use { assertTrue(it.moveToFirst()); assertEquals(1, it.getInt(0)) } }
            sqlite.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
            }
        }
        // containsAll rather than equality, because sqlite_master also lists tables that Room and
        // SQLite keep for themselves.
        assertTrue(tables.containsAll(listOf("Route", "Shape", "Trip", "Stop", "StopTime", "Frequency", "Linha", "Regiao", "Combo")))
    }

    @Test
    fun comboStoreGetsAndReplacesByKey() {
        assertNull(io { db.comboDao().get("tema") })
        // A second save under the same key replaces the first, so get returns "escuro".
        io { db.comboDao().save(Combo("tema", "claro")) }
        io { db.comboDao().save(Combo("tema", "escuro")) }
        assertEquals(Combo("tema", "escuro"), io { db.comboDao().get("tema") })
    }

    @Test
    fun regionsComeOrderedAndClear() {
        // rj carries bounds and the value 2 in its fifth field, while sp has only the value 1. get
        // returns sp first.
        io { db.regiaoDao().insertAll(listOf(Regiao("rj", "Rio", "BR", "Brasil", 2, -22.7f, -23.1f, -43.1f, -43.8f), Regiao("sp", "São Paulo", "BR", "Brasil", 1))) }
        val regioes = io { db.regiaoDao().get() }
        assertEquals(listOf("sp", "rj"), regioes.map { it.Id })
        // regioes[1] is rj, whose first bound, -22.7, reads back as LatMax.
        assertEquals(-22.7f, regioes[1].LatMax)
        io { db.regiaoDao().deleteAll() }
        assertTrue(io { db.regiaoDao().get() }.isEmpty())
    }

    @Test
    fun linesByRegionLimitedAndDeletedByRegions() {
        val dao = db.linhasDao()
        // Line id "1" exists in both sp and rj, so rows are told apart by region too. Deleting sp
        // leaves the rj row in place.
        io { dao.insertAll(listOf(Linha("1", "sp", "1", "Ida", "Volta"), Linha("2", "sp", "2", null, null), Linha("1", "rj", "1", null, null))) }
        assertEquals(listOf("1", "2"), io { dao.getByRegion("sp") }.map { it.Id }.sorted())
        // The first argument caps the sp result at one line.
        assertEquals(1, io { dao.getLimited(1, "sp") }.size)
        io { dao.deleteRegions(listOf("sp")) }
        assertTrue(io { dao.getByRegion("sp") }.isEmpty())
        assertEquals(1, io { dao.getByRegion("rj") }.size)
    }

    @Test
    fun gtfsStoresAnswerTheirQueries() {
        saveRoute("r1", "100")
        io {
            assertEquals("Linha 100", db.routeDao().findByShortName("100")?.LongName)
            assertEquals(listOf("r1-t"), db.tripDao().findIdsByRoute("r1"))
            assertEquals(listOf("Centro"), db.tripDao().filter(listOf("r1-t")).map { it.Headsign })
            // These queries return loosely typed rows, hence the casts to Route, Stop and Shape.
            assertEquals(listOf("r1"), db.routeDao().findByTrips(listOf("r1-t")).map { (it as Route).Id })
            // Stop times come back in stop sequence order: s1, then r1-s2.
            assertEquals(listOf("s1", "r1-s2"), db.stopTimeDao().findByRoute("r1").map { it.StopId })
            assertEquals(setOf("s1", "r1-s2"), db.stopDao().findByRoute("r1").map { (it as Stop).StopId }.toSet())
            assertEquals(listOf(1, 2), db.shapeDao().findByRoute("r1").map { (it as Shape).ShapePtSequence })
            // Only the 08:00 departure at s1 matches routes with short name "100".
            assertEquals(listOf("08:00:00"), db.stopTimeDao().search("s1", setOf("100")).map { it.DepartureTime })
            val frequencies = db.frequencyDao().queryMap(listOf("r1-t"))
            // queryMap keys its lists by Route, and an equal Route built by route() finds the
            // list. It holds one frequency, with a headway of 600.
            assertEquals(600, (frequencies[route("r1", "100")] as List<*>).map { (it as Frequency).HeadwaySecs }.single())
        }
    }

    @Test
    fun deletesCascadeAndRemoveOrphans() {
        saveRoute("r1", "100")
        saveRoute("r2", "200")
        io {
            // r2's stop times, shapes and frequencies are removed by trip id. deleteOrphans then
            // drops r2-s2, which nothing refers to any more.
            db.stopTimeDao().remove(listOf("r2-t"))
            db.shapeDao().delete(listOf("r2-t"))
            db.frequencyDao().delete(listOf("r2-t"))
            db.stopDao().deleteOrphans()
            assertTrue(db.shapeDao().findByRoute("r2").isEmpty())
            assertTrue(db.frequencyDao().queryMap(listOf("r2-t")).isEmpty())
            // the stop r2 alone used is gone, the shared one stays
            assertTrue(db.stopDao().findByRoute("r1").map { (it as Stop).StopId }.containsAll(listOf("s1", "r1-s2")))
            // Deleting route r1 also clears its trips and their stop times, as the next two checks
            // show.
            db.routeDao().deleteById("r1")
            assertTrue(db.tripDao().findIdsByRoute("r1").isEmpty())
            assertTrue(db.stopTimeDao().findByRoute("r1").isEmpty())
            db.routeDao().deleteByShortName("200")
            assertNull(db.routeDao().findByShortName("200"))
        }
    }

    @Test
    fun stopUpsertUpdatesExistingStops() {
        io {
            // A second insert with the same stop id overwrites the name instead of failing.
            db.stopDao().insert(listOf(Stop("s1", "Velha", 1.0, 2.0, 0)))
            db.stopDao().insert(listOf(Stop("s1", "Nova", 1.0, 2.0, 0)))
            val names = db.openHelper.readableDatabase.query("SELECT StopName FROM Stop").use { it.moveToFirst(); it.getString(0) }
            assertEquals("Nova", names)
        }
    }
}
