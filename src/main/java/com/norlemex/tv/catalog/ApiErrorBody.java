/*
 * Models the inner code/message part of the server error payload as two optional, nullable strings
 * read from the code and message keys. Decoding collects whichever keys appear and passes their
 * presence bits to the mask constructor, which nulls out the rest. Encoding omits null fields
 * unless the format asks for defaults. ApiErrorEnvelope nests this type as its error element.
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

/**
 * The `{ "code", "message" }` payload of the server error envelope.
 */
@Serializable
public final class ApiErrorBody {
    public static final int $stable = 0;
    /**
     * Element 0; null when the key is absent or explicitly null.
     */
    private final java.lang.String code;
    /**
     * Element 1; same null rule as code.
     */
    private final java.lang.String message;
    public static final com.norlemex.tv.catalog.ApiErrorBody.Companion Companion = new Companion();

    /** Used by the serializer; bit n of seenMask is set when field n was read, otherwise it stays null. */
    public ApiErrorBody(java.lang.String code, java.lang.String message, int seenMask) {
        super();
        // Worked example: decoding {"message":"x"} gives mask 2, so code stays null and message is
        // "x"; decoding {} gives mask 0 and both fields are null.
        if ((seenMask & 1) == 0) {
            this.code = null;
        } else {
            this.code = code;
        }
        if ((seenMask & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
    }

    public final java.lang.String getCode() {
        return code;
    }

    public final java.lang.String getMessage() {
        return message;
    }

    public static final void write$Self(com.norlemex.tv.catalog.ApiErrorBody self,
            CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
        // Null is the default for both fields, so a null code is dropped from the output unless
        // defaults are requested.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.code != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.code);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.message != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.message);
        }
    }

    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiErrorBody)) {
            return false;
        }
        ApiErrorBody body = (ApiErrorBody) other;
        // areEqual compares with null handling, so two bodies with both fields null are equal.
        if (!Intrinsics.areEqual(code, body.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, body.message)) {
            return false;
        }
        return true;
    }

    @java.lang.Override()
    public final int hashCode() {
        java.lang.String code = this.code;
        // Worked example: code "a" (hashCode 97) and a null message give 97*31 + 0 = 3007.
        int result = (code == null ? 0 : code.hashCode()) * 31;
        java.lang.String message = this.message;
        return result + (message != null ? message.hashCode() : 0);
    }

    @java.lang.Override()
    public final java.lang.String toString() {
        return "ApiErrorBody(code=" + code + ", message=" + message + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final com.norlemex.tv.catalog.ApiErrorBody.$serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor serialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ApiErrorBody", INSTANCE, 2);
            // Both keys are marked optional, so a body with only one of them, or neither, still
            // decodes.
            serialDescriptor.addElement("code", true);
            serialDescriptor.addElement("message", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
            super();
        }

        @java.lang.Override()
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Element order here, nullable code then nullable message, must match the descriptor's
            // indexes 0 and 1.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        public final void serialize(kotlinx.serialization.encoding.Encoder encoder,
                com.norlemex.tv.catalog.ApiErrorBody value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            ApiErrorBody.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @java.lang.Override()
        public void serialize(Encoder encoder, java.lang.Object value) {
            serialize(encoder, (ApiErrorBody) value);
        }

        @java.lang.Override()
        public final com.norlemex.tv.catalog.ApiErrorBody deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            java.lang.String code = null;
            int keepReading = 1;
            int seenMask = 0;
            java.lang.String message = null;
            while (keepReading != 0) {
                // -1 ends the loop, indexes 0 and 1 fill code and message, and anything else
                // throws UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        // The current value is passed as the old value, so a repeated key is
                        // decoded again and the later value is kept.
                        message = (java.lang.String) input.decodeNullableSerializableElement(
                                descriptor, 1, StringSerializer.INSTANCE, message);
                        seenMask |= 2;
                        continue;
                    }
                    code = (java.lang.String) input.decodeNullableSerializableElement(
                            descriptor, 0, StringSerializer.INSTANCE, code);
                    seenMask |= 1;
                    continue;
                }
                keepReading = 0;
            }
            input.endStructure(descriptor);
            // Arguments go in the constructor's order of code, message, mask.
            return new ApiErrorBody(code, message, seenMask);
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
    public static KSerializer<ApiErrorBody> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
