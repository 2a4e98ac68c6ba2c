/*
 * Fixed-size list of ints with element-wise equality, a List-style hash and a bracketed text form.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableIntList implements Serializable {
    public static final ImmutableIntList EMPTY = new ImmutableIntList(new int[0]);
    /**
     * The array passed in is kept without copying, so later writes by the caller show up in this
     * list.
     */
    public final int[] values;
    public final int size;

    public ImmutableIntList(int[] values) {
        int length = values.length;
        this.values = values;
        size = length;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof ImmutableIntList))
            return false;
        ImmutableIntList that = (ImmutableIntList) other;
        int otherSize = that.size;
        int size = this.size;
        if (size != otherSize)
            return false;
        // Once the sizes match, elements are compared pairwise and the first mismatch returns
        // false.
        for (int i = 0; i < size; i++) {
            UiHelpers.checkElementIndex(i, size);
            int value = values[i];
            UiHelpers.checkElementIndex(i, that.size);
            if (value != that.values[i])
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int i = 0; i < size; ++i) {
            // Uses the same multiplier-31 scheme as java.util.List. For [1, 2] the hash is (1 * 31
            // + 1) * 31 + 2 = 994.
            hash = hash * 31 + values[i];
        }
        return hash;
    }

    @Override
    public final String toString() {
        int size = this.size;
        if (size == 0) {
            return "[]";
        }
        // The capacity guesses five characters per element, and [1, 2] prints as [1, 2] with a
        // comma and space between elements.
        StringBuilder builder = new StringBuilder(size * 5);
        builder.append('[');
        int[] values = this.values;
        builder.append(values[0]);
        for (int i = 1; i < size; ++i) {
            builder.append(", ");
            builder.append(values[i]);
        }
        return builder.append(']').toString();
    }
}
