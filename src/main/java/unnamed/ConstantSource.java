/*
 * A value source that resolves every request to ScaleMode.DEFAULT.
 */
package unnamed;

public final class ConstantSource implements ValueSource {
    @Override
    public final Object resolve(ResolveRequest request) {
        return ScaleMode.DEFAULT;
    }

    @Override
    public final boolean equals(Object other) {
        // Any two ConstantSource instances are equal, and hashCode returns DEFAULT's hash, so
        // equal instances share one hash.
        if (this == other) return true;
        if (!(other instanceof ConstantSource)) return false;
        ((ConstantSource) other).getClass();
        return ScaleMode.DEFAULT.equals(ScaleMode.DEFAULT);
    }

    @Override
    public final int hashCode() {
        return ScaleMode.DEFAULT.hashCode();
    }
}
