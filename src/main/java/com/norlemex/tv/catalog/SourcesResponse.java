/*
 * Holds one title's list of source options as a four-element structure that kotlinx.serialization
 * reads and writes. Decoding goes through the nested serializer. It reads elements in whatever
 * order the input gives them, sets one bit in a mask for each element read, and hands the values
 * and the mask to the mask-taking constructor, which fills in defaults for the rest. Encoding goes
 * the other way through write$Self, which drops any field still equal to its default unless the
 * encoder asks for defaults. Both paths take the list serializer from the shared $childSerializers
 * array, which the class's static block fills before either path can run.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

@Serializable
public final class SourcesResponse {

    public static final int $stable = 8;

    private final long titleId;
    private final String origin;
    private final int imported;
    private final List<SourceOption> sources;

    // Construtor do serializador: cada bit de `seen1` marca um campo lido;
    // os ausentes ficam com o valor padrão.
    public SourcesResponse(int seen1, long titleId, String origin, int imported,
                           List<SourceOption> sources) {
        // Each bit value matches an element index: 1 is title_id, 2 is origin, 4 is imported and 8
        // is sources. For example, input holding only sources gives seen1 = 8, so titleId becomes
        // 0, origin becomes "catalog" and imported becomes 0. These defaults must stay equal to
        // the ones write$Self compares against, or a value skipped on write would come back
        // different on read.
        if ((seen1 & 1) == 0) this.titleId = 0L; else this.titleId = titleId;
        if ((seen1 & 2) == 0) this.origin = "catalog"; else this.origin = origin;
        if ((seen1 & 4) == 0) this.imported = 0; else this.imported = imported;
        if ((seen1 & 8) == 0) this.sources = CollectionsKt.emptyList(); else this.sources = sources;
    }

    public static final Companion Companion = new Companion();

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<SourcesResponse> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        /**
         * Returns the single shared serializer instance; every way of asking for this type's
         * serializer ends here.
         */
        public final KSerializer serializer() { return $serializer.INSTANCE; }
    }

    /**
     * Serializer for SourcesResponse. One stateless instance is shared, and its descriptor is
     * built once in the static block below.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Index 3 reuses the cached list serializer from $childSerializers. The other slots of
            // that array are null, so the primitive serializers are named directly in the returned
            // array.
            KSerializer sourcesSerializer = SourcesResponse.getChildSerializers()[3];
            return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, sourcesSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final SourcesResponse deserialize(Decoder decoder) {
            long titleId = 0L;
            int imported = 0;
            int seen = 0;
            String origin = null;
            List sources = null;

            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);

            KSerializer[] serializers = SourcesResponse.getChildSerializers();
            boolean reading = true;

            // Loops until decodeElementIndex returns -1, which means the end of the structure. A
            // key that appears twice overwrites the earlier value, except sources, whose earlier
            // list is passed to the decoder as the previous value.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        titleId = input.decodeLongElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        origin = input.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        imported = input.decodeIntElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        sources = (List) input.decodeSerializableElement(serialDescriptor, 3, serializers[3], sources);
                        seen |= 8;
                        break;
                    // Any index outside 0..3 throws UnknownFieldException instead of being
                    // skipped.
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(serialDescriptor);

            // Locals for elements that were never read still hold their placeholders (0 or null);
            // the constructor ignores them because their bit in seen is clear.
            return new SourcesResponse(seen, titleId, origin, imported, sources);
        }

        public final void serialize(Encoder encoder, SourcesResponse sourcesResponse) {
            SerialDescriptor serialDescriptor = descriptor;

            CompositeEncoder output = encoder.beginStructure(serialDescriptor);

            // The per-field writes live in write$Self; this method only brackets them with begin
            // and end of the structure.
            SourcesResponse.write$Self(sourcesResponse, output, serialDescriptor);

            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Untyped entry point from the KSerializer interface. It casts and delegates, so a value
         * of another type fails with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (SourcesResponse) o);
        }

        static {
            $stable = 8;
            // Element names are the wire keys, listed in index order. The true flag marks every
            // element optional, which is why no field is required on decode.
            PluginGeneratedSerialDescriptor n = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.SourcesResponse", INSTANCE, 4);
            n.addElement("title_id", true);
            n.addElement("origin", true);
            n.addElement("imported", true);
            n.addElement("sources", true);
            descriptor = n;
        }
    }

    public final List<SourceOption> getSources() {
        return sources;
    }

    @Override
    public final int hashCode() {
        long j = titleId;
        // Folds the long into an int by xoring its two halves, then combines the fields with
        // multiplier 31 in declaration order. These are the same four fields that equals compares.
        int i = (((int) (j ^ (j >>> 32)) * 31 + origin.hashCode()) * 31 + imported) * 31;
        return sources.hashCode() + i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SourcesResponse)) {
            return false;
        }
        SourcesResponse sourcesResponse = (SourcesResponse) obj;
        if (titleId != sourcesResponse.titleId) {
            return false;
        }
        if (!Intrinsics.areEqual(origin, sourcesResponse.origin)) {
            return false;
        }
        if (imported != sourcesResponse.imported) {
            return false;
        }
        if (!Intrinsics.areEqual(sources, sourcesResponse.sources)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "SourcesResponse(titleId=" + titleId + ", origin=" + origin + ", imported=" + imported + ", sources=" + sources + ")";
    }

    private static final KSerializer[] $childSerializers;

    public static final void write$Self(SourcesResponse sourcesResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {

        KSerializer[] kSerializerArr = $childSerializers;
        // Each field is written only if the encoder wants defaults or the value differs from the
        // constructor's default. For example, titleId 0, origin "catalog", imported 0 and an empty
        // sources list produce an empty structure.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || sourcesResponse.titleId != 0L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 0, sourcesResponse.titleId);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(sourcesResponse.origin, "catalog")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 1, sourcesResponse.origin);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || sourcesResponse.imported != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 2, sourcesResponse.imported);
        }
        // Uses list equality, so any empty list counts as the default and is skipped, not only the
        // shared empty instance.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || !Intrinsics.areEqual(sourcesResponse.sources, CollectionsKt.emptyList())) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 3, kSerializerArr[3], sourcesResponse.sources);
        }
    }

    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    static {
        // Only sources needs a non-primitive serializer; the three null slots are never read.
        $childSerializers = new KSerializer[]{null, null, null, new ArrayListSerializer(SourceOption.$serializer.INSTANCE)};
    }
}
