/*
 * Pairing request with a required code and an optional device string that defaults to empty, along
 * with its kotlinx.serialization serializer. $serializer.deserialize collects elements into
 * locals, sets bit 1 for code and bit 2 for device, and passes the mask to the constructor whose
 * last parameter is an int. That constructor throws when code is missing and uses an empty string
 * when device is absent. write$Self$app_betaRelease always writes code, and writes device only
 * when it is non-empty or the format asks for defaults, so an empty device comes back through
 * decoding as a missing element.
 */
package com.norlemex.tv.remote;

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
public final class RemotePairRequest {
    public static final Companion Companion = new Companion();
    public static final int $stable = 0;
    private final String code;
    private final String device;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer obj = new $serializer();
            INSTANCE = obj;
            $stable = 8;
            // Two elements; only device is marked optional, so code alone is required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.remote.RemotePairRequest", obj, 2);
            pluginGeneratedSerialDescriptor.addElement("code", false);
            pluginGeneratedSerialDescriptor.addElement("device", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public RemotePairRequest deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            String code = null;
            String device = null;
            // Bit 1 marks code, bit 2 marks device.
            int seenMask = 0;
            boolean reading = true;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    code = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else {
                    if (index != 1) {
                        // Any index other than 0 or 1 has no field and stops decoding.
                        throw new UnknownFieldException(index);
                    }
                    device = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The mask comes last here, unlike in RemoteInfo, RemotePairResponse and
            // RemotePairing, so the two constructors differ only by that trailing int.
            return new RemotePairRequest(code, device, seenMask);
        }

        public void serialize(Encoder encoder, RemotePairRequest value) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            RemotePairRequest.write$Self$app_betaRelease(value, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Entry point for untyped callers; a value of another type fails the cast.
            serialize(encoder, (RemotePairRequest) value);
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<RemotePairRequest> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return RemotePairRequest.$serializer.INSTANCE;
        }
    }

    // Used by the serializer; the mask tells which fields were present in the input.
    public RemotePairRequest(String code, String device, int seenMask) {
        // Example: input with only device gives mask 2; 2 & 1 = 0, so decoding fails and reports
        // code as missing.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, RemotePairRequest.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.code = code;
        // Mask 1 (code only): 1 & 2 = 0, so device becomes an empty string rather than the null
        // that deserialize passed in.
        if ((seenMask & 2) == 0) {
            this.device = "";
        } else {
            this.device = device;
        }
    }

    public static final void write$Self$app_betaRelease(RemotePairRequest self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.code);
        // An empty device is left out by default, and decoding puts it back because bit 2 stays
        // unset.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.device, "")) {
            output.encodeStringElement(serialDesc, 1, self.device);
        }
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDevice() {
        return this.device;
    }

    /**
     * Stores both values exactly as given; device gets no default here.
     */
    public RemotePairRequest(String code, String device) {
        this.code = code;
        this.device = device;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RemotePairRequest)) {
            return false;
        }
        RemotePairRequest other = (RemotePairRequest) o;
        // Compares both fields, the same ones that hashCode combines.
        if (!Intrinsics.areEqual(code, other.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(device, other.device)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: code "a" and device "b" give 97 * 31 = 3007, plus 98 for a result of 3105.
        int hash = code.hashCode() * 31;
        return device.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "RemotePairRequest(code=" + code + ", device=" + device + ")";
    }
}
