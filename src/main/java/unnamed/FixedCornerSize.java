/*
 * A corner size fixed at construction. calculate ignores shapeSize and passes the stored size
 * through density. Two instances are equal when ft.a reports their sizes equal, and the hash uses
 * the float's bits.
 */
package unnamed;

public final class FixedCornerSize implements Cn {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float calculate(long shapeSize, zq density) {
        return density.x(size);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FixedCornerSize)) return false;
        FixedCornerSize otherCornerSize = (FixedCornerSize) other;
        return ft.a(this.size, otherCornerSize.size);
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.size);
    }

    @Override
    public final String toString() {
        // Prints the stored value with a ".dp" suffix, for example 4.0 prints as "CornerSize(size
        // = 4.0.dp)".
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
