/*
 * Records a pairing as a token, a device string and a long pairedAt, along with its
 * kotlinx.serialization serializer. All three elements are required: $serializer.deserialize marks
 * token, device and pairedAt as bits 1, 2 and 4, and the mask-taking constructor throws unless all
 * three are set. Element indexes follow the descriptor order token, device, pairedAt, which
 * differs from both the field order and the direct constructor's parameter order. deserialize,
 * childSerializers and write$Self$app_betaRelease all follow the descriptor order, and because no
 * element has a default, encoding writes all three every time.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class RemotePairing {
    public static final Companion Companion = new Companion();
    public static final int $stable = 0;

    private final String token;
    private final long pairedAt;
    private final String device;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer obj = new $serializer();
            INSTANCE = obj;
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.remote.RemotePairing", obj, 3);
            // The descriptor order, not the field order, sets the indexes: 0 token, 1 device, 2
            // pairedAt; none is optional.
            pluginGeneratedSerialDescriptor.addElement("token", false);
            pluginGeneratedSerialDescriptor.addElement("device", false);
            pluginGeneratedSerialDescriptor.addElement("pairedAt", false);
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
            // Must match the indexes above: two strings, then the long.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, LongSerializer.INSTANCE};
        }

        @Override
        public RemotePairing deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            String token = null;
            String device = null;
            // Stays 0 if pairedAt is missing, but the constructor throws in that case, so this 0
            // never reaches an instance through decoding.
            long pairedAt = 0;
            int seenMask = 0;
            boolean reading = true;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    token = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    device = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                } else {
                    if (index != 2) {
                        // Indexes above 2 have no field.
                        throw new UnknownFieldException(index);
                    }
                    pairedAt = compositeDecoder.decodeLongElement(serialDescriptor, 2);
                    seenMask |= 4;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Arguments go in the order mask, token, device, pairedAt.
            return new RemotePairing(seenMask, token, device, pairedAt);
        }

        public void serialize(Encoder encoder, RemotePairing value) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            RemotePairing.write$Self$app_betaRelease(value, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (RemotePairing) value);
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<RemotePairing> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return RemotePairing.$serializer.INSTANCE;
        }
    }

    // Used by the serializer; the mask tells which fields were present in the input.
    public RemotePairing(int seenMask, String token, String device, long pairedAt) {
        // Example: token and pairedAt present gives 1 | 4 = 5; 5 & 7 = 5, not 7, so device is
        // reported missing.
        if (7 != (seenMask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, RemotePairing.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.token = token;
        this.device = device;
        this.pairedAt = pairedAt;
    }

    public static final void write$Self$app_betaRelease(RemotePairing self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.token);
        output.encodeStringElement(serialDesc, 1, self.device);
        // Every element is written with no default check, since none has a default.
        output.encodeLongElement(serialDesc, 2, self.pairedAt);
    }

    public final long getPairedAt() {
        return this.pairedAt;
    }

    public final String getDevice() {
        return this.device;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Takes pairedAt first; because token and device are both String, swapping those two arguments
     * would swap the fields without any error.
     */
    public RemotePairing(long pairedAt, String token, String device) {
        this.token = token;
        this.device = device;
        this.pairedAt = pairedAt;
    }

    @Override
    public final int hashCode() {
        int hash = (token.hashCode() * 31 + device.hashCode()) * 31;
        // Folds the long the way Long.hashCode does: for pairedAt 2^32 + 5 the high word is 1, XOR
        // gives 2^32 + 4, and the int cast keeps 4.
        return hash + (int) (pairedAt ^ (pairedAt >>> 32));
    }

    @Override
    public final String toString() {
        return new StringBuilder("RemotePairing(token=").append(token).append(", device=").append(device).append(", pairedAt=").append(pairedAt).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RemotePairing)) {
            return false;
        }
        RemotePairing other = (RemotePairing) o;
        // Checks token, then device, then pairedAt, the same fields that hashCode mixes.
        if (!Intrinsics.areEqual(token, other.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(device, other.device)) {
            return false;
        }
        return pairedAt == other.pairedAt;
    }
}
