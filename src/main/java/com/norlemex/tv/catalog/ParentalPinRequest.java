/*
 * Carries a required pin and an optional, nullable currentPin, serialized as "pin" and
 * "current_pin" through kotlinx.serialization. $serializer.deserialize reads elements by index
 * into locals and marks each one seen as a bit in a mask: 1 for pin and 2 for current_pin. It
 * passes the mask to the (String, String, int) constructor, which throws when pin is missing and
 * uses null for an absent current_pin. Encoding through write$Self$shared_release always writes
 * pin, and writes current_pin only when it is non-null or the encoder asks for defaults. Companion
 * and the static serializer() return the shared $serializer.INSTANCE.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ParentalPinRequest {
    /**
     * Nullable: it is null when a caller passes null and when "current_pin" is absent from the
     * input.
     */
    private final String currentPin;
    /**
     * Required and expected to be non-null, since hashCode calls pin.hashCode() without a null
     * check.
     */
    private final String pin;

    public static final Companion Companion = new Companion();

    public static final int $stable = 0;

    /**
     * Parameters arrive as (pin, currentPin), the reverse of the field declaration order above,
     * and currentPin may be null.
     */
    public ParentalPinRequest(String pin, String currentPin) {
        this.pin = pin;
        this.currentPin = currentPin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParentalPinRequest)) {
            return false;
        }
        ParentalPinRequest parentalPinRequest = (ParentalPinRequest) obj;
        // Two requests are equal when both fields match under the null-tolerant
        // Intrinsics.areEqual.
        return Intrinsics.areEqual(this.pin, parentalPinRequest.pin) && Intrinsics.areEqual(this.currentPin, parentalPinRequest.currentPin);
    }

    @Override
    public final int hashCode() {
        // The result is pin.hashCode()*31 plus the hash of currentPin, or plus 0 when currentPin
        // is null.
        int iHashCode = this.pin.hashCode() * 31;
        String currentPin = this.currentPin;
        return iHashCode + (currentPin == null ? 0 : currentPin.hashCode());
    }

    @Override
    public final String toString() {
        return "ParentalPinRequest(pin=" + this.pin + ", currentPin=" + this.currentPin + ")";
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
        // Index 0 is "pin" (required, false) and index 1 is "current_pin" (optional, true). The
        // count 2 must match the addElement calls and the childSerializers order.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ParentalPinRequest", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.addElement("pin", false);
        pluginGeneratedSerialDescriptor.addElement("current_pin", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializers = StringSerializer.INSTANCE;
            // current_pin uses a nullable wrapper, so an explicit null in the input decodes
            // instead of failing.
            return new KSerializer[]{stringSerializers, BuiltinSerializersKt.getNullable(stringSerializers)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ParentalPinRequest deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // Holds the pin value until the constructor call. It stays null if "pin" never
            // arrives, which the mask check then rejects.
            String strDecodeStringElement = null;
            String currentPin = null;
            boolean reading = true;
            int mask = 0;
            while (reading) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    strDecodeStringElement = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                } else {
                    // Indices other than 0 and 1 lie outside the descriptor and abort decoding.
                    if (iDecodeElementIndex != 1) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    // The previous value is passed as the old value, so a repeated element
                    // replaces it. An explicit null is stored and still sets bit 2.
                    currentPin = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, currentPin);
                    mask |= 2;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // Example: input with only "pin" gives mask 1, so currentPin becomes null. Input with
            // only "current_pin" gives mask 2, and the constructor throws a missing-field
            // exception.
            return new ParentalPinRequest(strDecodeStringElement, currentPin, mask);
        }

        public final void serialize(Encoder encoder, ParentalPinRequest parentalPinRequest) {
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor2);
            // Element writing is delegated to the static writer, bracketed by beginStructure and
            // endStructure.
            ParentalPinRequest.write$Self$shared_release(parentalPinRequest, compositeEncoderBeginStructure, descriptor2);
            compositeEncoderBeginStructure.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped interface entry point. An argument of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (ParentalPinRequest) obj);
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<ParentalPinRequest> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final void write$Self$shared_release(ParentalPinRequest parentalPinRequest, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // pin is required and is always written as element 0, before the optional element.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, parentalPinRequest.pin);
        // The optional current PIN is written only when set or when defaults are encoded.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || parentalPinRequest.currentPin != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, parentalPinRequest.currentPin);
        }
    }

    // Used by the serializer; each bit of mask tells whether the matching field was read.
    public ParentalPinRequest(String pin, String currentPin, int mask) {
        // Bit 0 clear means "pin" never arrived, and throwMissingFieldException reports it. The
        // throw null after it only ends the branch, so no final field is left unassigned.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.pin = pin;
        // Bit 1 clear means "current_pin" was absent, so the default null replaces the parameter.
        if ((mask & 2) == 0) {
            this.currentPin = null;
        } else {
            this.currentPin = currentPin;
        }
    }
}
