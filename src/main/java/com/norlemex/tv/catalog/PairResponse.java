/*
 * Models a reply with a required viewerId and two optional, nullable strings, serialized as
 * "viewer_id", "display_name" and "server_time". $serializer.deserialize reads elements by index
 * into locals and sets one mask bit per element seen: 1, 2 and 4. The (String, String, String,
 * int) constructor then throws if viewer_id is missing and uses null for any absent optional.
 * Encoding through write$Self$shared_release always writes viewer_id and skips a null optional
 * unless the encoder asks for defaults, so omitted and null values round-trip to null. Companion
 * and the static serializer() share $serializer.INSTANCE.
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
public final class PairResponse {
    /**
     * Nullable, and null when "display_name" is absent from the input. equals, hashCode and
     * toString all handle null here, as they do for serverTime.
     */
    private final String displayName;
    private final String serverTime;
    /**
     * Required and expected to be non-null, since hashCode calls viewerId.hashCode() without a
     * null check.
     */
    private final String viewerId;

    public static final Companion Companion = new Companion();

    public static final int $stable = 0;

    /**
     * Only viewerId has an accessor. The other two fields are reached only through equals,
     * hashCode, toString and serialization.
     */
    public final String getViewerId() {
        return this.viewerId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PairResponse)) {
            return false;
        }
        PairResponse pairResponse = (PairResponse) obj;
        // Compares all three fields with the null-tolerant Intrinsics.areEqual, checking viewerId
        // first.
        return Intrinsics.areEqual(this.viewerId, pairResponse.viewerId) && Intrinsics.areEqual(this.displayName, pairResponse.displayName) && Intrinsics.areEqual(this.serverTime, pairResponse.serverTime);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (viewerId*31 + displayName)*31 + serverTime, with null counted as
        // 0. When both optionals are null the result is viewerId.hashCode()*961.
        int iHashCode = this.viewerId.hashCode() * 31;
        String displayName = this.displayName;
        int iHashCode2 = (iHashCode + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String serverTime = this.serverTime;
        return iHashCode2 + (serverTime != null ? serverTime.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("PairResponse(viewerId=").append(this.viewerId).append(", displayName=").append(this.displayName).append(", serverTime=").append(this.serverTime).append(")").toString();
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
        // Element indices follow the addElement order: 0 is viewer_id (required), while 1
        // display_name and 2 server_time are optional. The count 3 must match.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.PairResponse", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.addElement("viewer_id", false);
        pluginGeneratedSerialDescriptor.addElement("display_name", true);
        pluginGeneratedSerialDescriptor.addElement("server_time", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializers = StringSerializer.INSTANCE;
            // The optional elements use nullable wrappers, so an explicit null in the input
            // decodes instead of failing.
            return new KSerializer[]{stringSerializers, BuiltinSerializersKt.getNullable(stringSerializers), BuiltinSerializersKt.getNullable(stringSerializers)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final PairResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // Holds the viewer_id value until the constructor call, and stays null if it never
            // arrives.
            String strDecodeStringElement = null;
            boolean reading = true;
            int mask = 0;
            String displayName = null;
            String serverTime = null;
            while (reading) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    strDecodeStringElement = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                } else if (iDecodeElementIndex == 1) {
                    // The previous value is passed as the old value, so a repeated element
                    // replaces it. An explicit null is accepted and stored.
                    displayName = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, displayName);
                    // The bit is set even when the decoded value is null, so the constructor keeps
                    // that null rather than applying the default.
                    mask |= 2;
                } else {
                    // Indices past 2 lie outside the descriptor and abort decoding.
                    if (iDecodeElementIndex != 2) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    serverTime = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, serverTime);
                    mask |= 4;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // Example: input with viewer_id and server_time only gives mask 1|4 = 5. displayName
            // then falls back to null and serverTime keeps its decoded value. Without viewer_id,
            // bit 0 is clear and the constructor throws.
            return new PairResponse(strDecodeStringElement, displayName, serverTime, mask);
        }

        public final void serialize(Encoder encoder, PairResponse pairResponse) {
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor2);
            PairResponse.write$Self$shared_release(pairResponse, compositeEncoderBeginStructure, descriptor2);
            compositeEncoderBeginStructure.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (PairResponse) obj);
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<PairResponse> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final void write$Self$shared_release(PairResponse pairResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // viewer_id is required and is always written first, as element 0.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, pairResponse.viewerId);
        // Optional fields are written only when set or when defaults are encoded.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || pairResponse.displayName != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, pairResponse.displayName);
        }
        // The same rule applies to server_time: a null value is omitted unless the encoder asks
        // for defaults, and decoding an omitted element yields null again.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || pairResponse.serverTime != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, pairResponse.serverTime);
        }
    }

    // Used by the serializer; each bit of mask tells whether the matching field was read.
    public PairResponse(String viewerId, String displayName, String serverTime, int mask) {
        // Bit 0 clear means viewer_id never arrived, and throwMissingFieldException reports it.
        // The throw null after it only ends the branch.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.viewerId = viewerId;
        // Bit 1 clear means display_name was absent, so the default null is used instead of the
        // parameter.
        if ((mask & 2) == 0) {
            this.displayName = null;
        } else {
            this.displayName = displayName;
        }
        // Bit 2 plays the same role for server_time.
        if ((mask & 4) == 0) {
            this.serverTime = null;
        } else {
            this.serverTime = serverTime;
        }
    }
}
