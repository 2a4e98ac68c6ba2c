/*
 * Holds one required string, code, and gives it a kotlinx.serialization serializer under the
 * serial name "code". Decoding in $serializer.deserialize reads elements by index until the
 * decoder reports the end. It records whether "code" was seen as bit 0 of a mask and passes the
 * mask to the (int, String) constructor, which rejects input that lacks "code". Encoding goes from
 * $serializer.serialize through write$Self$shared_release, which writes element 0 between
 * beginStructure and endStructure. Both Companion.serializer() and the static serializer() return
 * the one shared $serializer.INSTANCE.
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
public final class PairRequest {
    /**
     * Required and expected to be non-null, since hashCode calls code.hashCode() without a null
     * check.
     */
    private final String code;

    public static final Companion Companion = new Companion();

    public static final int $stable = 0;

    public PairRequest(String code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PairRequest)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to String.equals, so
        // two requests are equal exactly when their codes are.
        return Intrinsics.areEqual(this.code, ((PairRequest) obj).code);
    }

    @Override
    public final int hashCode() {
        return this.code.hashCode();
    }

    @Override
    public final String toString() {
        return "PairRequest(code=" + this.code + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        /**
         * Built once in the static block below and shared by serialize and deserialize, so both
         * use the same element indices.
         */
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

    static {
        // INSTANCE is assigned earlier in textual order, so it is already set when passed here.
        // The count 1 must match the single addElement call, and false marks "code" as required.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.PairRequest", INSTANCE, 1);
        pluginGeneratedSerialDescriptor.addElement("code", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

        @Override
        public final KSerializer[] childSerializers() {
            // Positions in this array match element indices, so index 0 is the string serializer
            // for "code".
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final PairRequest deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            String code = null;
            int reading = 1;
            int mask = 0;
            // Loops until decodeElementIndex returns -1, the end-of-structure signal. The returned
            // index, not the reading order, selects the field.
            while (reading != 0) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = 0;
                } else {
                    // Any index other than 0 lies outside the descriptor and aborts decoding.
                    if (iDecodeElementIndex != 0) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    code = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    // A repeated "code" element overwrites the earlier value, and the mask stays
                    // 1.
                    mask = 1;
                }
            }
            // Closes the structure opened by beginStructure and must follow the loop, before the
            // result is built.
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // For an input with no elements the mask is still 0, so the constructor below throws a
            // missing-field exception for "code".
            return new PairRequest(mask, code);
        }

        public final void serialize(Encoder encoder, PairRequest pairRequest) {
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor2);
            // Element writing is delegated to the static writer, bracketed here by beginStructure
            // and endStructure.
            PairRequest.write$Self$shared_release(pairRequest, compositeEncoderBeginStructure, descriptor2);
            compositeEncoderBeginStructure.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped entry point from the KSerializer interface. An argument that is not a
            // PairRequest fails the cast with ClassCastException.
            serialize(encoder, (PairRequest) obj);
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<PairRequest> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Every call returns the same singleton, which holds no per-instance state.
            return $serializer.INSTANCE;
        }
    }

    public static final void write$Self$shared_release(PairRequest pairRequest, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // Written unconditionally because "code" is required and has no default to skip.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, pairRequest.code);
    }

    // Used by the serializer; bit 0 of mask tells whether "code" was read.
    public PairRequest(int mask, String code) {
        // Bit 0 clear means "code" never arrived, and throwMissingFieldException reports it
        // against the descriptor. The throw null after it only ends this branch, so the final
        // field is never left unassigned on it.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.code = code;
    }
}
