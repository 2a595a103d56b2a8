package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import transit.gtfs.LinhaItem

@Dao
interface AttributeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<LinhaItem>)

    /**
     * Reads the same attributes table as AttributeRepository.
     */
    @Query("SELECT * FROM attributes WHERE key = (:key)")
    fun findByKey(key: String): ArrayList<*>

    @Query("DELETE FROM attributes WHERE key IN (:key)")
    fun delete(key: List<String>)

    /**
     * Both must hold: the key and id_attributes have to match.
     */
    @Query("SELECT * FROM attributes WHERE key IN (:key) AND id_attributes=:id")
    fun findByIdAndKey(id: Int,key: String): ArrayList<*>

}
