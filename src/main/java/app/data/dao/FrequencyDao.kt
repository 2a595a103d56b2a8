/*
 * Writes, reads and deletes Frequency rows in the attributes table through Room. insert replaces
 * any row whose key already exists, and clear empties the whole table.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import transit.gtfs.Frequency

@Dao
interface FrequencyDao {

    @Query("SELECT * FROM attributes WHERE key IN (:key)")
    fun queryMap(tripIds: List<*>): LinkedHashMap<*, *>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<Frequency>)

    @Query("DELETE FROM attributes WHERE key IN (:key)")
    fun delete(tripIds: List<String>)

    @Query("DELETE FROM attributes")
    fun clear()

}
