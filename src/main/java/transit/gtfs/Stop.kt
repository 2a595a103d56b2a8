package transit.gtfs

/**
 * A stop that a vehicle passes by.
 */
data class Stop(
    val StopId: String,
    val StopName: String?,
    val StopLat: Double,
    val stopLon: Double,
    val locationType: Int?
)
