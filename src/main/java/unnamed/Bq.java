/*
 * Holds a scale factor a, a second value b and a converter f, and implements zq's unit conversions
 * from them. Pixel conversions multiply or divide by a, read through c(). The packed-long pair
 * goes through f: a0 divides by a, maps the result through f.a and packs it with a type tag, and B
 * accepts only longs with that tag and maps their value back through f.b. The remaining
 * conversions hand this instance to ReflectionHelper. Instances are immutable and compare by all
 * three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Bq implements zq {
    public final float a;
    public final float b;
    public final kA f;

    public Bq(final float a, final float b, final kA f) {
        this.a = a;
        this.b = b;
        this.f = f;
    }

    @Override
    public final float B(final long j) {
        // Longs packed by a0 carry this same tag, so B can read them back. A long with any other
        // tag throws rather than converting.
        if (ValueMasks.matches(PackedLongs.getType(j), 4294967296L)) {
            return this.f.b(PackedLongs.getValue(j));
        }
        throw new IllegalStateException("Only Sp can convert to Px");
    }

    @Override
    public final int G(final float f) {
        return ReflectionHelper.roundToPx(f, this);
    }

    @Override
    public final long Q(final long j) {
        return ReflectionHelper.toDpSize(j, this);
    }

    @Override
    public final float U(final long j) {
        return ReflectionHelper.toDp(j, this);
    }

    @Override
    public final long a0(final float f) {
        // The input is divided by a before f sees it. For example, with a = 2, a0(10) passes 5 to
        // f.a.
        final float f2 = this.f.a(g0(f));
        return FloatStateFactory.pack(4294967296L, f2);
    }

    @Override
    public final float c() {
        return this.a;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bq)) {
            return false;
        }
        final Bq other = (Bq) obj;
        final float f = other.a;
        if (Float.compare(this.a, f) != 0) {
            return false;
        }
        final float f2 = other.b;
        if (Float.compare(this.b, f2) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.f, other.f)) {
            return false;
        }
        return true;
    }

    @Override
    public final float x(float f) {
        return c() * f;
    }

    @Override
    public final float f0(int px) {
        // There is no guard for a zero a, so float division gives infinity or NaN instead of
        // throwing. With a = 2, f0(20) returns 10, the inverse of x(10) = 20.
        return px / c();
    }

    @Override
    public final float g0(float i) {
        return i / c();
    }

    @Override
    public final int hashCode() {
        // Folds in a's bits, then b, then f's hash with multiplier 31, covering the same three
        // fields that equals compares.
        return this.f.hashCode() + ReflectionHelper.hashFloat(this.b, Float.floatToIntBits(this.a) * 31, 31);
    }

    @Override
    public final float n() {
        return this.b;
    }

    @Override
    public final String toString() {
        return "DensityWithConverter(density=" + this.a + ", fontScale=" + this.b + ", converter=" + this.f + ")";
    }

    @Override
    public final long w(final long j) {
        return ReflectionHelper.toSize(j, this);
    }
}
