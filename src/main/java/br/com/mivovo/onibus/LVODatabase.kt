package br.com.mivovo.onibus

import androidx.room.RoomDatabase
import app.data.dao.LinhaDao
import app.data.dao.FrequencyDao
import app.data.dao.ComboDao
import app.data.dao.ShapeDao
import app.data.dao.TripDao
import app.data.dao.StopTimeDao
import app.data.dao.RegiaoDao
import app.data.dao.RouteDao
import app.data.dao.StopDao

/**
 * The app's Room database (schema 22); `LVODatabase_Impl` builds the schema and hands out the DAOs.
 */
abstract class LVODatabase : RoomDatabase() {

    abstract fun comboDao(): ComboDao

    abstract fun regiaoDao(): RegiaoDao

    abstract fun linhasDao(): LinhaDao

    abstract fun routeDao(): RouteDao

    abstract fun shapeDao(): ShapeDao

    abstract fun tripDao(): TripDao

    abstract fun stopDao(): StopDao

    abstract fun stopTimeDao(): StopTimeDao

    abstract fun frequencyDao(): FrequencyDao

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        beginTransaction()
        try {
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            for (table in TABLES) db.execSQL("DELETE FROM `$table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    companion object {
        const val NAME = "lvo.db"
        private val TABLES = arrayOf("Route", "Shape", "Trip", "Stop", "StopTime", "Frequency", "Linha", "Regiao", "Combo")
    }
}
