/*
 * Builds exponent and log tables for a binary finite field of the given size, then multiplies
 * elements by looking them up in those tables.
 */
package unnamed;

public final class GaloisField {
    public static final GaloisField QR_CODE_FIELD_256;
    public final int primitivePoly;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zeroPoly;

    // Only the QR code field is kept; the other fields are built and discarded.
    static {
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        QR_CODE_FIELD_256 = new GaloisField(285, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitivePoly, int size, int generatorBase) {
        this.primitivePoly = primitivePoly;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            // Each step doubles x, and once x reaches size it is reduced by the primitive
            // polynomial. For 285 and 256: 128 doubles to 256, then (256 ^ 285) & 255 = 29, so
            // expTable[8] = 29.
            x *= 2;
            if (x >= size) {
                x = (x ^ primitivePoly) & (size - 1);
            }
        }
        // The loop stops before size - 1 because, for a primitive polynomial, that power wraps
        // back to 1 and would overwrite logTable[1] = 0. logTable[0] stays unset, and multiply
        // guards against zero.
        for (int i2 = 0; i2 < size - 1; i2++) {
            this.logTable[this.expTable[i2]] = i2;
        }
        this.zeroPoly = new GaloisPoly(this, new int[]{0});
    }

    public final int multiply(int i, int i2) {
        if (i == 0 || i2 == 0) {
            return 0;
        }
        int[] iArr = this.logTable;
        // Adds the two logs modulo size - 1. In the 256 field, multiply(2, 128) gives expTable[(1
        // + 7) % 255] = expTable[8] = 29.
        return this.expTable[(iArr[i] + iArr[i2]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        return ComposerUtils.formatField(new StringBuilder("").append(Integer.toHexString(this.primitivePoly)).append(','), this.size, ')');
    }
}
