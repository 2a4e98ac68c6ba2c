/*
 * A value with one required string, email, converted to and from a kotlinx.serialization
 * structure. deserialize reads element 0, sets bit 1 in a mask and passes the mask to the
 * constructor that takes seen1, which throws if email was absent. The one-argument constructor
 * builds a value directly with no check. serialize opens a structure and calls write$Self, which
 * always writes email.
 */
package com.norlemex.tv.catalog;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class MagicStartWire {
    public static final int $stable = 0;
    private final String email;

    // Bit 0 of seen1 is set when the required email element was read.
    public MagicStartWire(int seen1, String email) {
        // Example: an empty object leaves seen1 = 0, so 0 & 1 = 0 and MissingFieldException is
        // thrown for email.
        if (1 != (seen1 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, com.norlemex.tv.catalog.MagicStartWire.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.email = email;
    }

    /**
     * Direct construction, with no mask and no presence check.
     */
    public MagicStartWire(String email) {
        this.email = email;
    }

    public static final void write$Self(com.norlemex.tv.catalog.MagicStartWire self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // The only element is required, so it is written every time.
        output.encodeStringElement(serialDesc, 0, self.email);
    }
    @Override
    public int hashCode() {
        // The hash is the hash of email alone, so email must be non-null here.
        int result = email.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MagicStartWire(email=" + email + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MagicStartWire)) return false;
        com.norlemex.tv.catalog.MagicStartWire that = (com.norlemex.tv.catalog.MagicStartWire) other;
        // Equality depends on email alone.
        if (!Intrinsics.areEqual(email, that.email)) return false;
        return true;
    }

    public final static class $serializer implements GeneratedSerializer {
        public final static com.norlemex.tv.catalog.MagicStartWire.$serializer INSTANCE = new com.norlemex.tv.catalog.MagicStartWire.$serializer();
        private final static kotlinx.serialization.descriptors.SerialDescriptor descriptor;
        public final static int $stable = 8;

        @Override
        public final KSerializer[] childSerializers() {
            // A single entry, for element 0.
            return new KSerializer[] { StringSerializer.INSTANCE };
        }

        @Override
        public final com.norlemex.tv.catalog.MagicStartWire deserialize(Decoder decoder) {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder it = decoder.beginStructure(descriptor);
            java.lang.Object email = null;
            // Only bit 1 can ever be set.
            int seen = 0;
            boolean decoding = true;
            while (decoding) {
                // Index -1 ends the loop, and any index other than 0 throws UnknownFieldException.
                int index = it.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        email = it.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            it.endStructure(descriptor);
            // The constructor checks seen before it stores email.
            return new com.norlemex.tv.catalog.MagicStartWire(seen, ((java.lang.String) email));
        }

        public final void serialize(Encoder encoder, com.norlemex.tv.catalog.MagicStartWire value) {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder it = encoder.beginStructure(descriptor);
            com.norlemex.tv.catalog.MagicStartWire.write$Self(value, it, descriptor);
            // Closes the structure after write$Self has written its one element.
            it.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, java.lang.Object obj) {
            // Casts and forwards; any other type throws ClassCastException.
            serialize(encoder, ((com.norlemex.tv.catalog.MagicStartWire) obj));
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
            super();
        }

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return $serializer.descriptor;
        }

        static {
            // One required element, whose index 0 matches the decode switch and write$Self.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.MagicStartWire", INSTANCE, 1);
            serialDescriptor.addElement("email", false);
            descriptor = serialDescriptor;
        }
    }
    public static final Companion Companion = new Companion();

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<MagicStartWire> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared serializer instance.
            return $serializer.INSTANCE;
        }
    }
}
