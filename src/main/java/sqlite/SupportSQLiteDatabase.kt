/*
 * Declares a closeable database handle. It runs raw SQL, queries through SupportSQLiteQuery
 * objects into a Cursor, compiles reusable statements, and reports its transaction, write-ahead
 * logging and open state.
 */
package sqlite

import android.database.Cursor
import android.database.SQLException
import android.os.Build
import android.os.CancellationSignal
import androidx.annotation.RequiresApi
import java.io.Closeable

interface SupportSQLiteDatabase : Closeable {

    @Throws(SQLException::class)
    fun execSQL(sql: String)

    fun G()

    fun H()

    fun I()

    fun query(query: SupportSQLiteQuery): Cursor

    /**
     * Takes a CancellationSignal so the query can be stopped early; this overload needs API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    fun query(
        query: SupportSQLiteQuery,
        cancellationSignal: CancellationSignal
    ): Cursor

    fun compileStatement(sql: String): SupportSQLiteStatement

    fun inTransaction(): Boolean

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    fun isWriteAheadLoggingEnabled(): Boolean

    val isOpen: Boolean

    fun z()
}
