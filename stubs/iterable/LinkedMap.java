// Stand-in for AndroidX arch-core's SafeIterableMap under the name the app's merged runnables use
// (iterable.LinkedMap): the real map, whose iterator is handed out as an EntryIterator.
package iterable;

import androidx.arch.core.internal.SafeIterableMap;

import java.util.Iterator;
import java.util.Map;

public class LinkedMap<K, V> extends SafeIterableMap<K, V> {
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new EntryIterator<>(super.iterator());
    }

    /** Walks the entries in insertion order; entries removed meanwhile are skipped. */
    public static final class EntryIterator<K, V> implements Iterator<Map.Entry<K, V>> {
        private final Iterator<Map.Entry<K, V>> entries;

        EntryIterator(Iterator<Map.Entry<K, V>> entries) {
            this.entries = entries;
        }

        @Override
        public boolean hasNext() {
            return entries.hasNext();
        }

        @Override
        public Map.Entry<K, V> next() {
            return entries.next();
        }
    }
}
