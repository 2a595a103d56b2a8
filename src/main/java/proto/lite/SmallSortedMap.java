/*
 * Map sorted by key that holds its lowest keys, at most maxSize of them, in entryList and every
 * higher key in a TreeMap overflow. Lookups binary-search the list and fall back to the overflow;
 * iteration reads the list and then the overflow, giving ascending order. put pushes the list's
 * largest entry into the overflow when the list is full. removeAt refills the list from the
 * overflow's smallest entry, so the list stays full while the overflow has entries. While
 * isImmutable is true, put, remove, clear and Entry.setValue throw UnsupportedOperationException.
 */
package proto.lite;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

// Keeps up to maxSize entries in a sorted list; further entries go to a sorted overflow map.
public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    public static final int CLASS_INIT_MARKER;
    public boolean isImmutable;
    public volatile EntrySet entrySetCache;
    public final int maxSize;
    /**
     * Sorted ascending with no duplicate keys; never longer than maxSize.
     */
    public List<Entry> entryList;
    /**
     * All keys here sort after the list's keys; it is the shared empty map until the first
     * overflow write makes it a TreeMap.
     */
    public Map<K, V> overflow;

    static {
        CLASS_INIT_MARKER = 0;
    }

    public static final class EmptyIterables {
        public static final Iterator<Object> emptyIterator = new Iterator<Object>() {
            @Override
            public final boolean hasNext() {
                return false;
            }

            @Override
            public final Object next() {
                throw new NoSuchElementException();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException();
            }
        };
        public static final Iterable<Object> emptyIterable = new Iterable<Object>() {
            @Override
            public final Iterator<Object> iterator() {
                return EmptyIterables.emptyIterator;
            }
        };
    }

    /**
     * The key is fixed and the value changes only through setValue, which checks mutability;
     * compareTo orders by key alone and expects another Entry.
     */
    public final class Entry implements Map.Entry<K, V>, Comparable {
        public final K key;
        public V value;

        public Entry(K k, V v) {
            this.key = k;
            this.value = v;
        }

        @Override
        public final int compareTo(Object obj) {
            return ((Comparable) this.key).compareTo(((Entry) obj).key);
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            K k = this.key;
            Object key = entry.getKey();
            // Equal to any Map.Entry with an equal key and value, matching hashCode's XOR of the
            // two hashes as Map.Entry defines.
            return ((k == null ? key == null : k.equals(key)) && (this.value == null ? entry.getValue() == null : this.value.equals(entry.getValue()))) != false;
        }

        @Override
        public final K getKey() {
            return this.key;
        }

        @Override
        public final V getValue() {
            return this.value;
        }

        @Override
        public final int hashCode() {
            K k = this.key;
            int hashCode = k == null ? 0 : k.hashCode();
            V v = this.value;
            return (v != null ? v.hashCode() : 0) ^ hashCode;
        }

        @Override
        public final V setValue(V v) {
            SmallSortedMap.this.checkMutable();
            V v2 = this.value;
            this.value = v;
            return v2;
        }

        public final String toString() {
            K k = this.key;
            V v = this.value;
            StringBuilder sb = new StringBuilder(String.valueOf(k).length() + 1 + String.valueOf(v).length());
            sb.append(k);
            sb.append("=");
            sb.append(v);
            return sb.toString();
        }

        public Entry() {
            throw null;
        }
    }

    /**
     * Live view with no state of its own: every call goes through the map's get, put, remove,
     * clear and size.
     */
    public final class EntrySet extends AbstractSet<Map.Entry<K, V>> {
        public EntrySet() {
        }

        @Override
        public final boolean add(Map.Entry<K, V> entry) {
            // add returns false only when the key already maps to an equal value; a key with a
            // different value is overwritten and add returns true.
            if (contains(entry)) {
                return false;
            }
            SmallSortedMap.this.put(entry.getKey(), entry.getValue());
            return true;
        }

        @Override
        public final void clear() {
            SmallSortedMap.this.clear();
        }

        @Override
        public final boolean contains(Object obj) {
            // An absent key paired with a null value counts as contained, since get returns null
            // and null == null.
            Map.Entry entry = (Map.Entry) obj;
            Object obj2 = SmallSortedMap.this.get(entry.getKey());
            Object value = entry.getValue();
            return obj2 == value || (obj2 != null && obj2.equals(value));
        }

        @Override
        public final Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        @Override
        public final boolean remove(Object obj) {
            Map.Entry entry = (Map.Entry) obj;
            if (!contains(entry)) {
                return false;
            }
            SmallSortedMap.this.remove(entry.getKey());
            return true;
        }

        @Override
        public final int size() {
            return SmallSortedMap.this.size();
        }
    }

    /**
     * Walks entryList by index and then the overflow's entry set; because list keys precede
     * overflow keys, the walk is ascending.
     */
    public final class EntryIterator implements Iterator<Map.Entry<K, V>> {
        public boolean nextCalled;
        public Iterator<Map.Entry<K, V>> overflowIterator;
        public int index = -1;

        public EntryIterator() {
        }

        public final Iterator<Map.Entry<K, V>> getOverflowIterator() {
            // Fetched only after the list part is exhausted, since hasNext and next test the list
            // first.
            if (this.overflowIterator == null) {
                this.overflowIterator = SmallSortedMap.this.overflow.entrySet().iterator();
            }
            return this.overflowIterator;
        }

        @Override
        public final boolean hasNext() {
            return this.index + 1 < SmallSortedMap.this.entryList.size() || getOverflowIterator().hasNext();
        }

        @Override
        public final Map.Entry<K, V> next() {
            this.nextCalled = true;
            // Example: with two list entries, the third next sets index to 2 and takes the
            // overflow's first entry.
            int i = this.index + 1;
            this.index = i;
            return i < SmallSortedMap.this.entryList.size() ? SmallSortedMap.this.entryList.get(this.index) : getOverflowIterator().next();
        }

        @Override
        public final void remove() {
            if (!this.nextCalled) {
                throw new IllegalStateException("remove() was called before next()");
            }
            this.nextCalled = false;
            SmallSortedMap smallSortedMap = SmallSortedMap.this;
            smallSortedMap.checkMutable();
            int i = this.index;
            // Removing a list entry shifts later ones down, and removeAt may append the overflow's
            // first entry, so index steps back one to read whatever fills this slot. Example: with
            // list [a,b,c], removing after reading b at index 1 sets index to 0, and next returns
            // c.
            if (i < smallSortedMap.entryList.size()) {
                int i2 = this.index;
                this.index = i2 - 1;
                smallSortedMap.removeAt(i2);
                return;
            }
            getOverflowIterator().remove();
        }
    }

    /**
     * Both containers start as shared empties; put and overflowSortedMap replace them with an
     * ArrayList and a TreeMap on the first write.
     */
    public SmallSortedMap(int maxSize) {
        this.maxSize = maxSize;
        this.entryList = Collections.emptyList();
        this.overflow = Collections.emptyMap();
    }

    // Returns the index of the key in entryList, or -(insertion point + 1) if it is absent.
    public final int indexOfKey(K k) {
        // The last entry is compared first, so a key above all list keys costs one comparison.
        // Example: keys [2,5,9] and key 12 return -4, which is insertion point 3.
        int size = this.entryList.size() - 1;
        if (size >= 0) {
            int compareTo = k.compareTo(this.entryList.get(size).key);
            if (compareTo > 0) {
                return -(size + 2);
            }
            if (compareTo == 0) {
                return size;
            }
        }
        // Binary search over the list. Example: keys [2,5,9] and key 6 check 5 and then 9, end
        // with low at 2 and return -3.
        int low = 0;
        int high = size;
        while (low <= high) {
            int mid = (low + high) / 2;
            int compareTo2 = k.compareTo(this.entryList.get(mid).key);
            if (compareTo2 < 0) {
                high = mid - 1;
            } else if (compareTo2 > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        // An empty list leaves size at -1, skips the loop and returns -1, which is insertion point
        // 0.
        return -(low + 1);
    }

    public final void checkMutable() {
        if (this.isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final Iterable<Map.Entry<K, V>> iterateEntries() {
        return this.overflow.isEmpty() ? (Iterable<Map.Entry<K, V>>) (Iterable) EmptyIterables.emptyIterable : this.overflow.entrySet();
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        return indexOfKey((K) comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    public final SortedMap<K, V> overflowSortedMap() {
        checkMutable();
        // The TreeMap is kept once made, even after it empties, so the SortedMap cast holds on
        // later calls.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            this.overflow = new TreeMap<>();
        }
        return (SortedMap) this.overflow;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySet();
        }
        return this.entrySetCache;
    }

    public final V put(K k, V v) {
        checkMutable();
        // A key already in the list has its value replaced in place, and the old value is
        // returned.
        int indexOfKey = indexOfKey(k);
        if (indexOfKey >= 0) {
            return this.entryList.get(indexOfKey).setValue(v);
        }
        checkMutable();
        if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            this.entryList = new ArrayList<>(this.maxSize);
        }
        indexOfKey = -(indexOfKey + 1);
        // A full list sends a key above all its keys straight to the overflow, which also replaces
        // that key if it is already there.
        if (indexOfKey >= this.maxSize) {
            return overflowSortedMap().put(k, v);
        }
        int size = this.entryList.size();
        int i = this.maxSize;
        // A full list gives its largest entry to the overflow before the insert, keeping its size
        // at maxSize. Example: with maxSize 2 and list [3,7], put 5 gives insertion point 1, 7
        // moves to the overflow, and the list becomes [3,5].
        if (size == i) {
            Entry entry = this.entryList.remove(i - 1);
            overflowSortedMap().put(entry.key, entry.value);
        }
        this.entryList.add(indexOfKey, new Entry(k, v));
        return null;
    }

    public final V removeAt(int index) {
        checkMutable();
        V value = this.entryList.remove(index).value;
        // Moving the overflow's smallest entry to the end of the list keeps the list full and
        // still below every overflow key.
        if (!this.overflow.isEmpty()) {
            Iterator<Map.Entry<K, V>> it = overflowSortedMap().entrySet().iterator();
            Map.Entry<K, V> first = it.next();
            this.entryList.add(new Entry(first.getKey(), first.getValue()));
            it.remove();
        }
        return value;
    }

    @Override
    public final V get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int indexOfKey = indexOfKey((K) comparable);
        return indexOfKey >= 0 ? this.entryList.get(indexOfKey).value : this.overflow.get(comparable);
    }

    @Override
    public final V remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int indexOfKey = indexOfKey((K) comparable);
        return indexOfKey >= 0 ? removeAt(indexOfKey) : this.overflow.isEmpty() ? null : this.overflow.remove(comparable);
    }

    @Override
    public final int size() {
        return this.entryList.size() + this.overflow.size();
    }
}
