/*
 * MagnetFlow that always reports the fixed boolean given at construction, boxed as a Boolean.
 */
package unnamed;

public final class ConstantBoolean implements MagnetFlow {
    public final boolean value;

    public ConstantBoolean(boolean bool) {
        this.value = bool;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
