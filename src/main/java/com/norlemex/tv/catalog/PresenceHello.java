/*
 * Holds a presence hello message with a type tag, an optional viewer id and an optional app
 * version, and converts it to and from kotlinx.serialization formats through the nested
 * $serializer. Decoding walks the element indices, records each key it finds as a bit in a mask,
 * and passes both to the mask constructor, which fills absent keys with defaults. Encoding goes
 * through write$Self$app_release, which leaves out values equal to their defaults unless the
 * format asks for defaults. The descriptor's element order fixes the indices used in both
 * directions: 0 is type, 1 is viewer_id and 2 is app_version.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class PresenceHello {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    private final String type;
    private final String viewerId;
    private final Integer appVersion;

    // Used by the serializer: bit n of the mask is set when property n was present in the input.
    public PresenceHello(int mask, String type, String viewerId, Integer appVersion) {
        // Example: the input {"viewer_id":"v1"} gives mask 2. Bit 0 is clear, so type becomes
        // "hello", viewerId is "v1" and appVersion stays null.
        this.type = (mask & 1) == 0 ? "hello" : type;
        if ((mask & 2) == 0) {
            this.viewerId = null;
        } else {
            this.viewerId = viewerId;
        }
        if ((mask & 4) == 0) {
            this.appVersion = null;
        } else {
            this.appVersion = appVersion;
        }
    }

    /**
     * The parameter order is appVersion then viewerId, the reverse of the field and wire order.
     * Type is always "hello", so a hello built here is written without a type key unless the
     * format requests defaults.
     */
    public PresenceHello(Integer appVersion, String viewerId) {
        this.type = "hello";
        this.viewerId = viewerId;
        this.appVersion = appVersion;
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<PresenceHello> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PresenceHello)) {
            return false;
        }
        PresenceHello presenceHello = (PresenceHello) other;
        if (!Intrinsics.areEqual(this.type, presenceHello.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.viewerId, presenceHello.viewerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appVersion, presenceHello.appVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the multiplier 31 in the order type, viewerId, appVersion, and a
        // null counts as 0. A hello with both optional fields null hashes to "hello".hashCode() *
        // 31 * 31.
        int result = this.type.hashCode() * 31;
        String viewerId = this.viewerId;
        result = (result + (viewerId == null ? 0 : viewerId.hashCode())) * 31;
        Integer appVersion = this.appVersion;
        return result + (appVersion != null ? appVersion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("PresenceHello(type=").append(this.type).append(", viewerId=").append(this.viewerId).append(", appVersion=")
                .append(this.appVersion).append(")").toString();
    }

    /**
     * Writes only the elements that differ from their defaults. shouldEncodeElementDefault returns
     * true when the format is set to write defaults, as Json with encodeDefaults is, and then
     * every element is written.
     */
    public static final void write$Self$app_release(PresenceHello self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // A type of "hello" is skipped here. Decoding the output restores it, because bit 0 of the
        // mask stays clear.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.type, "hello")) {
            output.encodeStringElement(serialDesc, 0, self.type);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.viewerId != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.viewerId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.appVersion != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, self.appVersion);
        }
    }

    /**
     * Holds one stateless instance behind a private constructor. INSTANCE is declared before the
     * static block, so it is already set when the descriptor is built with it.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // This element order defines the indices that deserialize, childSerializers and
            // write$Self$app_release use. The true flag marks each key as optional, so an absent
            // key falls back to its default instead of failing.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.PresenceHello", INSTANCE, 3);
            serialDesc.addElement("type", true);
            serialDesc.addElement("viewer_id", true);
            serialDesc.addElement("app_version", true);
            descriptor = serialDesc;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer string = StringSerializer.INSTANCE;
            return new KSerializer[]{string, BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }

        @Override
        public final PresenceHello deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            boolean reading = true;
            int mask = 0;
            String type = null;
            String viewerId = null;
            Integer appVersion = null;
            while (reading) {
                // decodeElementIndex returns -1 at the end of the structure and otherwise the
                // index of the next key found, so keys may arrive in any order.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        type = input.decodeStringElement(serialDesc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        viewerId = (String) input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, viewerId);
                        mask |= 2;
                        break;
                    case 2:
                        appVersion = (Integer) input.decodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, appVersion);
                        mask |= 4;
                        break;
                    // Any index outside 0 to 2 stops decoding with UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            return new PresenceHello(mask, type, viewerId, appVersion);
        }

        public final void serialize(Encoder encoder, PresenceHello self) {
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            PresenceHello.write$Self$app_release(self, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point from the KSerializer interface. Passing anything other than a
            // PresenceHello fails with ClassCastException.
            serialize(encoder, (PresenceHello) value);
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
