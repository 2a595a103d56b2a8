/*
 * Stop-time storage contract: remove by ids, save, find by route, search by parada within linhas,
 * clear.
 */
package app.data.dao

import transit.gtfs.StopTime

interface StopTimeDao {

    fun remove(ids: List<String>)

    fun save(stopTimes: List<StopTime>)

    fun findByRoute(routeId: String): ArrayList<StopTime>

    fun search(
        parada: String,
        linhas: Set<String>,
    ): ArrayList<StopTime>

    fun clear()
}
