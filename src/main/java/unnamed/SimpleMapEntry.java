/*
 * Unmodifiable key-value pair that exposes its fixed key and value as a map entry.
 */
package unnamed;

import java.io.Serializable;

public final class SimpleMapEntry extends MapEntryBase implements Serializable {

    public final Object key;
    public final Object value;

    public SimpleMapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object newValue) {
        // Always throws, so the pair can never be changed through the Map.Entry interface.
        throw new UnsupportedOperationException();
    }
}
