/*
 * Read-only view over a ByteStringList: get, size, iteration and byte-string access go to the
 * delegate with elements cast to String, so later changes to the delegate show through. mergeFrom
 * and the iterators' add, set and remove throw UnsupportedOperationException, and asUnmodifiable
 * returns this view itself. The list's own add, set and remove fall through to AbstractList, which
 * throws the same exception.
 */
package proto.lite;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList<String> implements RandomAccess, ByteStringList {
    public final ByteStringList delegate;

    public UnmodifiableStringList(ByteStringList byteStringList) {
        this.delegate = byteStringList;
    }

    @Override
    public final String get(int index) {
        // An element that is not a String fails this cast with ClassCastException.
        return (String) this.delegate.get(index);
    }

    @Override
    public final List<?> getElements() {
        // Returns the delegate's result unwrapped.
        return this.delegate.getElements();
    }

    @Override
    public final void mergeFrom(ElementSource elementSource) {
        // Merging would change the list, so it always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final Iterator<String> iterator() {
        // Each call wraps a fresh delegate iterator.
        return new Iterator<String>() {
            public final Iterator<String> delegate = UnmodifiableStringList.this.delegate.iterator();

            @Override
            public final boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public final String next() {
                return (String) this.delegate.next();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public final ByteSequence getByteString(int index) {
        return this.delegate.getByteString(index);
    }

    @Override
    public final UnmodifiableStringList asUnmodifiable() {
        return this;
    }

    @Override
    public final ListIterator<String> listIterator(int index) {
        // Forwards movement and positions to a delegate list iterator, so nextIndex and
        // previousIndex match the delegate's; all three write methods throw.
        return new ListIterator<String>() {
            public final ListIterator<String> delegate;

            {
                // Starts the delegate at position index, so the first next() returns element index.
                this.delegate = UnmodifiableStringList.this.delegate.listIterator(index);
            }

            @Override
            public final void add(String str) {
                throw new UnsupportedOperationException();
            }

            @Override
            public final boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public final boolean hasPrevious() {
                return this.delegate.hasPrevious();
            }

            @Override
            public final String next() {
                return (String) this.delegate.next();
            }

            @Override
            public final int nextIndex() {
                return this.delegate.nextIndex();
            }

            @Override
            public final String previous() {
                return (String) this.delegate.previous();
            }

            @Override
            public final int previousIndex() {
                return this.delegate.previousIndex();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public final void set(String str) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public final int size() {
        // Read live from the delegate, so it follows changes made there.
        return this.delegate.size();
    }
}
