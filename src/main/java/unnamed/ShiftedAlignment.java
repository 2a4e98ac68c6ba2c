/*
 * Adds a fixed offset to fullSize.a and fullSize.b and resolves each axis through AxisPosition.
 * Each long packs two ints: the high 32 bits hold the layoutDirection-dependent axis and the low
 * 32 bits hold the other, so offset (3L << 32) | 5 shifts by 3 and 5.
 */
package unnamed;

public final class ShiftedAlignment implements K50 {
    public final long offset;

    public ShiftedAlignment(long offset) {
        this.offset = offset;
    }

    @Override
    public final long a(xH fullSize, long smallSize, iK layoutDirection, long contentSize) {
        int start = AxisPosition.resolve(layoutDirection == iK.Ltr, fullSize.a + (int)(this.offset >> 32), (int)(contentSize >> 32), (int)(smallSize >> 32));
        return M3.f(start, AxisPosition.resolve(true, fullSize.b + (int)(this.offset & 4294967295L), (int)(contentSize & 4294967295L), (int)(smallSize & 4294967295L)));
    }
}
