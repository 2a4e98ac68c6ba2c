/*
 * Wraps a BooleanState as a DynamicValue. evaluate ignores the StateReader and returns the state's
 * current value. Equality and hash delegate to the wrapped state, so holders of equal states are
 * interchangeable.
 */
package unnamed;

public final class Bu implements DynamicValue {
    public final BooleanState a;

    public Bu(BooleanState booleanState) {
        this.a = booleanState;
    }

    @Override
    public final Object evaluate(StateReader stateReader) {
        // The value is read fresh on each call, never cached in this holder.
        return this.a.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bu)) {
            return false;
        }
        if (!this.a.equals(((Bu) obj).a)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicValueHolder(state=" + this.a + ")";
    }
}
