/*
 * Holds a graph as a map from each value to the values it points to. It flattens that graph by
 * recursive depth-first visits into the list and set the caller passes in.
 */
package app.graph;

import java.util.ArrayList;
import java.util.HashSet;

import android.util.SparseArray;

import androidx.collection.ArrayMap;

public final class TopologicalSorter<T> {
    public final SparseArray values = new SparseArray<>(10);
    public final ArrayMap<T, ArrayList<T>> edges = new ArrayMap<>();
    public final ArrayList<T> sorted = new ArrayList<>();
    public final HashSet<T> visiting = new HashSet<>();

    public TopologicalSorter() {
    }

    // Depth-first visit: a value is added to sorted only after everything it points to.
    public final void visit(T value, ArrayList<T> sorted, HashSet<T> visiting) {
        // Already sorted values are skipped, so a dependency shared by several values is added
        // once.
        if (sorted.contains(value)) {
        } else if (visiting.contains(value)) {
            // visiting holds just the current path. With edges a->[b] and b->[a], visit(a) reaches
            // b, which reaches a again and lands here.
            throw new RuntimeException("This graph contains cyclic dependencies");
        } else {
            visiting.add(value);
            ArrayList<T> edge = this.edges.getOrDefault(value, null);
            if (edge != null) {
                int i = 0;

                for(int size = edge.size(); i < size; ++i) {
                    this.visit(edge.get(i), sorted, visiting);
                }
            }

            visiting.remove(value);
            sorted.add(value);
        }
    }
}
