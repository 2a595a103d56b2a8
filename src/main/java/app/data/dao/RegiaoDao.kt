/*
 * Region storage contract: read all, insert a list, delete all.
 */
package app.data.dao

import transit.gtfs.Regiao

interface RegiaoDao {

    fun get(): ArrayList<Regiao>

    fun insertAll(regioes: List<Regiao>)

    fun deleteAll()
}
