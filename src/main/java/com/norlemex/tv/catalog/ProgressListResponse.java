/*
 * Wraps a list of ProgressEntryWire rows and an optional server_time string for
 * kotlinx.serialization. Both elements are optional. When decoding, a missing items element gives
 * an empty list and a missing server_time gives null, and the mask-taking constructor chooses
 * these defaults from the seen bits. writeSelf skips each element while it holds that default, so
 * an empty response is written with no elements at all.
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
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

@Serializable
public final class ProgressListResponse {
    public static final int $stable = 8;
    public static final Companion Companion = new Companion();
    private final List<ProgressEntryWire> items;
    private final String serverTime;
    /**
     * Index 0 is the list serializer for the entries. Index 1 is null because serverTime's
     * serializer is named directly wherever it is used. writeSelf and deserialize share this array
     * through getChildSerializers.
     */
    private static final KSerializer[] $childSerializers = {new ArrayListSerializer(ProgressEntryWire.$serializer.INSTANCE), null};

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<ProgressListResponse> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public final List<ProgressEntryWire> getItems() {
        return this.items;
    }

    public final String getServerTime() {
        return this.serverTime;
    }

    /**
     * Writes the fields; ones holding their default are skipped unless the encoder asks for defaults.
     */
    public static final void writeSelf(ProgressListResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Under List.equals any empty list equals emptyList(), so an empty items list is omitted
        // and comes back as emptyList() on decode.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.items, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 0, $childSerializers[0], self.items);
        }
        // A null server time is skipped unless the encoder asks for defaults, and it decodes back
        // to null.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.serverTime != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.serverTime);
        }
    }

    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    /**
     * The parameters come as serverTime then items, unlike the field order. deserialize passes
     * them in this order, so reordering here means reordering there. Example: seen = 2 gives an
     * empty items list and keeps serverTime.
     */
    public ProgressListResponse(int seen, String serverTime, List items) {
        items = (seen & 1) == 0 ? CollectionsKt.emptyList() : items;
        this.items = items;
        if ((seen & 2) == 0) {
            this.serverTime = null;
        } else {
            this.serverTime = serverTime;
        }
    }

    @Override
    public final String toString() {
        return "ProgressListResponse(items=" + this.items + ", serverTime=" + this.serverTime + ')';
    }

    @Override
    public final int hashCode() {
        // Mixes the same two fields that equals compares, so equal responses hash alike.
        return (this.items.hashCode() * 31) + (this.serverTime == null ? 0 : this.serverTime.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressListResponse)) {
            return false;
        }
        ProgressListResponse progressListResponse = (ProgressListResponse) other;
        return Intrinsics.areEqual(this.items, progressListResponse.items) && Intrinsics.areEqual(this.serverTime, progressListResponse.serverTime);
    }

    /**
     * Serializer for {@link ProgressListResponse}.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        /**
         * This initializer sits above the static block, and Java runs static initializers in
         * textual order. INSTANCE is therefore set before the descriptor receives it. Moving the
         * block above this line would pass null.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ProgressListResponse", INSTANCE, 2);
            // Both elements are marked optional, which is why the constructor has no missing-field
            // check.
            serialDescriptor.addElement("items", true);
            serialDescriptor.addElement("server_time", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Reuses index 0 of the shared array and adds a nullable string serializer for
            // server_time.
            return new KSerializer[]{ProgressListResponse.getChildSerializers()[0], BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final ProgressListResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            KSerializer[] serializers = ProgressListResponse.getChildSerializers();
            List items = null;
            boolean reading = true;
            int seen = 0;
            String serverTime = null;
            while (reading) {
                int index = input.decodeElementIndex(serialDesc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The list read so far is passed as the previous value, and bit 1 records that
                    // items was present.
                    items = (List) input.decodeSerializableElement(serialDesc, 0, serializers[0], items);
                    seen |= 1;
                } else if (index == 1) {
                    serverTime = (String) input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, serverTime);
                    seen |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // Any clear bit makes the constructor fall back to that element's default.
            return new ProgressListResponse(seen, serverTime, items);
        }

        public final void serialize(Encoder encoder, ProgressListResponse value) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            ProgressListResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ProgressListResponse) value);
        }
    }
}
