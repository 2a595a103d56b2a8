package transit.gtfs

/**
 * Relationship between a particular trip and a route.
 */
data class Trip(
    val TripId: String,
    val RouteId: String,
    val ShortName: String?,
    val DirectionId: String?,
    val Headsign: String?,
    val ServiceId: String?,
    val ShapeId: String?
)
