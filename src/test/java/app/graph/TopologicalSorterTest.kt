/*
 * Checks the depth-first visit that appends each node to sorted after the nodes its edges point
 * to. It shares the sorted and visiting collections across calls, and it throws a RuntimeException
 * when it meets a cycle.
 */
package app.graph

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TopologicalSorterTest {
    @Test
    fun placesEachValueAfterWhatItPointsTo() {
        val graph = TopologicalSorter<String>()
        graph.edges["a"] = arrayListOf("b")
        graph.edges["b"] = arrayListOf("c")
        graph.edges["d"] = arrayListOf("c", "b")
        // Visiting a appends c, b and a. Visiting d then appends only d, since c and b are already
        // sorted, which gives c, b, a, d.
        graph.visit("a", graph.sorted, graph.visiting)
        graph.visit("d", graph.sorted, graph.visiting)
        assertEquals(listOf("c", "b", "a", "d"), graph.sorted)
    }

    @Test
    fun cycleThrows() {
        val graph = TopologicalSorter<String>()
        graph.edges["x"] = arrayListOf("y")
        graph.edges["y"] = arrayListOf("x")
        // x leads to y and back to x while x is still being visited, and that raises the error.
        val e = assertThrows(RuntimeException::class.java) { graph.visit("x", graph.sorted, graph.visiting) }
        assertEquals("This graph contains cyclic dependencies", e.message)
    }
}
