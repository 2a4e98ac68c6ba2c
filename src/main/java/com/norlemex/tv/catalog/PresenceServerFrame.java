/*
 * Holds a frame with a type string plus optional reason and scope strings, and converts it through
 * the nested $serializer. Decoding marks each key found as a bit in a mask and passes it to the
 * only constructor, which defaults type to the empty string and the others to null. Encoding
 * through write$Self$app_release omits values equal to those defaults unless the format asks for
 * defaults. Callers read type and reason through getters. Scope is read only by equals, hashCode,
 * toString and encoding.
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
public final class PresenceServerFrame {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    /**
     * Holds the empty string, not null, when the type key is absent, so getType never returns null
     * for decoded frames.
     */
    private final String type;
    private final String reason;
    private final String scope;

    // Used by the serializer: bit n of the mask is set when property n was present in the input.
    public PresenceServerFrame(String type, String reason, String scope, int mask) {
        // The mask comes last in this constructor. Example: {"type":"bye","reason":"x"} gives mask
        // 3, so scope is null. An empty object gives mask 0, which makes type "" and both other
        // fields null.
        this.type = (mask & 1) == 0 ? "" : type;
        if ((mask & 2) == 0) {
            this.reason = null;
        } else {
            this.reason = reason;
        }
        if ((mask & 4) == 0) {
            this.scope = null;
        } else {
            this.scope = scope;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<PresenceServerFrame> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * May be null when the reason key was absent or explicitly null.
     */
    public final String getReason() {
        return this.reason;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PresenceServerFrame)) {
            return false;
        }
        PresenceServerFrame presenceServerFrame = (PresenceServerFrame) other;
        if (!Intrinsics.areEqual(this.type, presenceServerFrame.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, presenceServerFrame.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scope, presenceServerFrame.scope)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds type, reason and scope with the multiplier 31, with null counting as 0. An empty
        // frame hashes to 0 because "".hashCode() is 0.
        int result = this.type.hashCode() * 31;
        String reason = this.reason;
        result = (result + (reason == null ? 0 : reason.hashCode())) * 31;
        String scope = this.scope;
        return result + (scope != null ? scope.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("PresenceServerFrame(type=").append(this.type).append(", reason=").append(this.reason).append(", scope=").append(this.scope).append(")").toString();
    }

    /**
     * shouldEncodeElementDefault is true when the format writes defaults, as Json with
     * encodeDefaults does. Otherwise an empty type and a null reason or scope are left out, so an
     * empty frame encodes as an empty object.
     */
    public static final void write$Self$app_release(PresenceServerFrame self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.type, "")) {
            output.encodeStringElement(serialDesc, 0, self.type);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.reason != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.reason);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.scope != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.scope);
        }
    }

    /**
     * Holds one stateless instance behind a private constructor. INSTANCE precedes the static
     * block, so it is set before the descriptor is built with it.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // All three keys are marked optional. Their order gives the indices 0 for type, 1 for
            // reason and 2 for scope, used by deserialize, childSerializers and
            // write$Self$app_release.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.PresenceServerFrame", INSTANCE, 3);
            serialDesc.addElement("type", true);
            serialDesc.addElement("reason", true);
            serialDesc.addElement("scope", true);
            descriptor = serialDesc;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer string = StringSerializer.INSTANCE;
            // Lists serializers in index order. Type is a plain string, while reason and scope are
            // nullable so an explicit null decodes.
            return new KSerializer[]{string, BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string)};
        }

        @Override
        public final PresenceServerFrame deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            boolean reading = true;
            int mask = 0;
            String type = null;
            String reason = null;
            String scope = null;
            while (reading) {
                // Returns -1 when the structure ends, otherwise the index of the next key in input
                // order.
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
                        reason = (String) input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, reason);
                        mask |= 2;
                        break;
                    case 2:
                        scope = (String) input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, scope);
                        mask |= 4;
                        break;
                    // Any index outside 0 to 2 aborts with UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // The arguments follow the field order with the mask last, matching this class's only
            // constructor.
            return new PresenceServerFrame(type, reason, scope, mask);
        }

        public final void serialize(Encoder encoder, PresenceServerFrame self) {
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            PresenceServerFrame.write$Self$app_release(self, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge for KSerializer. Any other value type fails with ClassCastException.
            serialize(encoder, (PresenceServerFrame) value);
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
