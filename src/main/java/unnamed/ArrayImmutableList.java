/*
 * A fixed-length, read-only list over an array held by reference, where length counts elements
 * rather than array slots.
 */
package unnamed;

import java.util.Objects;

public final class ArrayImmutableList extends ImmutableList<Object> {
    public final transient int length;
    public final transient Object[] elements;
    public final transient int offset;

    public ArrayImmutableList(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against length first, so with offset 1, i = 2 reads slot 5 only
        // when length is at least 3.
        Preconditions.checkElementIndex(i, this.length);
        // Every second slot from offset holds an element of this list.
        Object obj = this.elements[(i * 2) + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
