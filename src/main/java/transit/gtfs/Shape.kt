/*
 * Holds one shape point: its shape id, latitude, longitude, sequence number and integer distance
 * traveled.
 */
package transit.gtfs

data class Shape(
    val ShapeId: String,
    val ShapePtLat: Double,
    val ShapePtLon: Double,
    val ShapePtSequence: Int,
    val ShapeDistTraveled: Int
)
