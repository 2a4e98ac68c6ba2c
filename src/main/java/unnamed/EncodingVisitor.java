/*
 * Writes a long or an object value under a descriptor, and each write returns a visitor.
 */
package unnamed;

import java.io.IOException;

public interface EncodingVisitor {
    EncodingVisitor writeLong(Descriptor descriptor, long value) throws IOException;

    EncodingVisitor writeObject(Descriptor descriptor, Object value) throws IOException;
}
