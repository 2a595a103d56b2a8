package transit.gtfs

/**
 * A relationship between a stop, a trip, and the time that trip stops at
 * the stop.
 */
data class StopTime(
    val TripId: String,
    val StopId: String,
    val ArrivalTime: String,
    val DepartureTime: String,
    val ShapeDistTraveled: Int,
    val StopSequence: Int,
    val StopHeadsign: String?
)
