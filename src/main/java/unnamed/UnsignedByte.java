/*
 * Wraps a signed byte but prints and orders it as a value from 0 to 255.
 */
package unnamed;

public final class UnsignedByte implements Comparable {
    public final byte value;

    public UnsignedByte(byte value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        // Masking with 255 maps (byte) -1 to 255.
        return String.valueOf(this.value & 255);
    }

    @Override
    public final int hashCode() {
        // Hashes the signed value, which agrees with equals on the raw byte.
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UnsignedByte) && this.value == ((UnsignedByte) obj).value;
    }

    @Override
    public final int compareTo(Object obj) {
        byte other = ((UnsignedByte) obj).value;
        // Both values are masked, so (byte) -1 (255) sorts after (byte) 1.
        return Intrinsics.compare(this.value & 255, other & 255);
    }
}
