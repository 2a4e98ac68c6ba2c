/*
 * Holds one page of catalog titles as read from a serialized response: a list of TitleSummary
 * items plus total, page and per_page counts, and a failed flag that has no serialized form. The
 * nested $serializer reads elements in whatever order the decoder yields them and records each one
 * as a bit of seenMask. It then hands the mask to the five-argument constructor, which fills
 * absent fields with defaults. Encoding goes through writeSelf, which skips fields still at their
 * defaults. The public no-argument constructor yields the same default values but sets failed to
 * true, so it differs from a decoded response with every element absent only in that flag.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

@Serializable
public final class TitleListResponse {
    /**
     * Slot 0 holds the serializer for the items list. Slots 1 to 3 stay null here because
     * $serializer.childSerializers fills the int fields with IntSerializer.INSTANCE.
     */
    private static final KSerializer[] $childSerializers = {new ArrayListSerializer(TitleSummary.$serializer.INSTANCE), null, null, null};
    /**
     * Shared instance behind the static serializer() method; its serializer() returns the single
     * $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();
    public static final int $stable = 8;
    /**
     * Set only by the constructors: false through the mask-taking one, true through the
     * no-argument one. It has no descriptor element, so it is never encoded or decoded, yet it
     * still takes part in equals, hashCode and toString.
     */
    private final boolean failed;
    private final List<TitleSummary> items;
    private final int page;
    private final int perPage;
    private final int total;

    // Used by the deserializer; each bit of seenMask marks a field that was present in the input.
    public TitleListResponse(int seenMask, List items, int total, int page, int perPage) {
        // Absent fields get the same values the no-argument constructor uses: items CollectionsKt.emptyList(), total 0,
        // page 1, perPage 0. Example: when only items and page are present, seenMask is 5, so
        // total and perPage come out as 0.
        this.items = (seenMask & 1) == 0 ? CollectionsKt.emptyList() : items;
        // Bit values follow descriptor order: items=1, total=2, page=4, per_page=8.
        if ((seenMask & 2) == 0) {
            this.total = 0;
        } else {
            this.total = total;
        }
        // page falls back to 1, not 0, which is the same value writeSelf treats as the default to
        // skip.
        if ((seenMask & 4) == 0) {
            this.page = 1;
        } else {
            this.page = page;
        }
        if ((seenMask & 8) == 0) {
            this.perPage = 0;
        } else {
            this.perPage = perPage;
        }
        this.failed = false;
    }

    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    // Writes a field only when the encoder asks for defaults or the value differs from its default.
    public static final void writeSelf(TitleListResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializers = $childSerializers;
        // The comparison with CollectionsKt.emptyList() uses list equality, so any empty list
        // counts as the default. A decoded empty array is therefore not written back unless the
        // encoder asks for defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.items, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 0, serializers[0], self.items);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.total != 0) {
            output.encodeIntElement(serialDesc, 1, self.total);
        }
        // Example: page 3 is written, while page 1 is left out and comes back as 1 on decode
        // through the constructor default.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.page != 1) {
            output.encodeIntElement(serialDesc, 2, self.page);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.perPage != 0) {
            output.encodeIntElement(serialDesc, 3, self.perPage);
        }
    }

    public final boolean getFailed() {
        return this.failed;
    }

    public final List<TitleSummary> getItems() {
        return this.items;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getTotal() {
        return this.total;
    }

    /**
     * Gives a page with no items, total 0, page 1 and perPage 0, with failed set to true.
     */
    public TitleListResponse() {
        this.items = CollectionsKt.emptyList();
        this.total = 0;
        this.page = 1;
        this.perPage = 0;
        this.failed = true;
    }

    public String toString() {
        List items = this.items;
        int total = this.total;
        int page = this.page;
        int perPage = this.perPage;
        boolean failed = this.failed;
        StringBuilder sb = new StringBuilder();
        sb.append("TitleListResponse(items=");
        sb.append(items);
        sb.append(", total=");
        sb.append(total);
        sb.append(", page=");
        sb.append(page);
        sb.append(", perPage=");
        sb.append(perPage);
        sb.append(", failed=");
        sb.append(failed);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TitleListResponse)) {
            return false;
        }
        TitleListResponse titleListResponse = (TitleListResponse) other;
        if (!Intrinsics.areEqual(this.items, titleListResponse.items) || this.total != titleListResponse.total || this.page != titleListResponse.page || this.perPage != titleListResponse.perPage || this.failed != titleListResponse.failed) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields in the order equals compares them, with multiplier 31. The failed
        // flag contributes 1231 or 1237, the values Boolean.hashCode uses.
        return (((((((this.items.hashCode() * 31) + this.total) * 31) + this.page) * 31) + this.perPage) * 31) + (this.failed ? 1231 : 1237);
    }

    /**
     * Stateless singleton reached through INSTANCE; its descriptor is built once in the static
     * block and shared by every decode and encode.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Four elements in index order, under the fully qualified class name. The index order
            // fixes the seenMask bits and the element indexes used by writeSelf and deserialize.
            PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.TitleListResponse", INSTANCE, 4);
            // The true argument marks each of the four elements as optional, so input may omit any
            // of them.
            descriptorBuilder.addElement("items", true);
            descriptorBuilder.addElement("total", true);
            descriptorBuilder.addElement("page", true);
            // The wire name is per_page while the field is perPage; the decoder matches on this
            // descriptor name.
            descriptorBuilder.addElement("per_page", true);
            descriptor = descriptorBuilder;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Reuses the outer array's list serializer, so childSerializers, deserialize and
            // writeSelf all handle items with the same ArrayListSerializer of TitleSummary.
            KSerializer itemsSerializer = TitleListResponse.getChildSerializers()[0];
            KSerializer[] serializers = new KSerializer[4];
            serializers[0] = itemsSerializer;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            serializers[1] = intSerializer;
            serializers[2] = intSerializer;
            serializers[3] = intSerializer;
            return serializers;
        }

        @Override
        public final TitleListResponse deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            KSerializer[] serializers = TitleListResponse.getChildSerializers();
            // These locals are read by the constructor only when their seenMask bit is set, so
            // their starting values never reach the object. For example, page starts at 0 here but
            // becomes 1 when absent.
            int seenMask = 0;
            int total = 0;
            int page = 0;
            int perPage = 0;
            List items = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    // Index -1 ends the loop. Any index outside 0 to 3 throws UnknownFieldException.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The previous items value is passed as the old value; a repeated items
                        // element sets the same bit again.
                        items = (List) input.decodeSerializableElement(descriptor, 0, serializers[0], items);
                        seenMask |= 1;
                        break;
                    case 1:
                        total = input.decodeIntElement(descriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        page = input.decodeIntElement(descriptor, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        perPage = input.decodeIntElement(descriptor, 3);
                        seenMask |= 8;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // Example: input holding only total 40 and page 2 gives seenMask 6, so items becomes
            // the empty list and perPage 0.
            return new TitleListResponse(seenMask, items, total, page, perPage);
        }

        public final void serialize(Encoder encoder, TitleListResponse value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // writeSelf decides element by element what to encode, between the beginStructure and
            // endStructure calls that frame the object.
            TitleListResponse.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped KSerializer entry point to the typed overload. A value of
            // another type fails the cast with ClassCastException.
            serialize(encoder, (TitleListResponse) value);
        }

        private $serializer() {}

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<TitleListResponse> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns the same $serializer.INSTANCE on every call, so callers share one serializer and
         * one descriptor.
         */
        public final KSerializer<TitleListResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
