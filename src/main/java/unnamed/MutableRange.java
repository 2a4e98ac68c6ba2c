/*
 * Value holder for an item spanning start to end with a string tag. build turns it into a
 * TaggedRange. An end of Integer.MIN_VALUE is treated as not set yet and must be filled in from
 * build's argument.
 */
package unnamed;

public final class MutableRange {
    public final Object item;
    public final int start;
    public final int end;
    public final String tag;

    /**
     * The three-argument form uses an empty tag.
     */
    public MutableRange(Object item, int start, int end) {
        this(item, start, end, "");
    }

    /**
     * Uses defaultEnd only when end is MIN_VALUE. For example, start 3, end MIN_VALUE and
     * defaultEnd 12 give a range from 3 to 12. If end and defaultEnd are both MIN_VALUE, it
     * throws.
     */
    public final TaggedRange build(int defaultEnd) {
        int end = this.end;
        if (end == Integer.MIN_VALUE) {
            end = defaultEnd;
        }
        if (end == Integer.MIN_VALUE) {
            throw new IllegalStateException("Item.end should be set first");
        }
        return new TaggedRange(item, start, end, tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MutableRange)) return false;
        MutableRange that = (MutableRange) other;
        if (!CommonUtils.areEqual(item, that.item)) return false;
        if (start != that.start) return false;
        if (end != that.end) return false;
        if (!CommonUtils.areEqual(tag, that.tag)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null item hashes to 0, but tag is dereferenced directly, so tag must be non-null here.
        int result = item == null ? 0 : item.hashCode();
        result = 31 * result + start;
        result = 31 * result + end;
        result = 31 * result + tag.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MutableRange(item=");
        sb.append(item);
        sb.append(", start=");
        sb.append(start);
        sb.append(", end=");
        sb.append(end);
        sb.append(", tag=");
        sb.append(tag);
        sb.append(')');
        return sb.toString();
    }

    public MutableRange(Object item, int start, int end, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
    }
}
