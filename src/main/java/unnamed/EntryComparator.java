package unnamed;

import java.util.Comparator;

/**
 * The order that WatchProgressStore keeps its entries in, the most recently updated first (its
 * three sorts, kinds 18 to 20, sort alike).
 */
public final class EntryComparator implements Comparator<Object> {
    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((WatchProgress) b).getUpdatedAt(), ((WatchProgress) a).getUpdatedAt());
    }
}
