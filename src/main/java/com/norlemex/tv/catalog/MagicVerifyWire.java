/*
 * A value with three nullable strings, email, code and token, each optional, converted to and from
 * a kotlinx.serialization structure. deserialize reads elements by index, sets one bit per element
 * and passes the mask last to the four-argument constructor, which stores null for any unread
 * element. The three-argument constructor stores its arguments directly. serialize opens a
 * structure and calls write$Self, which writes only non-null values unless defaults are requested,
 * so an all-null value encodes as an empty structure and decodes back as an equal value.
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class MagicVerifyWire {
    public static final int $stable = 0;
    /**
     * Element 0; null when absent or sent as null.
     */
    private final String email;
    private final String code;
    private final String token;

    // Bit n of seen1 is set when element n was read; missing elements stay null.
    public MagicVerifyWire(String email, String code, String token, int seen1) {
        // No element is required, so there is no missing-field check. For example, seen1 = 6 (code
        // and token) leaves email null.
        if ((seen1 & 1) == 0) {
            this.email = null;
        } else {
            this.email = email;
        }
        if ((seen1 & 2) == 0) {
            this.code = null;
        } else {
            this.code = code;
        }
        if ((seen1 & 4) == 0) {
            this.token = null;
        } else {
            this.token = token;
        }
    }

    /**
     * Stores its arguments directly; any of them may be null.
     */
    public MagicVerifyWire(String email, String code, String token) {
        this.email = email;
        this.code = code;
        this.token = token;
    }

    // Elements are written only when non-null or when the output asks for defaults.
    public static final void write$Self(com.norlemex.tv.catalog.MagicVerifyWire self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.email != null) {
            // null is the default, so an absent element and an explicit null both decode to null.
            // When defaults are requested, encodeNullableSerializableElement writes the null
            // itself.
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.email);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.code != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.code);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.token != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.token);
        }
    }
    @Override
    public int hashCode() {
        // Any of the three may be null and then contributes 0; for example, (null, null, null)
        // hashes to 0.
        int result = email == null ? 0 : email.hashCode();
        result = result * 31 + (code == null ? 0 : code.hashCode());
        result = result * 31 + (token == null ? 0 : token.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MagicVerifyWire(email=" + email + ", code=" + code + ", token=" + token + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MagicVerifyWire)) return false;
        com.norlemex.tv.catalog.MagicVerifyWire that = (com.norlemex.tv.catalog.MagicVerifyWire) other;
        // Intrinsics.areEqual counts two nulls as equal, so two all-null values are equal.
        if (!Intrinsics.areEqual(email, that.email)) return false;
        if (!Intrinsics.areEqual(code, that.code)) return false;
        if (!Intrinsics.areEqual(token, that.token)) return false;
        return true;
    }

    public final static class $serializer implements GeneratedSerializer {
        public final static com.norlemex.tv.catalog.MagicVerifyWire.$serializer INSTANCE = new com.norlemex.tv.catalog.MagicVerifyWire.$serializer();
        private final static kotlinx.serialization.descriptors.SerialDescriptor descriptor;
        public final static int $stable = 8;

        @Override
        public final KSerializer[] childSerializers() {
            // Every element is wrapped as nullable because null is a legal value for each field.
            return new KSerializer[] { BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE) };
        }

        @Override
        public final com.norlemex.tv.catalog.MagicVerifyWire deserialize(Decoder decoder) {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder it = decoder.beginStructure(descriptor);
            java.lang.Object email = null;
            java.lang.Object code = null;
            java.lang.Object token = null;
            // Bits 1, 2 and 4 mark email, code and token.
            int seen = 0;
            boolean decoding = true;
            while (decoding) {
                int index = it.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        // The current local is passed as the previous value. A repeated index
                        // overwrites it while its bit stays set.
                        email = it.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, ((java.lang.String) email));
                        seen |= 1;
                        break;
                    case 1:
                        code = it.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, ((java.lang.String) code));
                        seen |= 2;
                        break;
                    case 2:
                        token = it.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, ((java.lang.String) token));
                        seen |= 4;
                        break;
                    default:
                        // Indices above 2 throw UnknownFieldException instead of being skipped.
                        throw new UnknownFieldException(index);
                }
            }
            it.endStructure(descriptor);
            // seen goes last to match the constructor's parameter order.
            return new com.norlemex.tv.catalog.MagicVerifyWire(((java.lang.String) email), ((java.lang.String) code), ((java.lang.String) token), seen);
        }

        public final void serialize(Encoder encoder, com.norlemex.tv.catalog.MagicVerifyWire value) {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder it = encoder.beginStructure(descriptor);
            com.norlemex.tv.catalog.MagicVerifyWire.write$Self(value, it, descriptor);
            // Closes the structure that write$Self filled.
            it.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, java.lang.Object obj) {
            // Casts and forwards; any other type throws ClassCastException.
            serialize(encoder, ((com.norlemex.tv.catalog.MagicVerifyWire) obj));
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // There are no type parameters, so the array is empty.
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
            // All three elements are optional (true), and their order here fixes the indices 0 to
            // 2 that both directions use.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.MagicVerifyWire", INSTANCE, 3);
            serialDescriptor.addElement("email", true);
            serialDescriptor.addElement("code", true);
            serialDescriptor.addElement("token", true);
            descriptor = serialDescriptor;
        }
    }
    public static final Companion Companion = new Companion();

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<MagicVerifyWire> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared serializer instance.
            return $serializer.INSTANCE;
        }
    }
}
