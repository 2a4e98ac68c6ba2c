/*
 * A value with two required strings, email and password, converted to and from a
 * kotlinx.serialization structure. deserialize reads both elements by index, records them in a bit
 * mask and passes it to the constructor that takes seen1 last, which throws when either element is
 * missing. The two-argument constructor builds a value directly, with no mask check. serialize
 * opens a structure and calls write$Self, which always writes both elements.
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
public final class LoginRequestWire {
    public static final int $stable = 0;
    /**
     * Element 0; decoding requires it.
     */
    private final String email;
    private final String password;

    // Bit n of seen1 is set when element n was read; both elements are required.
    public LoginRequestWire(String email, String password, int seen1) {
        // Both bits must be set. For example, seen = 2 (password only) gives 2 & 3 = 2 and throws
        // MissingFieldException naming email.
        if (3 != (seen1 & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 3, com.norlemex.tv.catalog.LoginRequestWire.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.email = email;
        this.password = password;
    }

    /**
     * Takes no mask, so it makes no presence check.
     */
    public LoginRequestWire(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public static final void write$Self(com.norlemex.tv.catalog.LoginRequestWire self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Neither element is optional, so both are written every time without asking
        // shouldEncodeElementDefault.
        output.encodeStringElement(serialDesc, 0, self.email);
        output.encodeStringElement(serialDesc, 1, self.password);
    }
    @Override
    public int hashCode() {
        // A 31-multiplier fold over both strings. Both are dereferenced directly, so they must be
        // non-null.
        int result = email.hashCode();
        result = result * 31 + password.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LoginRequestWire(email=" + email + ", password=" + password + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoginRequestWire)) return false;
        com.norlemex.tv.catalog.LoginRequestWire that = (com.norlemex.tv.catalog.LoginRequestWire) other;
        if (!Intrinsics.areEqual(email, that.email)) return false;
        if (!Intrinsics.areEqual(password, that.password)) return false;
        return true;
    }

    public final static class $serializer implements GeneratedSerializer {
        public final static com.norlemex.tv.catalog.LoginRequestWire.$serializer INSTANCE = new com.norlemex.tv.catalog.LoginRequestWire.$serializer();
        private final static kotlinx.serialization.descriptors.SerialDescriptor descriptor;
        public final static int $stable = 8;

        @Override
        public final KSerializer[] childSerializers() {
            // One string serializer per element, in index order.
            return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE };
        }

        @Override
        public final com.norlemex.tv.catalog.LoginRequestWire deserialize(Decoder decoder) {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder it = decoder.beginStructure(descriptor);
            java.lang.Object email = null;
            java.lang.Object password = null;
            // seen collects bit 1 for email and bit 2 for password, and the constructor checks it
            // against 3.
            int seen = 0;
            boolean decoding = true;
            while (decoding) {
                int index = it.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        email = it.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        password = it.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        break;
                    default:
                        // Any index other than -1, 0 or 1 throws UnknownFieldException instead of
                        // being skipped.
                        throw new UnknownFieldException(index);
                }
            }
            it.endStructure(descriptor);
            // The arguments follow the constructor's order, with seen last.
            return new com.norlemex.tv.catalog.LoginRequestWire(((java.lang.String) email), ((java.lang.String) password), seen);
        }

        public final void serialize(Encoder encoder, com.norlemex.tv.catalog.LoginRequestWire value) {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder it = encoder.beginStructure(descriptor);
            com.norlemex.tv.catalog.LoginRequestWire.write$Self(value, it, descriptor);
            // Closes the structure that write$Self wrote into.
            it.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, java.lang.Object obj) {
            serialize(encoder, ((com.norlemex.tv.catalog.LoginRequestWire) obj));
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
            // Both elements are marked required (false), which the constructor's mask of 3
            // enforces.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.LoginRequestWire", INSTANCE, 2);
            serialDescriptor.addElement("email", false);
            serialDescriptor.addElement("password", false);
            descriptor = serialDescriptor;
        }
    }
    public static final Companion Companion = new Companion();

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<LoginRequestWire> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared serializer instance.
            return $serializer.INSTANCE;
        }
    }
}
