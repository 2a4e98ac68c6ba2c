/*
 * Shelf is a named list of TitleSummary items identified by a slug, with an optional genre id.
 * copy builds a new Shelf that keeps slug, name and genreId and takes the given list. The
 * four-argument constructor stores its values as given. The seen-mask constructor, fed by
 * $serializer.deserialize, requires slug and name and defaults genreId to null and items to an
 * empty list. writeSelf always writes slug and name, and it writes genre_id and items only when
 * they differ from those defaults or the format asks for defaults.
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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

@Serializable
public final class Shelf {
    public static final int $stable = 8;
    private final String slug;
    private final String name;
    private final Integer genreId;
    private final List<TitleSummary> items;
    public static final Companion Companion = new Companion();

    /**
     * Slot 3 holds the list serializer over TitleSummary. The other slots stay null because their
     * serializers are picked inline.
     */
    private static final KSerializer[] $childSerializers = new KSerializer[]{null, null, null, new ArrayListSerializer(TitleSummary.$serializer.INSTANCE)};

    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    /**
     * The given list reference is stored as is, with no copy.
     */
    public static Shelf copy(Shelf shelf, List list) {
        String slugValue = shelf.slug;
        String nameValue = shelf.name;
        return new Shelf(slugValue, nameValue, shelf.genreId, list);
    }

    // Writes slug and name always; genreId and items only when they differ from their defaults.
    public static final void writeSelf(Shelf self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializerArr = $childSerializers;
        output.encodeStringElement(serialDesc, 0, self.slug);
        output.encodeStringElement(serialDesc, 1, self.name);
        // A null genreId is left out. Decoding without the genre_id key clears bit 2, and the
        // constructor restores null.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.genreId != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, self.genreId);
        }
        // An empty items list is omitted. Decoding without the key restores CollectionsKt.emptyList().
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.items, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 3, serializerArr[3], self.items);
        }
    }

    public final Integer getGenreId() {
        return this.genreId;
    }

    public final List<TitleSummary> getItems() {
        return this.items;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSlug() {
        return this.slug;
    }

    @Override
    public final int hashCode() {
        // slug and name are dereferenced with no null checks, while a null genreId adds 0. The
        // full result is (((slug.hashCode() * 31 + name.hashCode()) * 31 + genre) * 31) +
        // items.hashCode().
        int nameHash = (this.slug.hashCode() * 31 + this.name.hashCode()) * 31;
        Integer num = this.genreId;
        return this.items.hashCode() + ((nameHash + (num == null ? 0 : num.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        String str = this.slug;
        String str2 = this.name;
        Integer num = this.genreId;
        List<TitleSummary> list = this.items;
        // The output reads Shelf(slug=..., name=..., genreId=..., items=[...]), with a null
        // genreId printed as null.
        StringBuilder sb = new StringBuilder("Shelf(slug=").append(str).append(", name=").append(str2).append(", genreId=");
        sb.append(num);
        sb.append(", items=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }

    /**
     * No defaults are applied here. Each argument, null included, is stored as given, unlike in
     * the seen-mask constructor below.
     */
    public Shelf(String slug, String name, Integer num, List items) {
        this.slug = slug;
        this.name = name;
        this.genreId = num;
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Shelf)) {
            return false;
        }
        Shelf shelf = (Shelf) obj;
        // Fields are compared in declaration order, and the first mismatch ends the check. items
        // are compared element by element through TitleSummary.equals.
        return Intrinsics.areEqual(this.slug, shelf.slug) && Intrinsics.areEqual(this.name, shelf.name) && Intrinsics.areEqual(this.genreId, shelf.genreId) && Intrinsics.areEqual(this.items, shelf.items);
    }

    // Used by the serializer; bit n of seen is set when field n was present in the input.
    public Shelf(int seen, String slug, String name, Integer num, List list) {
        // Mask 3 covers bits 0 and 1, which are slug and name. Input with only items gives seen =
        // 8, and 8 & 3 = 0, so a missing-field exception is thrown.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // The helper never returns, and this throw marks the end of the branch for Java.
            throw null;
        }
        this.slug = slug;
        this.name = name;
        if ((seen & 4) == 0) {
            this.genreId = null;
        } else {
            this.genreId = num;
        }
        if ((seen & 8) == 0) {
            this.items = CollectionsKt.emptyList();
        } else {
            this.items = list;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<Shelf> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            // genre_id is the key for the genreId field. The true flags make genre_id and items
            // optional, while slug and name are required.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.Shelf", INSTANCE, 4);
            builder.addElement("slug", false);
            builder.addElement("name", false);
            builder.addElement("genre_id", true);
            builder.addElement("items", true);
            descriptor = builder;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializerArr = Shelf.getChildSerializers();
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Index order must match the descriptor. slug and name share the plain string
            // serializer, genreId uses a nullable int serializer, and items reuses slot 3 of the
            // shared array.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), serializerArr[3]};
        }

        @Override
        public final Shelf deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializerArr = Shelf.getChildSerializers();
            String slug = null;
            // i is the seen mask, with one bit per element index, and it is passed to the
            // seen-mask constructor at the end.
            int i = 0;
            boolean reading = true;
            Integer num = null;
            List list = null;
            String name = null;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                // Any index other than -1 (DECODE_DONE) is read here, and -1 ends the loop in the
                // else branch below.
                if (index != -1) {
                    if (index == 0) {
                        slug = input.decodeStringElement(serialDescriptor, 0);
                        i |= 1;
                    } else if (index == 1) {
                        name = input.decodeStringElement(serialDescriptor, 1);
                        i |= 2;
                    } else if (index == 2) {
                        // The nullable serializer accepts an explicit null for genre_id. That
                        // still sets bit 2, so the constructor keeps the decoded null.
                        num = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, num);
                        i |= 4;
                    } else {
                        if (index != 3) {
                            // Any index above 3 stops decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                        }
                        list = (List) input.decodeSerializableElement(serialDescriptor, 3, serializerArr[3], list);
                        i |= 8;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(serialDescriptor);
            // For input with slug, name and items, i is 1 | 2 | 8 = 11, so genreId becomes null
            // and the decoded list is kept.
            return new Shelf(i, slug, name, num, list);
        }

        public final void serialize(Encoder encoder, Shelf value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Shelf.writeSelf(value, output, serialDescriptor);
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // This is the untyped KSerializer entry point. Casting a value that is not a Shelf
            // throws ClassCastException.
            serialize(encoder, (Shelf) value);
        }
    }
}
