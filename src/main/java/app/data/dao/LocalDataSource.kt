package app.data.dao

import transit.gtfs.StopTime

/**
 * Local store of StopTime records; lookups return mutable ArrayLists.
 */
interface LocalDataSource {

    fun remove(ids: List<String>)

    fun save(paradas: List<StopTime>)

    fun find(key: String): ArrayList<StopTime>

    fun search(
        queryString: String,
        routes: Set<String>,
    ): ArrayList<StopTime>

    fun clear()
}
