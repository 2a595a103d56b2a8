package sqlite

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class SimpleSQLiteQueryTest {
    private class Recorder : SupportSQLiteProgram {
        val calls = mutableListOf<String>()
        override fun bindBlob(index: Int, value: ByteArray) { calls += "blob $index ${value.size}" }
        override fun bindDouble(value: Double, index: Int) { calls += "double $index $value" }
        override fun bindNull(index: Int) { calls += "null $index" }
        override fun bindString(index: Int, value: String) { calls += "string $index $value" }
        override fun bindLong(index: Int, value: Long) { calls += "long $index $value" }
        override fun close() {}
    }

    @Test
    fun bindsEachArgumentByItsType() {
        val program = Recorder()
        val query = SimpleSQLiteQuery("select ?", arrayOf(null, byteArrayOf(1, 2), 1.5f, 2.5, 3L, 4, 5.toShort(), 6.toByte(), "s", true))
        query.bindTo(program)
        assertEquals("select ?", query.getSql())
        assertEquals(
            listOf("null 1", "blob 2 2", "double 3 1.5", "double 4 2.5", "long 5 3", "long 6 4", "long 7 5",
                "long 8 6", "string 9 s", "long 10 1"),
            program.calls
        )
    }

    @Test
    fun noArgumentsBindNothingAndAnUnknownTypeThrows() {
        val program = Recorder()
        SimpleSQLiteQuery("select 1").bindTo(program)
        assertTrue(program.calls.isEmpty())
        assertThrows(IllegalArgumentException::class.java) { SimpleSQLiteQuery.Binder.bind(program, arrayOf("a", 'c')) }
        assertEquals(listOf("string 1 a"), program.calls)
    }
}
