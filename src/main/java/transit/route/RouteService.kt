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

/**
 * The route cache: the routes of the searched lines, kept in the GTFS tables so that they come back
 * at the next start. A route is found by its line (ShortName); the region is the caller's.
 */
@Singleton
class RouteService @Inject constructor(
    private val externalScope: CoroutineScope,
    private val lvoDb: LVODatabase,
) {

    suspend fun getRotaDTO(key: LineKey): RouteDTO? = withContext(Dispatchers.IO) {
        val route = lvoDb.routeDao().findByKey(key.id) ?: return@withContext null
        val trips = lvoDb.tripDao().findByRegion(route.Id)
        val stopTimes = lvoDb.stopTimeDao().find(route.Id).groupBy { it.TripId }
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
            stops = lvoDb.stopDao().findByKey(route.Id).map { it as Stop }.map {
                StopDTO(it.StopId, it.StopName, it.StopLat, it.stopLon, it.locationType)
            },
            shapes = lvoDb.shapeDao().findByKey(route.Id).map { it as Shape }.map {
                ShapesDTO(it.ShapeId, it.ShapePtLat, it.ShapePtLon, it.ShapePtSequence, it.ShapeDistTraveled)
            },
            agencyId = route.AgencyId, shortName = route.ShortName, type = route.Type, color = route.Color,
            textColor = route.TextColor, id = route.Id, regiao = key.regiao, longName = route.LongName,
        )
    }

    /** Replaces the cached copy of the route with this one. */
    fun updateRota(dto: RouteDTO) {
        val id = dto.id ?: return
        externalScope.launch(Dispatchers.IO) {
            lvoDb.runInTransaction {
                // the shapes go first: they are found through the trips that the route's removal cascades
                lvoDb.shapeDao().delete(lvoDb.tripDao().findByLine(id))
                lvoDb.routeDao().deleteByKey(id)
                lvoDb.routeDao().insertAll(Route(id, dto.agencyId, dto.shortName, dto.type, dto.color, dto.textColor, dto.longName))
                lvoDb.tripDao().save(dto.trips.filter { it.tripId != null }.map {
                    Trip(it.tripId!!, it.routeId ?: id, it.shortName, it.directionId, it.headsign, it.serviceId, it.shapeId)
                })
                lvoDb.stopDao().insert(dto.stops.filter { it.stopId != null }.map {
                    Stop(it.stopId!!, it.stopName, it.stopLat ?: 0.0, it.stopLon ?: 0.0, it.locationType)
                })
                lvoDb.stopTimeDao().save(dto.trips.flatMap { it.stopTime }.filter { it.tripId != null && it.stopId != null }.map {
                    StopTime(it.tripId!!, it.stopId!!, it.arrivalTime ?: "", it.departureTime ?: "", it.shapeDistTraveled ?: 0, it.stopSequence ?: 0, it.stopHeadsign)
                })
                lvoDb.frequencyDao().insert(dto.trips.flatMap { it.frequency }.filter { it.tripId != null }.map {
                    Frequency(0, it.tripId!!, it.startTime ?: "", it.endTime ?: "", it.headwaySecs ?: 0)
                })
                lvoDb.shapeDao().insert(dto.shapes.filter { it.shapeId != null }.map {
                    Shape(it.shapeId!!, it.shapePtLat ?: 0.0, it.shapePtLon ?: 0.0, it.shapePtSequence ?: 0, it.shapeDistTraveled ?: 0)
                })
                lvoDb.stopDao().deleteAll()
            }
        }
    }

    /** Empties the route cache. */
    suspend fun removerTudo() = withContext(Dispatchers.IO) {
        lvoDb.runInTransaction {
            lvoDb.frequencyDao().clear()
            lvoDb.stopTimeDao().clear()
            lvoDb.shapeDao().deleteAll()
            lvoDb.tripDao().clear()
            lvoDb.stopDao().clear()
            lvoDb.routeDao().clear()
        }
    }
}
