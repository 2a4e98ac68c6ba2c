/*
 * DynamicValue that always resolves to the value it was built with, whatever state it is given.
 * Equality and hashing follow that one value.
 */
package unnamed;

public final class StaticValueHolder implements DynamicValue {
    public final Object value;

    public StaticValueHolder(Object obj) {
        this.value = obj;
    }

    @Override // unnamed.DynamicValue
    public final Object resolve(StateReader stateReader) {
        // The state reader is ignored, so repeated resolution always returns the same object.
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StaticValueHolder)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((StaticValueHolder) obj).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        // A null value hashes to 0, so every null holder hashes alike.
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        return "StaticValueHolder(value=" + this.value + ')';
    }
}
