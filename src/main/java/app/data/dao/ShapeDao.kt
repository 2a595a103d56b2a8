/*
 * Gives Room access to Shape rows in the events table, with insert replacing rows whose keys
 * clash.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import transit.gtfs.Shape

@Dao
interface ShapeDao {

    /**
     * Matches with LIKE, so % or _ in routeId act as wildcards.
     */
    @Query("SELECT * FROM events WHERE key like (:key)")
    fun findByRoute(routeId: String): ArrayList<*>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Shape>)

    @Query("DELETE FROM events WHERE key IN (:key)")
    fun delete(tripIds: List<String>)

    @Query("DELETE FROM events")
    fun deleteAll()

}
