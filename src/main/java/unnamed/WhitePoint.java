/*
 * Chromaticity coordinates of a white point, with conversion to XYZ and value equality on the
 * float bits.
 */
package unnamed;

public final class WhitePoint {
    public final float x;
    public final float y;

    public WhitePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float[] toXyz() {
        float[] fArr = new float[3];
        // Scales to Y = 1, giving X = x / y and Z = (1 − x − y) / y. For example, x 0.3127 and y
        // 0.3290 give about 0.9505, 1 and 1.0891. A y of 0 yields infinite or NaN components.
        fArr[0] = this.x / this.y;
        fArr[1] = 1.0f;
        fArr[2] = ((1.0f - this.x) - this.y) / this.y;
        return fArr;
    }

    @Override
    public final String toString() {
        return "WhitePoint(x=" + this.x + ", y=" + this.y + ')';
    }

    @Override
    public final int hashCode() {
        // Bit-based like equals, so 0.0f and -0.0f differ and NaN equals NaN.
        return (Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WhitePoint)) {
            return false;
        }
        WhitePoint whitePoint = (WhitePoint) obj;
        return Float.compare(this.x, whitePoint.x) == 0 && Float.compare(this.y, whitePoint.y) == 0;
    }
}
