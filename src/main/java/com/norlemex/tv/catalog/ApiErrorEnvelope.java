/*
 * Wraps the server error payload as a single optional error object, matching JSON of the form {
 * "error": { ... } }. Decoding delegates the inner object to ApiErrorBody's serializer and records
 * through a mask bit whether the key was present. The mask constructor then keeps or nulls the
 * body. Encoding omits a null body unless the format asks for defaults. Equality and hashing defer
 * to the nested body.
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
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Envelope for the server error body — `{ "error": { "code", "message" } }`.
 */
@Serializable
public final class ApiErrorEnvelope {
    public static final int $stable = 0;
    /**
     * Element 0; null when the key is absent or given as JSON null.
     */
    private final com.norlemex.tv.catalog.ApiErrorBody error;
    public static final com.norlemex.tv.catalog.ApiErrorEnvelope.Companion Companion = new Companion();

    /** Used by the serializer; bit 0 of seenMask is set when the error was read, otherwise it stays null. */
    public ApiErrorEnvelope(int seenMask, com.norlemex.tv.catalog.ApiErrorBody error) {
        super();
        // Worked example: {} leaves the mask at 0 and error null. {"error":null} sets the bit, but
        // the decoded body is itself null, so both inputs give the same result.
        if ((seenMask & 1) == 0) {
            this.error = null;
        } else {
            this.error = error;
        }
    }

    public final com.norlemex.tv.catalog.ApiErrorBody getError() {
        return error;
    }

    public static final void write$Self(com.norlemex.tv.catalog.ApiErrorEnvelope self,
            CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.error != null) {
            // The nested body is encoded with ApiErrorBody's own serializer, so its null-skipping
            // rules apply inside the error object.
            output.encodeNullableSerializableElement(serialDesc, 0, ApiErrorBody.$serializer.INSTANCE, self.error);
        }
    }

    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiErrorEnvelope)) {
            return false;
        }
        ApiErrorEnvelope envelope = (ApiErrorEnvelope) other;
        // Equality compares the nested bodies with null handling, so two envelopes without an
        // error are equal.
        if (!Intrinsics.areEqual(error, envelope.error)) {
            return false;
        }
        return true;
    }

    @java.lang.Override()
    public final int hashCode() {
        ApiErrorBody error = this.error;
        // Hash is the body's hash, or 0 for no body, consistent with equals above.
        return error == null ? 0 : error.hashCode();
    }

    @java.lang.Override()
    public final java.lang.String toString() {
        return "ApiErrorEnvelope(error=" + error + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final com.norlemex.tv.catalog.ApiErrorEnvelope.$serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor serialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ApiErrorEnvelope", INSTANCE, 1);
            // Optional, so an error response without an error key still decodes instead of
            // failing.
            serialDescriptor.addElement("error", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
            super();
        }

        @java.lang.Override()
        public final KSerializer[] childSerializers() {
            // Wrapping the body serializer as nullable lets the element hold JSON null.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(ApiErrorBody.$serializer.INSTANCE)};
        }

        public final void serialize(kotlinx.serialization.encoding.Encoder encoder,
                com.norlemex.tv.catalog.ApiErrorEnvelope value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            ApiErrorEnvelope.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @java.lang.Override()
        public void serialize(Encoder encoder, java.lang.Object value) {
            serialize(encoder, (ApiErrorEnvelope) value);
        }

        @java.lang.Override()
        public final com.norlemex.tv.catalog.ApiErrorEnvelope deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            ApiErrorBody body = null;
            int keepReading = 1;
            int seenMask = 0;
            while (keepReading != 0) {
                // -1 ends the loop, index 0 decodes the body, and any other index throws
                // UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // The previously decoded body is passed as the old value, so a repeated error
                    // key replaces the earlier one.
                    body = (ApiErrorBody) input.decodeNullableSerializableElement(
                            descriptor, 0, ApiErrorBody.$serializer.INSTANCE, body);
                    // Assigning 1 is enough because there is only one element to track.
                    seenMask = 1;
                    continue;
                }
                keepReading = 0;
            }
            input.endStructure(descriptor);
            return new ApiErrorEnvelope(seenMask, body);
        }

        @java.lang.Override()
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @java.lang.Override()
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<ApiErrorEnvelope> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
