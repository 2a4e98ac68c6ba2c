package unnamed;

import java.util.Iterator;

/**
 * The ints from first to last, as PeerCache walks a JSON array's indices (RangeOps.until); it hands
 * on to Kotlin's own range.
 */
public final class IntRange implements Iterable<Integer> {
    private final kotlin.ranges.IntRange range;

    public IntRange(int first, int last) {
        range = new kotlin.ranges.IntRange(first, last);
    }

    @Override
    public IntRangeIterator iterator() {
        return new IntRangeIterator(range.iterator());
    }
}
