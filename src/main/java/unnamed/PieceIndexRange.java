/*
 * Picks one of two boundary offsets around start and returns owner.b of it. Both offsets come from
 * the long that layout.k(start) packs. Each is replaced by a layout.h or layout.d result when
 * layout.e of it differs from the int held in valueHolder.
 */
package unnamed;

/** Lazy text range derived from adjacent layout lines. */
public final class PieceIndexRange extends LiteEnum implements Callback {
    public final OverscrollState owner;
    public final int start;
    public final int end;
    public final Dz mode;
    public final Object valueHolder;
    
    @Override
    public final Object compute() {
        final int intValue = ((Number)((MK)this.valueHolder).getValue()).intValue();
        final Dz mode = this.mode;
        final boolean b = mode.d() == 1;
        final OverscrollState owner = this.owner;
        final Qo0 layout = (Qo0)owner.e;
        final int start = this.start;
        final long range = layout.k(start);
        // The high 32 bits hold the first offset and the low 32 bits the second, so a packed (5L
        // << 32) | 9 gives 5 here and 9 at rangeEnd.
        final int rangeStart = (int)(range >> 32);
        final int c = layout.e(rangeStart);
        final int count = layout.b.f;
        int pieceStartIndex;
        if (c == intValue) {
            pieceStartIndex = rangeStart;
        }
        else if (intValue >= count) {
            pieceStartIndex = layout.h(count - 1);
        }
        else {
            pieceStartIndex = layout.h(intValue);
        }
        int rangeEnd = (int)(range & 4294967295L);
        if (layout.e(rangeEnd) != intValue) {
            if (intValue >= count) {
                rangeEnd = layout.d(count - 1, false);
            }
            else {
                rangeEnd = layout.d(intValue, false);
            }
        }
        final int end = this.end;
        // When either offset already equals end, the other one is returned. Otherwise mode.b XOR
        // (mode.d() == 1) decides whether start is compared with rangeEnd or with pieceStartIndex.
        if (pieceStartIndex == end) {
            return owner.b(rangeEnd);
        }
        if (rangeEnd == end) {
            return owner.b(pieceStartIndex);
        }
        if (mode.b ^ b ? start > rangeEnd : start >= pieceStartIndex) {
            return owner.b(rangeEnd);
        }
        return owner.b(pieceStartIndex);
    }
    
    public PieceIndexRange(final OverscrollState owner, final int start, final int end, final Dz mode, final MK valueHolder) {
        super(0);
        this.owner = owner;
        this.start = start;
        this.end = end;
        this.mode = mode;
        this.valueHolder = valueHolder;
    }
}
