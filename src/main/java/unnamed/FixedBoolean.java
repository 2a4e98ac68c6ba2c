/*
 * A Toggle that returns its stored value for every query, whatever the ScaleType; the no-argument
 * constructor starts it false.
 */
package unnamed;

public final class FixedBoolean implements Toggle {
    public boolean value;

    public FixedBoolean(boolean value) {
        this.value = value;
    }

    @Override
    public boolean isEnabled() {
        return this.value;
    }

    @Override
    public boolean isEnabledFor(ScaleType scaleType) {
        return this.value;
    }

    public FixedBoolean() {
        this(false);
    }
}
