/*
 * Holds a presence message that carries only a type string, converted through the nested
 * $serializer. The type has no default. Decoding sets a mask bit when the key is seen, and the
 * mask constructor raises a missing-field error when it is not. Encoding always writes the key, so
 * a round trip keeps the exact type string.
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
public final class PresenceSignal {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    private final String type;

    /**
     * Stores the type as given, with no check.
     */
    public PresenceSignal(String type) {
        this.type = type;
    }

    // Used by the serializer; "type" is required, so a missing bit 0 is reported as an error.
    public PresenceSignal(int mask, String type) {
        // Bit 0 is the only bit. A mask of 0, for example from decoding {}, goes to
        // throwMissingFieldException together with the expected mask 1 and the descriptor, so the
        // error can name the missing "type" key.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, $serializer.INSTANCE.getDescriptor());
            // Keeps the branch from falling through to the assignment if the call above ever
            // returned. Throwing null raises a NullPointerException.
            throw null;
        }
        this.type = type;
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<PresenceSignal> serializer() {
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
        if (!(other instanceof PresenceSignal)) {
            return false;
        }
        return Intrinsics.areEqual(this.type, ((PresenceSignal) other).type);
    }

    @Override
    public final int hashCode() {
        // The hash is just the type's hash, consistent with equals comparing only type.
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "PresenceSignal(type=" + this.type + ")";
    }

    /**
     * There is no default check here: type is written every time because the descriptor marks it
     * required.
     */
    public static final void write$Self$app_release(PresenceSignal self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.type);
    }

    public static final class $serializer implements GeneratedSerializer {
        /**
         * Holds one stateless instance; it is declared before the static block, so the descriptor
         * is built with a non-null serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.PresenceSignal", INSTANCE, 1);
            // The false flag marks type as required. That is why it has no default and why the
            // mask constructor reports its absence.
            serialDesc.addElement("type", false);
            descriptor = serialDesc;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final PresenceSignal deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            boolean reading = true;
            int mask = 0;
            String type = null;
            while (reading) {
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        type = input.decodeStringElement(serialDesc, 0);
                        // Assigns instead of OR-ing because bit 0 is the only bit. A repeated key
                        // keeps the last value read.
                        mask = 1;
                        break;
                    default:
                        // Any index other than 0 aborts with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // The mask constructor, not this loop, rejects input in which type never appeared.
            return new PresenceSignal(mask, type);
        }

        public final void serialize(Encoder encoder, PresenceSignal self) {
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            PresenceSignal.write$Self$app_release(self, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (PresenceSignal) value);
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
