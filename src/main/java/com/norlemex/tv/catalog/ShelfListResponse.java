/*
 * ShelfListResponse wraps a kind string and a list of Shelf values. Both are optional, with an
 * empty string and an empty list as their defaults. Its one constructor takes the seen mask that
 * $serializer.deserialize builds, with one bit per element found. writeSelf writes each field only
 * when it differs from its default or the format requests defaults, so a response with both fields
 * at their defaults is encoded with no elements. Each Shelf in the list is read and written
 * through Shelf.$serializer, by way of the list serializer in $childSerializers.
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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

@Serializable
public final class ShelfListResponse {
    public static final int $stable = 8;
    private final String kind;
    private final List<Shelf> shelves;
    public static final Companion Companion = new Companion();

    /**
     * Slot 1 is the list serializer over Shelf used for the shelves element. Slot 0 is null
     * because kind is handled as a plain string.
     */
    private static final KSerializer[] $childSerializers = new KSerializer[]{null, new ArrayListSerializer(Shelf.$serializer.INSTANCE)};

    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    // Writes each field only when it differs from its default.
    public static final void writeSelf(ShelfListResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializerArr = $childSerializers;
        // kind is compared with the same value the seen-mask constructor assigns when the key is
        // absent, so leaving it out here loses nothing on decode.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.kind, "")) {
            output.encodeStringElement(serialDesc, 0, self.kind);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.shelves, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 1, serializerArr[1], self.shelves);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShelfListResponse)) {
            return false;
        }
        ShelfListResponse shelfListResponse = (ShelfListResponse) obj;
        return Intrinsics.areEqual(this.kind, shelfListResponse.kind) && Intrinsics.areEqual(this.shelves, shelfListResponse.shelves);
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced directly. In decoded instances neither is null, because a
        // clear bit gets the default and a set bit gets a decoded value from a non-nullable
        // serializer.
        return this.shelves.hashCode() + (this.kind.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints, for example, ShelfListResponse(kind=..., shelves=[...]), with each Shelf shown
        // through its own toString.
        return "ShelfListResponse(kind=" + this.kind + ", shelves=" + this.shelves + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ShelfListResponse", INSTANCE, 2);
            builder.addElement("kind", true);
            builder.addElement("shelves", true);
            descriptor = builder;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Index order must match the descriptor. kind uses the plain string serializer with no
            // nullable wrapper, and shelves reuses slot 1 of the shared array.
            return new KSerializer[]{StringSerializer.INSTANCE, ShelfListResponse.getChildSerializers()[1]};
        }

        @Override
        public final ShelfListResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializerArr = ShelfListResponse.getChildSerializers();
            List list = null;
            int i = 0;
            String kind = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                // -1 is DECODE_DONE. An empty structure ends the loop at once and leaves i at 0.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    kind = input.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                } else {
                    if (index != 1) {
                        // Any index above 1 stops decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    list = (List) input.decodeSerializableElement(serialDescriptor, 1, serializerArr[1], list);
                    i |= 2;
                }
            }
            input.endStructure(serialDescriptor);
            // For input holding only shelves, i is 2, so kind takes its default and the decoded
            // list is kept.
            return new ShelfListResponse(i, kind, list);
        }

        public final void serialize(Encoder encoder, ShelfListResponse value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            ShelfListResponse.writeSelf(value, output, serialDescriptor);
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Casts and delegates to the typed serialize, so a value that is not a
            // ShelfListResponse throws ClassCastException.
            serialize(encoder, (ShelfListResponse) value);
        }
    }

    // Used by the serializer; bit n of seen is set when field n was present in the input.
    public ShelfListResponse(int seen, String str, List list) {
        // There is no missing-field check, since neither element is required. For example, seen =
        // 0 gives an empty kind and CollectionsKt.emptyList().
        this.kind = (seen & 1) == 0 ? "" : str;
        // This is the same empty list that writeSelf compares shelves against, so an omitted
        // shelves key and an empty shelves list decode to equal values.
        if ((seen & 2) == 0) {
            this.shelves = CollectionsKt.emptyList();
        } else {
            this.shelves = list;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<ShelfListResponse> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
