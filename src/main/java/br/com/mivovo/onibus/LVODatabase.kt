package br.com.mivovo.onibus

import androidx.room.RoomDatabase
import app.data.dao.AttributeDao
import app.data.dao.AttributeRepository
import app.data.dao.ComboDao
import app.data.dao.EventDao
import app.data.dao.LinhaLocalDataSource
import app.data.dao.LocalDataSource
import app.data.dao.RegiaoDao
import app.data.dao.SettingsDao
import app.data.dao.TagDao

/**
 * The app's Room database (schema 22); `LVODatabase_Impl` builds the schema and hands out the DAOs.
 */
abstract class LVODatabase : RoomDatabase() {

    abstract fun comboDao(): ComboDao

    abstract fun regiaoDao(): RegiaoDao

    abstract fun linhasDao(): AttributeDao

    abstract fun routeDao(): SettingsDao

    abstract fun shapeDao(): EventDao

    abstract fun tripDao(): LinhaLocalDataSource

    abstract fun stopDao(): TagDao

    abstract fun stopTimeDao(): LocalDataSource

    abstract fun frequencyDao(): AttributeRepository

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
