package proto.lite

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ProtoLiteTest {
    @Test
    fun smallSortedMapKeepsKeysSortedAcrossArrayAndOverflow() {
        val map = SmallSortedMap<Int, String>(3)
        for (k in listOf(9, 2, 5, 4, 12)) map.put(k, "v$k")
        assertEquals(listOf(2, 4, 5), map.entryList.map { it.key })
        assertEquals(listOf(9, 12), map.iterateEntries().map { it.key })
        assertEquals(listOf(2, 4, 5, 9, 12), map.entries.map { it.key })
        assertEquals("v9", map[9])
        assertEquals(5, map.size)
    }

    @Test
    fun smallSortedMapBranches() {
        val map = SmallSortedMap<Int, String>(2)
        assertTrue(map.iterateEntries().none())
        map.put(1, "a")
        assertEquals("a", map.put(1, "b"))
        map.put(3, "c")
        map.put(2, "x")
        assertEquals(-3, map.indexOfKey(5))
        assertEquals("b", map.remove(1))
        assertEquals(listOf(2, 3), map.entryList.map { it.key })
        assertTrue(map.overflow.isEmpty())
        assertNull(map.remove(7))
        map.isImmutable = true
        assertThrows(UnsupportedOperationException::class.java) { map.put(4, "d") }
        assertThrows(UnsupportedOperationException::class.java) { map.entries.first().setValue("y") }
    }

    private class Backing : ArrayList<String>(), ByteStringList {
        override fun getByteString(index: Int) = ByteSequence.EMPTY
        override fun getElements(): List<*> = this
        override fun mergeFrom(other: ElementSource) {}
        override fun asUnmodifiable(): ByteStringList = UnmodifiableStringList(this)
    }

    @Test
    fun unmodifiableStringListReadsThroughToItsDelegate() {
        val backing = Backing().apply { addAll(listOf("a", "b")) }
        val list = UnmodifiableStringList(backing)
        backing.add("c")
        assertEquals(listOf("a", "b", "c"), list.toList())
        assertEquals("b", list[1])
        assertEquals(listOf("b", "c"), list.listIterator(1).asSequence().toList())
        assertSame(backing, list.elements)
        assertSame(list, list.asUnmodifiable())
    }

    @Test
    fun unmodifiableStringListRefusesEveryWrite() {
        val list = UnmodifiableStringList(Backing().apply { add("a") })
        assertThrows(UnsupportedOperationException::class.java) { list.add("b") }
        assertThrows(UnsupportedOperationException::class.java) { list.mergeFrom(object : ElementSource {}) }
        assertThrows(UnsupportedOperationException::class.java) { list.iterator().apply { next() }.remove() }
        assertThrows(UnsupportedOperationException::class.java) { list.listIterator(0).apply { next() }.set("z") }
        assertEquals(listOf("a"), list.toList())
    }
}
