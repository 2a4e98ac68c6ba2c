/*
 * Holds a remote's name, version, protocol number and paired flag, along with its own
 * kotlinx.serialization serializer. Decoding runs through $serializer.deserialize, which reads
 * elements by index, records each one it sees as a bit in a mask and passes that mask to the
 * mask-taking constructor. That constructor rejects input that lacks name or version, and uses 1
 * for protocol and false for paired when they are absent. Encoding goes through
 * write$Self$app_betaRelease, which leaves out protocol and paired when they hold those same
 * defaults, so decoding restores them. The descriptor indexes 0 to 3, the bits 1, 2, 4 and 8, and
 * the encode calls must stay in step.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class RemoteInfo {
    public static final Companion Companion = new Companion();
    public static final int $stable = 0;
    private final String name;
    private final String version;
    /**
     * Element 2; becomes 1 when missing from decoded input, and the two-argument constructor
     * always sets 1.
     */
    private final int protocol;
    private final boolean paired;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer obj = new $serializer();
            INSTANCE = obj;
            $stable = 8;
            // Declares four elements, and their order fixes the indexes that deserialize,
            // childSerializers and write$Self$app_betaRelease use. The boolean marks an element
            // optional, so only name and version are required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.remote.RemoteInfo", obj, 4);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("version", false);
            pluginGeneratedSerialDescriptor.addElement("protocol", true);
            pluginGeneratedSerialDescriptor.addElement("paired", true);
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
            // One serializer per element, in descriptor index order.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public RemoteInfo deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            String name = null;
            String version = null;
            int protocol = 0;
            boolean paired = false;
            // Bit values: name 1, version 2, protocol 4, paired 8.
            int seenMask = 0;
            boolean reading = true;
            while (reading) {
                // -1 signals the end of the structure. Elements may arrive in any order, and if an
                // index comes twice the later value replaces the earlier one here.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    name = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    version = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                } else if (index == 2) {
                    protocol = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                    seenMask |= 4;
                } else {
                    if (index != 3) {
                        // An index outside 0 to 3 has no field, so decoding stops with an
                        // exception.
                        throw new UnknownFieldException(index);
                    }
                    paired = compositeDecoder.decodeBooleanElement(serialDescriptor, 3);
                    seenMask |= 8;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Unread fields arrive as null, 0 or false, and the constructor uses the mask to
            // decide whether that is an error or a default.
            return new RemoteInfo(seenMask, name, version, protocol, paired);
        }

        public void serialize(Encoder encoder, RemoteInfo value) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // write$Self$app_betaRelease writes the elements and must run between beginStructure
            // and endStructure.
            RemoteInfo.write$Self$app_betaRelease(value, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Entry point for callers holding an untyped serializer; a value of another type fails
            // the cast with ClassCastException.
            serialize(encoder, (RemoteInfo) value);
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<RemoteInfo> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return RemoteInfo.$serializer.INSTANCE;
        }
    }

    // Used by the serializer; the mask tells which fields were present in the input.
    public RemoteInfo(int seenMask, String name, String version, int protocol, boolean paired) {
        // Example: input with only name and paired gives mask 9; 9 & 3 = 1, not 3, so the
        // missing-field exception reports version.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, RemoteInfo.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.version = version;
        // Mask 11 (name, version, paired): 11 & 4 = 0, so protocol becomes 1 whatever was passed;
        // 11 & 8 = 8, so paired comes from the argument.
        if ((seenMask & 4) == 0) {
            this.protocol = 1;
        } else {
            this.protocol = protocol;
        }
        if ((seenMask & 8) == 0) {
            this.paired = false;
        } else {
            this.paired = paired;
        }
    }

    public static final void write$Self$app_betaRelease(RemoteInfo self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.name);
        output.encodeStringElement(serialDesc, 1, self.version);
        // Protocol 1 is skipped unless the format asks for defaults to be written; decoding
        // restores 1 because bit 4 stays unset.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.protocol != 1) {
            output.encodeIntElement(serialDesc, 2, self.protocol);
        }
        // The same applies to paired: only true is written by default, since false is what an
        // absent element decodes to.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.paired) {
            output.encodeBooleanElement(serialDesc, 3, self.paired);
        }
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Builds an instance with a fixed version and protocol 1; only name and paired come from the
     * caller.
     */
    public RemoteInfo(String name, boolean paired) {
        this.name = name;
        this.version = "0.1.180";
        this.protocol = 1;
        this.paired = paired;
    }

    @Override
    public final int hashCode() {
        // Combines each field with multiplier 31; 1231 and 1237 are the values Boolean.hashCode
        // gives for true and false.
        return ((name.hashCode() * 31 + version.hashCode()) * 31 + protocol) * 31 + (paired ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return new StringBuilder("RemoteInfo(name=").append(name).append(", version=").append(version).append(", protocol=").append(protocol).append(", paired=")
                .append(paired).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RemoteInfo)) {
            return false;
        }
        // Compares all four fields, the same inputs hashCode uses, so equal instances hash alike.
        RemoteInfo other = (RemoteInfo) o;
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(version, other.version)) {
            return false;
        }
        if (protocol != other.protocol) {
            return false;
        }
        return paired == other.paired;
    }
}
