package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import transit.gtfs.Stop

@Dao
interface TagDao {

    @Query("SELECT * FROM tags WHERE key like (:key)")
    fun findByKey(key: String): ArrayList<*>

    /**
     * Same statement as clear(); both remove every row of tags.
     */
    @Query("DELETE FROM tags")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Stop>)

    @Query("DELETE FROM tags")
    fun clear()

}
