/*
 * Gives Room access to Route rows in the settings table, which are looked up and deleted by key.
 * insertAll takes any number of routes and replaces rows whose key already exists, and clear
 * empties the table.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import transit.gtfs.Route

@Dao
interface RouteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg items: Route)

    @Query("SELECT * FROM settings WHERE key = :key")
    fun findByShortName(shortName: String): Route?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun deleteByShortName(shortName: String)

    @Query("DELETE FROM settings WHERE key = :key")
    fun deleteById(id: String)

    @Query("SELECT * FROM settings WHERE key IN (:key)")
    fun findByTrips(tripIds: List<*>): ArrayList<*>

    @Query("DELETE FROM settings")
    fun clear()

}
