/*
 * Holds a trip id, start and end times and a headway in seconds.
 */
package transit.gtfs

data class Frequency(
    var _id: Int = 0,
    val TripId: String,
    val StartTime: String,
    val EndTime: String,
    val HeadwaySecs: Int

)
