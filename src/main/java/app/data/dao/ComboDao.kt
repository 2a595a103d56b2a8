/*
 * Saves and looks up Combo rows in Room. Saving a Combo whose key already exists replaces the
 * stored row, and get returns null when no row matches.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import transit.gtfs.Combo

@Dao
interface ComboDao{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(combo:Combo)

    @Query("SELECT * FROM combo where Chave = :key")
    fun get(key:String): Combo?

}
