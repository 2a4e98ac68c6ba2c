/*
 * Request body carrying a list of ProgressWire rows, encoded and decoded with
 * kotlinx.serialization. Its single items element is required. writeSelf always writes it, and
 * decoding input that lacks it fails in the mask-taking constructor. The one-argument constructor
 * builds a request directly for sending.
 */
package com.norlemex.tv.catalog;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ProgressPutRequest {
    public static final int $stable = 8;
    public static final Companion Companion = new Companion();
    private final List<ProgressWire> items;
    /**
     * Single list serializer for ProgressWire rows, shared by writeSelf and deserialize through
     * getChildSerializers.
     */
    private static final KSerializer[] $childSerializers = {new ArrayListSerializer(ProgressWire.$serializer.INSTANCE)};

    /**
     * Stores the given list as is, with no check or copy made here.
     */
    public ProgressPutRequest(List<ProgressWire> items) {
        this.items = items;
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<ProgressPutRequest> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final void writeSelf(ProgressPutRequest self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Written unconditionally, with no default check, because items has no default.
        output.encodeSerializableElement(serialDesc, 0, $childSerializers[0], self.items);
    }

    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    /**
     * Used by deserialize. Example: an input without items leaves seen = 0, and 0 & 1 = 0 is not
     * 1, so a MissingFieldException naming items is thrown.
     */
    public ProgressPutRequest(int seen, List items) {
        // items is required
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // Not reached, since the helper on the previous line always throws.
            throw null;
        }
        this.items = items;
    }

    @Override
    public final String toString() {
        return "ProgressPutRequest(items=" + this.items + ')';
    }

    @Override
    public final int hashCode() {
        // Depends only on items, matching equals.
        return this.items.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ProgressPutRequest) {
            return Intrinsics.areEqual(this.items, ((ProgressPutRequest) other).items);
        }
        return false;
    }

    /**
     * Serializer for {@link ProgressPutRequest}.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ProgressPutRequest", INSTANCE, 1);
            // false marks items as required, which matches the mask value 1 checked in the
            // constructor.
            serialDescriptor.addElement("items", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Index 0 of the shared array, matching the single descriptor element.
            return new KSerializer[]{ProgressPutRequest.getChildSerializers()[0]};
        }

        @Override
        public final ProgressPutRequest deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            KSerializer[] serializers = ProgressPutRequest.getChildSerializers();
            List list = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                // -1 ends the loop. Any index other than 0 throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDesc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    list = (List) input.decodeSerializableElement(serialDesc, 0, serializers[0], list);
                    // Plain assignment rather than OR; with only one element the mask comes out
                    // the same.
                    seen = 1;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // The constructor throws here if items never appeared in the input.
            return new ProgressPutRequest(seen, list);
        }

        public final void serialize(Encoder encoder, ProgressPutRequest value) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            ProgressPutRequest.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method. A value of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (ProgressPutRequest) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
