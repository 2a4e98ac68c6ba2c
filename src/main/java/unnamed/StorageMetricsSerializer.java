/*
 * Encodes a ConfigHolder by writing its settings through an EncodingVisitor under the
 * STORAGE_METRICS field descriptor. The descriptor is built once, named "storageMetrics", and
 * carries an unmodifiable map from i80.class to ga(1).
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

/** Encoder that writes the storage metrics field. */
public final class StorageMetricsSerializer implements kY {
    public static final StorageMetricsSerializer INSTANCE;
    public static final Nx STORAGE_METRICS;
    
    @Override
    public final void writeTo(Object value, Object visitor) throws IOException {
        ConfigHolder holder = (ConfigHolder)value;
        EncodingVisitor encoder = (EncodingVisitor)visitor;
        Nx codec = StorageMetricsSerializer.STORAGE_METRICS;
        Settings2 wrapper = holder.settings;
        encoder.writeObject(codec, wrapper);
    }
    
    static {
        INSTANCE = new StorageMetricsSerializer();
        final ga serializer = new ga(1);
        final HashMap map = new HashMap();
        map.put(i80.class, serializer);
        // Copying into a fresh HashMap before wrapping keeps later changes to map out of the
        // descriptor.
        STORAGE_METRICS = new Nx("storageMetrics", Collections.unmodifiableMap(new HashMap(map)));
    }
}
