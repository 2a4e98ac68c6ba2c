/*
 * Holds a pairing-code reply: a required code string, optional expiry and server-time strings, and
 * a time-to-live in seconds that defaults to 600, with field-wise equals, hashCode and toString.
 * Its one constructor takes a bit mask of the elements that were read, so instances are built by
 * the nested $serializer. deserialize collects elements and their bits, then the constructor
 * requires code and fills defaults for the rest. writeSelf always writes code and writes the
 * others only when they differ from those defaults or the encoder asks for defaults.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class PairCodeResponse {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();

    private final String code;

    private final String expiresAt;

    /**
     * Element 2, ttl_seconds; 600 when absent, and left out on writing while it equals 600, unless
     * defaults are requested.
     */
    private final int ttlSeconds;

    private final String serverTime;

    @Override
    public final String toString() {
        String code = this.code;
        String expiresAt = this.expiresAt;
        int ttlSeconds = this.ttlSeconds;
        String serverTime = this.serverTime;
        return new StringBuilder("PairCodeResponse(code=").append(code).append(", expiresAt=").append(expiresAt).append(", ttlSeconds=").append(ttlSeconds)
                .append(", serverTime=").append(serverTime).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // code must be non-null because its hashCode is called directly; the nullable strings add
        // 0 when null, and ttlSeconds adds its own int value.
        int codeHash = this.code.hashCode() * 31;
        String expiresAt = this.expiresAt;
        int partialHash = (((codeHash + (expiresAt == null ? 0 : expiresAt.hashCode())) * 31) + Integer.hashCode(this.ttlSeconds)) * 31;
        String serverTime = this.serverTime;
        return partialHash + (serverTime != null ? serverTime.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PairCodeResponse)) {
            return false;
        }
        PairCodeResponse pairCodeResponse = (PairCodeResponse) obj;
        // Compares the same four fields hashCode uses, with Intrinsics.areEqual treating two null
        // strings as equal.
        return Intrinsics.areEqual(this.code, pairCodeResponse.code) && Intrinsics.areEqual(this.expiresAt, pairCodeResponse.expiresAt) && this.ttlSeconds == pairCodeResponse.ttlSeconds && Intrinsics.areEqual(this.serverTime, pairCodeResponse.serverTime);
    }

    public final String getCode() {
        return this.code;
    }

    // Bits in "seen" mark which elements were present in the decoded input
    public PairCodeResponse(int seen, int ttlSeconds, String code, String expiresAt, String serverTime) {
        // Only bit 1, for code, is required. Example: input with code and ttl_seconds gives seen =
        // 1 | 4 = 5, so the value that was read is kept. Input with code alone gives seen = 1, and
        // ttlSeconds becomes 600 even though deserialize passed 0.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.code = code;
        if ((seen & 2) == 0) {
            this.expiresAt = null;
        } else {
            this.expiresAt = expiresAt;
        }
        if ((seen & 4) == 0) {
            this.ttlSeconds = 600;
        } else {
            this.ttlSeconds = ttlSeconds;
        }
        if ((seen & 8) == 0) {
            this.serverTime = null;
        } else {
            this.serverTime = serverTime;
        }
    }

    /**
     * Expects a structure that serialize has already begun. With defaults off, a reply holding
     * only a code and a ttlSeconds of 600 is written as the code element alone, and decoding that
     * output restores 600.
     */
    public static final void writeSelf(PairCodeResponse pairCodeResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        compositeEncoder.encodeStringElement(serialDescriptor, 0, pairCodeResponse.code);
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || pairCodeResponse.expiresAt != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, pairCodeResponse.expiresAt);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || pairCodeResponse.ttlSeconds != 600) {
            compositeEncoder.encodeIntElement(serialDescriptor, 2, pairCodeResponse.ttlSeconds);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || pairCodeResponse.serverTime != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, pairCodeResponse.serverTime);
        }
    }

    public static final class $serializer implements GeneratedSerializer<PairCodeResponse> {

        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;

        static {
            $serializer serializer = INSTANCE;
            // Four elements, with only code marked required, which matches mask 1 in the
            // constructor.
            PluginGeneratedSerialDescriptor pane = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.PairCodeResponse", serializer, 4);
            pane.addElement("code", false);
            pane.addElement("expires_at", true);
            pane.addElement("ttl_seconds", true);
            pane.addElement("server_time", true);
            descriptor = pane;
        }

        private $serializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Order matches the descriptor; the two optional strings are wrapped to accept null,
            // while ttl_seconds uses the plain int serializer.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final PairCodeResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            int seen = 0;
            int ttlSeconds = 0;
            String code = null;
            String expiresAt = null;
            String serverTime = null;
            boolean reading = true;
            while (reading) {
                // Stops when the decoder returns -1; any index outside 0 to 3 throws
                // UnknownFieldException.
                int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    code = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    expiresAt = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, expiresAt);
                    seen |= 2;
                } else if (index == 2) {
                    ttlSeconds = compositeDecoderBeginStructure.decodeIntElement(serialDescriptor, 2);
                    seen |= 4;
                } else if (index == 3) {
                    serverTime = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, serverTime);
                    seen |= 8;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // Arguments follow the constructor's order, with ttlSeconds before the strings, not
            // the element order.
            return new PairCodeResponse(seen, ttlSeconds, code, expiresAt, serverTime);
        }

        @Override
        public final void serialize(Encoder encoder, PairCodeResponse pairCodeResponse) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // writeSelf must run between beginStructure and endStructure, since it writes into the
            // encoder opened here.
            PairCodeResponse.writeSelf(pairCodeResponse, compositeEncoderBeginStructure, serialDescriptor);
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
            // Empty because PairCodeResponse has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<PairCodeResponse> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer<PairCodeResponse> serializer() {
            // Returns the shared $serializer instance, so all callers use one descriptor.
            return $serializer.INSTANCE;
        }
    }
}
