/*
 * Serializes xs0 as one primitive short under the shared descriptor b. serialize writes field a
 * through an inline encoder, and deserialize reads a short back into a new xs0.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class Bs0 implements KSerializer {
    @Override
    public final Object deserialize(Decoder decoder) {
        // Decodes through the same descriptor b that serialize encodes with, so both directions
        // agree on the format.
        return new xs0(decoder.o(b).x());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return b;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        short s = ((xs0) obj).a;
        encoder.h(b).d(s);
    }

    public static final Bs0 a = new Bs0();
    public static final PrimitiveDescriptor b = SerialDescriptors.createDescriptor("kotlin.UShort", Th0.a);
}
