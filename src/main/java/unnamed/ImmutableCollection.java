package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Base for read-only collections: every mutator throws UnsupportedOperationException and iteration
 * goes through unmodifiableIterator. toArray has a fast path when a subclass exposes a backing
 * array through internalArray and its start and end; otherwise it sizes the target and fills it
 * with copyIntoArray. toImmutableList returns the shared empty list or a list built from that
 * array.
 */
public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public abstract boolean contains(Object element);

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public ListSource toImmutableList() {
        if (isEmpty()) {
            ListIteratorBase emptyIterator = ListSource.EMPTY_ITERATOR;
            return ArrayBackedList.EMPTY;
        }
        Object[] array = toArray(EMPTY_ARRAY);
        ListIteratorBase emptyIterator2 = ListSource.EMPTY_ITERATOR;
        return ListSource.fromArray(array, array.length);
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Copies elements in iteration order starting at offset and returns the next free index; the
     * caller must leave room for size() elements.
     */
    public int copyIntoArray(Object[] target, int offset) {
        Iterator iterator = unmodifiableIterator();
        while (iterator.hasNext()) {
            target[offset] = iterator.next();
            offset++;
        }
        return offset;
    }

    public abstract boolean isPartialView();

    /**
     * A subclass returning a non-null array here must also override internalArrayStart and
     * internalArrayEnd, which otherwise throw.
     */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    public abstract ReadOnlyIterator unmodifiableIterator();

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] target) {
        // Throws NullPointerException on a null target before any work is done.
        target.getClass();
        int size = size();
        if (target.length < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                // The range copy keeps the target's runtime component type, so a String[] argument
                // yields a String[].
                return Arrays.copyOfRange(internal, internalArrayStart(), internalArrayEnd(), target.getClass());
            }
            if (target.length != 0) {
                target = Arrays.copyOf(target, 0);
            }
            // Shrinking to length 0 and then growing gives a fresh array of exactly size elements
            // with the target's component type.
            target = Arrays.copyOf(target, size);
        } else if (target.length > size) {
            // When the target is larger, the slot right after the last element is set to null. For
            // example, size 3 with a length-5 target fills 0..2, nulls index 3 and leaves index 4
            // untouched.
            target[size] = null;
        }
        copyIntoArray(target, 0);
        return target;
    }
}
