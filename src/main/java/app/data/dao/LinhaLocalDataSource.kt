package app.data.dao

import transit.gtfs.Trip

/**
 * Local store of Trip records, queried by region or by line.
 */
interface LinhaLocalDataSource {

    fun findByRegion(queryString: String): ArrayList<Trip>

    fun findByLine(query: String): ArrayList<String>

    fun removeLine(queryString: String)

    fun save(paradas: List<Trip>)

    fun filter(paradas: List<String>): ArrayList<Trip>

    fun clear()
}
