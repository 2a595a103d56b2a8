// Stand-in for AndroidX SQLite's SupportSQLiteQuery (androidx.sqlite.db), renamed in the app's sqlite
// package, whose SupportSQLiteProgram it binds: a query's SQL and the binding of its arguments.
package sqlite

interface SupportSQLiteQuery {
    fun getSql(): String

    fun bindTo(statement: SupportSQLiteProgram)
}
