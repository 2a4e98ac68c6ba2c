/*
 * Describes a streaming provider by numeric id, name and logo URL, with a kotlinx.serialization
 * serializer for the three-element structure. Every element is required: the descriptor marks none
 * of them optional, and the mask-taking constructor rejects a mask that lacks any bit. Decoding
 * runs through the nested serializer's deserialize into that constructor. Encoding runs through
 * write$Self, which always writes all three fields.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class StreamingProvider {

    public static final int $stable = 0;

    private final int id;
    private final String name;
    private final String logoUrl;

    public static final Companion Companion = new Companion();

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<StreamingProvider> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        /**
         * Returns the shared stateless serializer instance.
         */
        public final KSerializer serializer() { return $serializer.INSTANCE; }
    }

    /**
     * Serializer for StreamingProvider; one instance is shared, and its descriptor is built once
     * in the static block below.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Order follows the element indices: id, name, logo_url.
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final StreamingProvider deserialize(Decoder decoder) {
            boolean reading = true;
            int seen = 0;
            int id = 0;
            String name = null;
            String logoUrl = null;

            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);

            // Loops until decodeElementIndex returns -1. A repeated key overwrites the earlier
            // value, and setting its bit again changes nothing.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = input.decodeIntElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        name = input.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        logoUrl = input.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    // Indices outside 0..2 throw UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(serialDescriptor);

            // Missing elements are not checked here; the constructor's mask check rejects them.
            return new StreamingProvider(seen, id, name, logoUrl);
        }

        public final void serialize(Encoder encoder, StreamingProvider provider) {
            SerialDescriptor serialDescriptor = descriptor;

            CompositeEncoder output = encoder.beginStructure(serialDescriptor);

            StreamingProvider.write$Self(provider, output, serialDescriptor);

            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped entry point from KSerializer; a value of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (StreamingProvider) o);
        }

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor n = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.StreamingProvider", INSTANCE, 3);
            // The false flag marks each element required, which matches the full mask of 7 that
            // the constructor demands.
            n.addElement("id", false);
            n.addElement("name", false);
            n.addElement("logo_url", false);
            descriptor = n;
        }
    }

    public final int getId() {
        return id;
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public final int hashCode() {
        // Combines id, name and logoUrl with multiplier 31, the same three fields that equals
        // compares.
        int g = (id * 31 + name.hashCode()) * 31;
        return logoUrl.hashCode() + g;
    }

    @Override
    public final String toString() {
        // Copies the fields into locals, then prints all three in declaration order.
        int id = this.id;
        String name = this.name;
        String logoUrl = this.logoUrl;
        return new StringBuilder("StreamingProvider(id=").append(id).append(", name=").append(name).append(", logoUrl=").append(logoUrl).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreamingProvider)) {
            return false;
        }
        StreamingProvider streamingProvider = (StreamingProvider) obj;
        if (id != streamingProvider.id) {
            return false;
        }
        if (!Intrinsics.areEqual(name, streamingProvider.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(logoUrl, streamingProvider.logoUrl)) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return name;
    }

    // Construtor do serializador: os três campos são obrigatórios.
    public StreamingProvider(int seen, int id, String name, String logoUrl) {
        // 7 is bits 1, 2 and 4 together, one bit per field. For example, seen = 5 (id and logo_url
        // read) fails here, and the missing-field exception names the element that has bit 2,
        // which is name.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws; this throw makes that visible to Java flow
            // analysis so the branch cannot fall through to the assignments.
            throw null;
        }
        this.id = id;
        this.name = name;
        this.logoUrl = logoUrl;
    }

    public static final void write$Self(StreamingProvider streamingProvider, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // There are no default checks: all three fields are written every time, in index order.
        compositeEncoder.encodeIntElement(serialDescriptor, 0, streamingProvider.id);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, streamingProvider.name);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, streamingProvider.logoUrl);
    }
}
