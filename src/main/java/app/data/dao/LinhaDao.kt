/*
 * Gives Room access to Linha rows kept in the attributes table. insertAll replaces rows whose keys
 * clash, and the other queries read or delete rows filtered by key.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import transit.gtfs.Linha

@Dao
interface LinhaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<Linha>)

    /**
     * Reads the same attributes table as FrequencyDao.
     */
    @Query("SELECT * FROM attributes WHERE key = (:key)")
    fun getByRegion(regiao: String): ArrayList<Linha>

    @Query("DELETE FROM attributes WHERE key IN (:key)")
    fun deleteRegions(regioes: List<String>)

    @Query("SELECT * FROM attributes WHERE key IN (:key) AND id_attributes=:id")
    fun getLimited(limit: Int,regiao: String): ArrayList<Linha>

}
