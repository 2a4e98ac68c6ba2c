/*
 * Response carrying one required token, along with its kotlinx.serialization serializer.
 * $serializer.deserialize reads the single element into a local and marks it as seen. The
 * mask-taking constructor then throws a missing-field exception if no token arrived.
 * write$Self$app_betaRelease always writes token because it has no default. equals, hashCode and
 * toString depend on token alone.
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
public final class RemotePairResponse {
    public static final Companion Companion = new Companion();
    public static final int $stable = 0;
    private final String token;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer obj = new $serializer();
            INSTANCE = obj;
            $stable = 8;
            // One element that is not optional, so every decoded value must contain token.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.remote.RemotePairResponse", obj, 1);
            pluginGeneratedSerialDescriptor.addElement("token", false);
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
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public RemotePairResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            String token = null;
            boolean reading = true;
            // Only bit 1 is used in this class.
            int seenMask = 0;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else {
                    if (index != 0) {
                        // Any index other than 0 is unknown and stops decoding.
                        throw new UnknownFieldException(index);
                    }
                    token = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    // Plain assignment is enough with a single element; a repeated token replaces
                    // the earlier value and leaves the mask at 1.
                    seenMask = 1;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Token is still null if it was never read, and the constructor rejects that case
            // before storing anything.
            return new RemotePairResponse(seenMask, token);
        }

        public void serialize(Encoder encoder, RemotePairResponse value) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            RemotePairResponse.write$Self$app_betaRelease(value, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (RemotePairResponse) value);
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<RemotePairResponse> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return RemotePairResponse.$serializer.INSTANCE;
        }
    }

    // Used by the serializer; the mask tells which fields were present in the input.
    public RemotePairResponse(int seenMask, String token) {
        // Mask 0 (empty structure): 0 & 1 = 0, so the exception reports token as missing.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, RemotePairResponse.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.token = token;
    }

    public static final void write$Self$app_betaRelease(RemotePairResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Written every time, since there is no default for decoding to fall back on.
        output.encodeStringElement(serialDesc, 0, self.token);
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Stores token with no presence check.
     */
    public RemotePairResponse(String token) {
        this.token = token;
    }

    @Override
    public final String toString() {
        return "RemotePairResponse(token=" + token + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RemotePairResponse)) {
            return false;
        }
        RemotePairResponse other = (RemotePairResponse) o;
        // Equality, like hashCode, rests on token alone.
        if (!Intrinsics.areEqual(token, other.token)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return token.hashCode();
    }
}
