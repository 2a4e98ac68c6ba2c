package unnamed;

import kotlin.collections.IntIterator;

/** Walks an {@link IntRange}; {@link #hasMore} says whether {@link #nextInt()} has a value left. */
public final class IntRangeIterator extends IntIterator {
    private final IntIterator ints;
    public boolean hasMore;

    public IntRangeIterator(IntIterator ints) {
        this.ints = ints;
        hasMore = ints.hasNext();
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public int nextInt() {
        int value = ints.nextInt();
        hasMore = ints.hasNext();
        return value;
    }
}
