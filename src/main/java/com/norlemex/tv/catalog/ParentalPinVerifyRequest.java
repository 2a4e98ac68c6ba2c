/*
 * Carries one required pin string, serialized as "pin" through kotlinx.serialization.
 * $serializer.deserialize reads elements by index until the decoder reports the end, and records
 * whether "pin" was seen as bit 0 of a mask. The (int, String) constructor then throws a
 * missing-field exception when that bit is clear. Encoding passes through
 * write$Self$shared_release, which always writes the pin as element 0. Companion and the static
 * serializer() return the single shared $serializer.INSTANCE.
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
public final class ParentalPinVerifyRequest {
    /**
     * Required and expected to be non-null, since hashCode calls pin.hashCode() without a null
     * check.
     */
    private final String pin;

    public static final Companion Companion = new Companion();

    public static final int $stable = 0;

    public ParentalPinVerifyRequest(String pin) {
        this.pin = pin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParentalPinVerifyRequest)) {
            return false;
        }
        // The null-tolerant Intrinsics.areEqual makes two requests equal exactly when their pins
        // are.
        return Intrinsics.areEqual(this.pin, ((ParentalPinVerifyRequest) obj).pin);
    }

    @Override
    public final int hashCode() {
        return this.pin.hashCode();
    }

    @Override
    public final String toString() {
        return "ParentalPinVerifyRequest(pin=" + this.pin + ")";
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
        // INSTANCE is assigned earlier in textual order, so it is set here. The count 1 must match
        // the one addElement call, and false marks "pin" as required.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ParentalPinVerifyRequest", INSTANCE, 1);
        pluginGeneratedSerialDescriptor.addElement("pin", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

        @Override
        public final KSerializer[] childSerializers() {
            // Index 0 maps to the string serializer, matching the one element in the descriptor.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ParentalPinVerifyRequest deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            String pin = null;
            int reading = 1;
            int mask = 0;
            // Loops until decodeElementIndex returns -1, the end-of-structure signal. The returned
            // index selects the field.
            while (reading != 0) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = 0;
                } else {
                    // Any index other than 0 lies outside the descriptor and aborts decoding.
                    if (iDecodeElementIndex != 0) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    pin = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    // A repeated "pin" element overwrites the earlier value, and the mask stays 1.
                    mask = 1;
                }
            }
            // Closes the structure opened by beginStructure and must come after the loop, before
            // the result is built.
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // For an input with no elements the mask stays 0, so the constructor below throws a
            // missing-field exception for "pin".
            return new ParentalPinVerifyRequest(mask, pin);
        }

        public final void serialize(Encoder encoder, ParentalPinVerifyRequest parentalPinVerifyRequest) {
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor2);
            // Element writing is delegated to the static writer, bracketed by beginStructure and
            // endStructure.
            ParentalPinVerifyRequest.write$Self$shared_release(parentalPinVerifyRequest, compositeEncoderBeginStructure, descriptor2);
            compositeEncoderBeginStructure.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped interface entry point. An argument of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (ParentalPinVerifyRequest) obj);
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<ParentalPinVerifyRequest> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Every call returns the same singleton, which holds no per-instance state.
            return $serializer.INSTANCE;
        }
    }

    public static final void write$Self$shared_release(ParentalPinVerifyRequest parentalPinVerifyRequest, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // Written unconditionally because "pin" is required and has no default to skip.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, parentalPinVerifyRequest.pin);
    }

    // Used by the serializer; bit 0 of mask tells whether "pin" was read.
    public ParentalPinVerifyRequest(int mask, String pin) {
        // Bit 0 clear means "pin" never arrived, and throwMissingFieldException reports it against
        // the descriptor. The throw null after it only ends the branch, so the final field is
        // never left unassigned.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.pin = pin;
    }
}
