/*
 * Encodes values according to the kind chosen at construction: kind 1 writes a Map.Entry as two
 * fields, and every other kind rejects the value.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ValueEncoder {
    public final int kind;

    public MapEntryEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                // Kind 0 and the default branch both fail, naming the canonical class of the value
                // that had no encoder.
                throw new EncodeFailure("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1: {
                Map.Entry entry = (Map.Entry) obj;
                EncodingVisitor encodingVisitor = (EncodingVisitor) obj2;
                Object key = entry.getKey();

                // The key is written under KEY_FIELD before the value under VALUE_FIELD, both
                // through the visitor passed as the second argument.
                encodingVisitor.writeObject(ProtoWriter.KEY_FIELD, key);

                encodingVisitor.writeObject(ProtoWriter.VALUE_FIELD, entry.getValue());
                return;
            }
            default:
                throw new EncodeFailure("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
