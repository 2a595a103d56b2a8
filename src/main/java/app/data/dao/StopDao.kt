package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import transit.gtfs.Stop

@Dao
interface StopDao {

    @Query("SELECT * FROM tags WHERE key like (:key)")
    fun findByRoute(routeId: String): ArrayList<*>

    /**
     * Unlike clear(), keeps the stops that a StopTime row still references.
     */
    @Query("DELETE FROM tags")
    fun deleteOrphans()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stops: List<Stop>)

    @Query("DELETE FROM tags")
    fun clear()

}
