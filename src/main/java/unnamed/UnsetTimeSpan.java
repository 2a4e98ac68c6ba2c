/*
 * Singleton Eo0 that stands for an unset value: a() gives NaN, b() returns Pi.g, e() returns null,
 * and for the shared instance d() returns the supplied function's result instead.
 */
package unnamed;

public final class UnsetTimeSpan implements Eo0 {
    public static final UnsetTimeSpan INSTANCE = new UnsetTimeSpan();

    @Override
    public final float a() {
        return Float.NaN;
    }

    @Override
    public final long b() {
        int ignored = Pi.h;
        return Pi.g;
    }

    @Override
    public final Eo0 c(Eo0 other) {
        // Combination with another value is left to OW.a.
        return OW.a(this, other);
    }

    @Override
    public final Eo0 d(WA function0) {
        return !equals(INSTANCE) ? this : (Eo0) function0.a();
    }

    @Override
    public final l10 e() {
        return null;
    }
}
