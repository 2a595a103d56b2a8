/*
 * Extends a bindable program so it can run as an update or delete, returning an Int, or as an
 * insert, returning a Long.
 */
package sqlite

interface SupportSQLiteStatement : SupportSQLiteProgram {

    fun executeUpdateDelete(): Int

    fun executeInsert(): Long
}
