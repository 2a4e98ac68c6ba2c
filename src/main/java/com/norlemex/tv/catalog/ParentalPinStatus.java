/*
 * Holds one boolean, configured, serialized as "configured" through kotlinx.serialization, where
 * it is optional and defaults to false. $serializer.deserialize reads the element if present and
 * records it as bit 0 of a mask. It passes the mask and the value to the (int, boolean)
 * constructor, which falls back to false when the bit is clear. Encoding through
 * write$Self$shared_release omits the element when it is false, unless the encoder is set to write
 * defaults. The (int, boolean) constructor is the only one in the class.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class ParentalPinStatus {
    public static final Companion Companion = new Companion();
    public static final int $stable = 0;
    /**
     * Is false whenever the input omits "configured", as well as when it carries false.
     */
    private final boolean configured;

    public final boolean getConfigured() {
        return this.configured;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances are equal exactly when they hold the same configured value.
        return (obj instanceof ParentalPinStatus) && this.configured == ((ParentalPinStatus) obj).configured;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so this matches
        // Boolean.valueOf(configured).hashCode().
        return this.configured ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "ParentalPinStatus(configured=" + this.configured + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

    static {
        // The single element is optional (true), so an input with no elements still decodes.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ParentalPinStatus", INSTANCE, 1);
        pluginGeneratedSerialDescriptor.addElement("configured", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

        @Override
        public final KSerializer[] childSerializers() {
            // Index 0 maps to the boolean serializer, matching the one element in the descriptor.
            return new KSerializer[]{BooleanSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ParentalPinStatus deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            int mask = 0;
            // Stays false unless the element is read. The constructor ignores it anyway when bit 0
            // is clear.
            boolean value = false;
            boolean reading = true;
            while (reading) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else {
                    // Any index other than 0 lies outside the descriptor and aborts decoding.
                    if (iDecodeElementIndex != 0) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    value = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 0);
                    // A repeated element overwrites value, so the last one wins.
                    mask |= 1;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // Example: an empty structure gives mask 0 and configured false, while an input
            // carrying configured true gives mask 1 and configured true.
            return new ParentalPinStatus(mask, value);
        }

        public final void serialize(Encoder encoder, ParentalPinStatus parentalPinStatus) {
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor2);
            // Element writing is delegated to the static writer, bracketed by beginStructure and
            // endStructure.
            ParentalPinStatus.write$Self$shared_release(parentalPinStatus, compositeEncoderBeginStructure, descriptor2);
            compositeEncoderBeginStructure.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (ParentalPinStatus) obj);
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<ParentalPinStatus> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final void write$Self$shared_release(ParentalPinStatus parentalPinStatus, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // false is the default and is skipped unless defaults are encoded.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || parentalPinStatus.configured) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 0, parentalPinStatus.configured);
        }
    }

    // Used by the serializer; bit 0 of mask tells whether "configured" was read.
    public ParentalPinStatus(int mask, boolean configured) {
        // Bit 0 clear applies the default false regardless of the argument, so new
        // ParentalPinStatus(0, true) holds false. No missing-field exception is possible here
        // because the field is optional.
        if ((mask & 1) == 0) {
            this.configured = false;
        } else {
            this.configured = configured;
        }
    }
}
