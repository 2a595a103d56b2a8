/*
 * Binds values to the parameters of a closeable compiled SQL program.
 */
package sqlite

import java.io.Closeable

interface SupportSQLiteProgram : Closeable {

    fun bindBlob(index: Int, value: ByteArray)

    /**
     * Unlike the other binders, this one takes the value before the index.
     */
    fun bindDouble(value: Double, index: Int)

    fun bindNull(index: Int)

    fun bindString(index: Int, value: String)

    fun bindLong(index: Int, value: Long)
}
