package app.data.dao

import transit.gtfs.Trip

/**
 * Local store of Trip records, queried by route or by id.
 */
interface TripDao {

    fun findByRoute(routeId: String): ArrayList<Trip>

    fun findIdsByRoute(routeId: String): ArrayList<String>

    fun removeByRoute(routeId: String)

    fun save(trips: List<Trip>)

    fun filter(tripIds: List<String>): ArrayList<Trip>

    fun clear()
}
