package transit.route

import br.com.mivovo.onibus.LVODatabase
import br.com.mivovo.onibus.domain.FrequencyDTO
import br.com.mivovo.onibus.domain.LineKey
import br.com.mivovo.onibus.domain.RouteDTO
import br.com.mivovo.onibus.domain.ShapesDTO
import br.com.mivovo.onibus.domain.StopDTO
import br.com.mivovo.onibus.domain.StopTimeDTO
import br.com.mivovo.onibus.domain.TripsDTO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import transit.gtfs.Frequency
import transit.gtfs.Route
import transit.gtfs.Shape
import transit.gtfs.Stop
import transit.gtfs.StopTime
import transit.gtfs.Trip
import java.util.Calendar
import java.util.Date

/**
 * The route cache: the routes of the searched lines, kept in the GTFS tables so that they come back
 * at the next start. A route is found by its line (ShortName); the region is the caller's.
 */
@Singleton
class RouteService @Inject constructor(
    private val externalScope: CoroutineScope,
    private val lvoDb: LVODatabase,
) {

    /**
     * Returns null when no cached route has this ShortName. key.regiao only tags the result and is
     * not used in the lookup.
     */
    suspend fun getRotaDTO(key: LineKey): RouteDTO? = withContext(Dispatchers.IO) {
        val route = lvoDb.routeDao().findByShortName(key.id) ?: return@withContext null
        val trips = lvoDb.tripDao().findByRoute(route.Id)
        // A trip with no cached stop times gets an empty list.
        val stopTimes = lvoDb.stopTimeDao().findByRoute(route.Id).groupBy { it.TripId }
        @Suppress("UNCHECKED_CAST")
        val frequencies = (lvoDb.frequencyDao().queryMap(trips.map { it.TripId }).values as Collection<List<Frequency>>)
            .flatten().groupBy { it.TripId }
        RouteDTO(
            trips = trips.map { trip ->
                TripsDTO(
                    stopTime = stopTimes[trip.TripId].orEmpty().map {
                        StopTimeDTO(it.TripId, it.ArrivalTime, it.DepartureTime, it.StopId, it.ShapeDistTraveled, it.StopSequence, it.StopHeadsign)
                    },
                    frequency = frequencies[trip.TripId].orEmpty().map { FrequencyDTO(it.TripId, it.StartTime, it.EndTime, it.HeadwaySecs) },
                    routeId = trip.RouteId, headsign = trip.Headsign, shortName = trip.ShortName,
                    directionId = trip.DirectionId, tripId = trip.TripId, serviceId = trip.ServiceId, shapeId = trip.ShapeId,
                )
            },
            stops = lvoDb.stopDao().findByRoute(route.Id).map { it as Stop }.map {
                StopDTO(it.StopId, it.StopName, it.StopLat, it.stopLon, it.locationType)
            },
            shapes = lvoDb.shapeDao().findByRoute(route.Id).map { it as Shape }.map {
                ShapesDTO(it.ShapeId, it.ShapePtLat, it.ShapePtLon, it.ShapePtSequence, it.ShapeDistTraveled)
            },
            agencyId = route.AgencyId, shortName = route.ShortName, type = route.Type, color = route.Color,
            textColor = route.TextColor, id = route.Id, regiao = key.regiao, longName = route.LongName,
        )
    }

    /** Replaces the cached copy of the route with this one. */
    fun updateRota(dto: RouteDTO) {
        // A route without an id is not cached at all.
        val id = dto.id ?: return
        // The write runs on externalScope and this returns at once, so a read made right after may
        // still see the old copy.
        externalScope.launch(Dispatchers.IO) {
            // One transaction, so if any step throws, none of the replacement is applied.
            lvoDb.runInTransaction {
                // the shapes go first: they are found through the trips that the route's removal cascades
                lvoDb.shapeDao().delete(lvoDb.tripDao().findIdsByRoute(id))
                lvoDb.routeDao().deleteById(id)
                lvoDb.routeDao().insertAll(Route(id, dto.agencyId, dto.shortName, dto.type, dto.color, dto.textColor, dto.longName))
                // Trips without a tripId are dropped, and a trip without a routeId is filed under
                // this route.
                lvoDb.tripDao().save(dto.trips.filter { it.tripId != null }.map {
                    Trip(it.tripId!!, it.routeId ?: id, it.shortName, it.directionId, it.headsign, it.serviceId, it.shapeId)
                })
                lvoDb.stopDao().insert(dto.stops.filter { it.stopId != null }.map {
                    // Missing coordinates are stored as 0.0.
                    Stop(it.stopId!!, it.stopName, it.stopLat ?: 0.0, it.stopLon ?: 0.0, it.locationType)
                })
                // Stop times come from every trip's list and are kept only when they have both a
                // tripId and a stopId. Missing times are stored as "", which getHorarios treats as
                // no time.
                lvoDb.stopTimeDao().save(dto.trips.flatMap { it.stopTime }.filter { it.tripId != null && it.stopId != null }.map {
                    StopTime(it.tripId!!, it.stopId!!, it.arrivalTime ?: "", it.departureTime ?: "", it.shapeDistTraveled ?: 0, it.stopSequence ?: 0, it.stopHeadsign)
                })
                lvoDb.frequencyDao().insert(dto.trips.flatMap { it.frequency }.filter { it.tripId != null }.map {
                    // A missing headway is stored as 0, and getHorarios skips headways of 0.
                    Frequency(0, it.tripId!!, it.startTime ?: "", it.endTime ?: "", it.headwaySecs ?: 0)
                })
                lvoDb.shapeDao().insert(dto.shapes.filter { it.shapeId != null }.map {
                    Shape(it.shapeId!!, it.shapePtLat ?: 0.0, it.shapePtLon ?: 0.0, it.shapePtSequence ?: 0, it.shapeDistTraveled ?: 0)
                })
                // Runs after all inserts, once the new stop times are in place.
                lvoDb.stopDao().deleteOrphans()
            }
        }
    }

    /** Empties the route cache. */
    suspend fun removerTudo() = withContext(Dispatchers.IO) {
        lvoDb.runInTransaction {
            // Frequencies, stop times and shapes are cleared before trips, stops and routes, all
            // in one transaction.
            lvoDb.frequencyDao().clear()
            lvoDb.stopTimeDao().clear()
            lvoDb.shapeDao().deleteAll()
            lvoDb.tripDao().clear()
            lvoDb.stopDao().clear()
            lvoDb.routeDao().clear()
        }
    }

    /**
     * The timetable of a stop for the given lines (route ShortNames), for today: every passage of
     * their buses at the stop, from the cached stop times. A trip with frequencies runs once every
     * HeadwaySecs from StartTime until EndTime, and its stop times then count from the trip's first
     * stop; a trip without frequencies passes at its stop time. Sorted by arrival.
     */
    suspend fun getHorarios(stopId: String, linhas: Set<String>): List<StopArrival> = withContext(Dispatchers.IO) {
        // Only stop times at this stop on the given lines are read. With none, nothing else is
        // queried.
        val stopTimes = lvoDb.stopTimeDao().search(stopId, linhas)
        if (stopTimes.isEmpty()) return@withContext emptyList<StopArrival>()
        val tripIds = stopTimes.map { it.TripId }.distinct()
        // A line not in the cache is left out, and its trips then give no passages.
        val routes = linhas.mapNotNull { lvoDb.routeDao().findByShortName(it) }.associateBy { it.Id }
        // A trip whose route is not among these maps to null.
        val rotaDoTrip = lvoDb.tripDao().filter(tripIds).associate { it.TripId to routes[it.RouteId] }
        @Suppress("UNCHECKED_CAST")
        val frequencies = (lvoDb.frequencyDao().queryMap(tripIds).values as Collection<List<Frequency>>)
            .flatten().groupBy { it.TripId }
        // where each frequency-based trip starts: the time of its first stop
        val inicioDoTrip = routes.keys.flatMap { lvoDb.stopTimeDao().findByRoute(it) }
            .filter { frequencies.containsKey(it.TripId) }
            .groupBy { it.TripId }
            .mapValues { (_, paradas) -> segundos(paradas.minBy { it.StopSequence }.ArrivalTime) }
        // Midnight today in the device's time zone. Every passage is seconds from this, so
        // "25:10:00" lands at 01:10 the next day.
        val hoje = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // (route, arrival, departure) in seconds from the start of today
        val passagens = stopTimes.flatMap { st ->
            val route = rotaDoTrip[st.TripId] ?: return@flatMap emptyList()
            // a stop time left blank (a stop that is not a timepoint) gives no passage
            val chegada = segundos(st.ArrivalTime) ?: segundos(st.DepartureTime) ?: return@flatMap emptyList()
            // A missing departure means the bus leaves as it arrives. segundos throws on a time
            // part that is not a number.
            val saida = segundos(st.DepartureTime) ?: chegada
            val freqs = frequencies[st.TripId]
            // A trip without frequencies passes once, at its own stop time.
            if (freqs.isNullOrEmpty()) {
                listOf(Triple(route, chegada, saida))
            } else {
                // This is the stop's offset within the trip. With a first stop at 06:00:00 and
                // this stop at 06:12:00, 720 s are added to each start.
                val desdeInicio = chegada - (inicioDoTrip[st.TripId] ?: chegada)
                // Headways of 0 or less are skipped. Starts run from StartTime up to, but not
                // including, EndTime: 06:00 to 07:00 every 1200 s gives 06:00, 06:20 and 06:40.
                freqs.filter { it.HeadwaySecs > 0 }.flatMap { fr ->
                    val inicio = segundos(fr.StartTime) ?: return@flatMap emptyList()
                    val fim = segundos(fr.EndTime) ?: return@flatMap emptyList()
                    (inicio until fim step fr.HeadwaySecs.toLong()).map { partida ->
                        Triple(route, partida + desdeInicio, partida + desdeInicio + saida - chegada)
                    }
                }
            }
        }.distinct()
        // Repeated (route, arrival, departure) triples are already removed. Passages are then
        // grouped per line by route Id.
        passagens.groupBy { it.first.Id }.values.flatMap { daLinha ->
            val route = daLinha.first().first
            val dto = RouteDTO(
                agencyId = route.AgencyId, shortName = route.ShortName, type = route.Type, color = route.Color,
                textColor = route.TextColor, id = route.Id, longName = route.LongName,
            )
            // A line's first passage gets midnight as the previous departure. Each later one takes
            // the departure of the passage sorted before it.
            var saidaAnterior = 0L
            daLinha.sortedBy { it.second }.map { (_, chegada, saida) ->
                StopArrival(dto, Date(hoje + chegada * 1000), Date(hoje + saida * 1000), Date(hoje + saidaAnterior * 1000))
                    .also { saidaAnterior = saida }
            }
        }.sortedBy { it.arrivalTime }
    }

    /** A GTFS time, "HH:MM:SS" (the hours may pass 24 for trips after midnight), in seconds; null when blank. */
    private fun segundos(hora: String): Long? = hora.trim().takeIf { it.isNotEmpty() }
        ?.split(":")?.map { it.toLong() }?.let { it[0] * 3600 + it.getOrElse(1) { 0 } * 60 + it.getOrElse(2) { 0 } }
}
