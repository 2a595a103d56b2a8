/*
 * Checks that NaturalOrderComparator sorts ["b", "c", "a"] to a, b, c and
 * ReverseNaturalOrderComparator sorts them to c, b, a, and that reversed() on either returns the
 * other object itself.
 */
package util.comparators

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class NaturalOrderComparatorTest {
    @Suppress("UNCHECKED_CAST")
    private val words = listOf("b", "c", "a") as List<Comparable<Any>>

    @Test
    fun sortsByNaturalAndReverseOrder() {
        assertEquals(listOf("a", "b", "c"), words.sortedWith(NaturalOrderComparator))
        assertEquals(listOf("c", "b", "a"), words.sortedWith(ReverseNaturalOrderComparator))
    }

    @Test
    fun reversedGivesTheOtherSingleton() {
        // assertSame compares identity, so a new comparator that orders the same way would still
        // fail.
        assertSame(ReverseNaturalOrderComparator, NaturalOrderComparator.reversed())
        assertSame(NaturalOrderComparator, ReverseNaturalOrderComparator.reversed())
    }
}
