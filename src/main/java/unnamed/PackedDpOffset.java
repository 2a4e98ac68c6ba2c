/*
 * Value wrapper for an x/y offset packed as two floats in one long, compared and hashed on the raw
 * bits.
 */
package unnamed;

public final class PackedDpOffset {
    public final long packedValue;

    public PackedDpOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final String toString() {
        long packed = this.packedValue;
        // x in the high 32 bits, y in the low 32 bits; this value marks "unspecified"
        if (packed != 9205357640488583168L) {
            // The arithmetic shift followed by the int cast keeps the top 32 bits as x, and the
            // mask keeps the low 32 bits as y. For example, packing 1.0f (0x3F800000) high and
            // 2.0f (0x40000000) low prints the formatted 1.0 and 2.0.
            return "(" + DpFormat.format(Float.intBitsToFloat((int) (packed >> 32))) + ", " + DpFormat.format(Float.intBitsToFloat((int) (packed & 0xffffffffL))) + ")";
        }
        return "DpOffset.Unspecified";
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PackedDpOffset) && this.packedValue == ((PackedDpOffset) obj).packedValue;
    }
}
