/*
 * Wraps an SQL string with optional positional arguments. bindTo passes the arguments to Binder,
 * which binds each one to a program according to its Kotlin type.
 */
package sqlite

import android.annotation.SuppressLint

class SimpleSQLiteQuery constructor(
    private val query: String,
    private val bindArgs: Array<Any?>? = null
) : SupportSQLiteQuery {

    override fun bindTo(statement: SupportSQLiteProgram) {
        Binder.bind(statement, bindArgs)
    }

    override fun getSql(): String {
        return query;
    }

    object Binder {
        @SuppressLint("SyntheticAccessor")
        fun bind(statement: SupportSQLiteProgram, args: Array<Any?>?) {
            // A null array binds nothing, and an empty array does the same through the loop below.
            if(args == null){
                return
            }
            args.forEachIndexed { index, arg ->
                val bindIndex = index +1
                when(arg){
                    null -> statement.bindNull(bindIndex)
                    is ByteArray -> statement.bindBlob(bindIndex, arg)
                    is Float ->  statement.bindDouble(arg.toDouble(), bindIndex)
                    is Double -> statement.bindDouble(arg, bindIndex)
                    is Long -> statement.bindLong(bindIndex, arg)
                    is Int -> statement.bindLong(bindIndex, arg.toLong())
                    is Short ->  statement.bindLong(bindIndex, arg.toLong())
                    is Byte -> statement.bindLong(bindIndex, arg.toLong())
                    is String -> statement.bindString(bindIndex, arg)
                    is Boolean -> statement.bindLong(bindIndex, (if (arg) 1 else 0).toLong())
                    else -> {
                        // Any other type, such as a List, throws here, after the arguments before
                        // it have already been bound.
                        throw IllegalArgumentException("Cannot bind $arg at index" +
                                " $bindIndex Supported types: Null, ByteArray, Float, Double, " +
                                "Long, Int, Short, Byte, String")
                    }
                }
            }
        }
    }
}
