package com.norlemex.tv.catalog;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Compose;
import unnamed.ContextUtils;
import unnamed.FlowCollectKt;
import unnamed.Intrinsics;
import unnamed.PluginSerializer;
import unnamed.SerializerMarker;
import unnamed.StringCodec;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.SyntheticDescriptor;
import unnamed.UnknownFieldException;

/**
 * Wire form of a bare signal carrying only a type, which is required and has no default, unlike
 * the other presence messages.
 */
public final class PresenceSignal {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    private final String type;

    public PresenceSignal(String type) {
        this.type = type;
    }

    // Used by the serializer; "type" is required, so a missing bit 0 is reported as an error.
    public PresenceSignal(int mask, String type) {
        if (1 != (mask & 1)) {
            ContextUtils.throwMissingFields(mask, 1, $serializer.INSTANCE.getDescriptor());
            // Ends the branch so a missing type never reaches the assignment below. It runs only
            // if the call above returns, and then throws a NullPointerException.
            throw null;
        }
        this.type = type;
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
        // Relies on type being non-null.
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return Compose.concat("PresenceSignal(type=", this.type, ")");
    }

    public static final void write$Self$app_release(PresenceSignal self, StructureEncoder output, SerialDescriptor serialDesc) {
        // Written unconditionally, because a required property has no default to omit and the
        // decoder rejects input without it.
        output.writeString(serialDesc, 0, self.type);
    }

    @SerializerMarker
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            SyntheticDescriptor serialDesc = new SyntheticDescriptor("com.norlemex.tv.catalog.PresenceSignal", INSTANCE, 1);
            // false marks type as required, matching the missing-field check in the mask
            // constructor.
            serialDesc.addElement("type", false);
            descriptor = serialDesc;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringCodec.INSTANCE};
        }

        @Override
        public final PresenceSignal deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = $serializer.descriptor;
            StructureDecoder input = decoder.beginStructure(serialDesc);
            boolean reading = true;
            int mask = 0;
            String type = null;
            while (reading) {
                int index = input.nextIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        type = input.readString(serialDesc, 0);
                        // Plain assignment is enough, since type is the only property and bit 0
                        // the only bit.
                        mask = 1;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.finish(serialDesc);
            // Input without a type key reaches the constructor with mask 0 and fails there.
            return new PresenceSignal(mask, type);
        }

        public final void serialize(Encoder encoder, PresenceSignal self) {
            SerialDescriptor serialDesc = $serializer.descriptor;
            StructureEncoder output = encoder.beginStructure(serialDesc);
            PresenceSignal.write$Self$app_release(self, output, serialDesc);
            output.finish();
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return FlowCollectKt.EMPTY_SERIALIZERS;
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
