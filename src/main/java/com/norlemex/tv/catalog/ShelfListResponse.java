package com.norlemex.tv.catalog;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.CompositeDecoder;
import unnamed.EmptyList;
import unnamed.GeneratedDeclaration;
import unnamed.GeneratedSerializer;
import unnamed.Intrinsics;
import unnamed.ListSerializer;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.SerializerArrays;
import unnamed.StringSerializer;
import unnamed.StructureEncoder;
import unnamed.UnknownFieldException;

/**
 * Top-level list of shelves. Every element is optional, so an empty object decodes to an empty
 * kind and no shelves.
 */
public final class ShelfListResponse {
    public static final int $stable = 8;
    private final String kind;
    private final List<Shelf> shelves;
    public static final Companion Companion = new Companion();

    private static final KSerializer[] $childSerializers = new KSerializer[]{null, new ListSerializer(Shelf.$serializer.INSTANCE)};

    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    // Writes each field only when it differs from its default.
    public static final void writeSelf(ShelfListResponse self, StructureEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializerArr = $childSerializers;
        // An empty kind and an empty shelves list are the defaults and are skipped. The
        // constructor restores both when the keys are absent.
        if (output.shouldEncodeDefaults() || !Intrinsics.areEqual(self.kind, "")) {
            output.encodeStringElement(serialDesc, 0, self.kind);
        }
        if (output.shouldEncodeDefaults() || !Intrinsics.areEqual(self.shelves, EmptyList.INSTANCE)) {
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
        // Uses the same fields as equals: the shelves hash plus the kind hash times 31. kind must
        // not be null or this throws.
        return this.shelves.hashCode() + (this.kind.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ShelfListResponse(kind=" + this.kind + ", shelves=" + this.shelves + ")";
    }

    @GeneratedDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ShelfListResponse", INSTANCE, 2);
            // Both elements are optional. In the seen mask, kind is index 0 (bit 1) and shelves is
            // index 1 (bit 2).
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
            // The shelves serializer comes from the shared child-serializer array, so both
            // directions use the same Shelf list serializer.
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
            // Reads elements in any order until -1. Any index other than 0 or 1 raises
            // UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    kind = input.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                } else {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    list = (List) input.decodeSerializableElement(serialDescriptor, 1, serializerArr[1], list);
                    i |= 2;
                }
            }
            input.endStructure(serialDescriptor);
            return new ShelfListResponse(i, kind, list);
        }

        public final void serialize(Encoder encoder, ShelfListResponse value) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder output = encoder.beginStructure(serialDescriptor);
            ShelfListResponse.writeSelf(value, output, serialDescriptor);
            output.endStructure();
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ShelfListResponse) value);
        }
    }

    // Used by the serializer; bit n of seen is set when field n was present in the input.
    public ShelfListResponse(int seen, String str, List list) {
        // There is no missing-field check, since neither element is required. For example, seen =
        // 0 gives an empty kind and EmptyList.INSTANCE.
        this.kind = (seen & 1) == 0 ? "" : str;
        if ((seen & 2) == 0) {
            this.shelves = EmptyList.INSTANCE;
        } else {
            this.shelves = list;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
