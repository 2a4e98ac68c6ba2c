/*
 * Season holds one season's id and number, an optional name, overview and poster path, and its
 * Episode list, and converts to and from kotlinx.serialization formats. Decoding runs through
 * $serializer.deserialize. It reads elements in whatever order the format yields them, records
 * each one seen as a bit in a mask, and hands the values and the mask to the seen-mask
 * constructor. That constructor throws when id or number is absent and fills null or an empty list
 * for the rest. Encoding runs serialize and then writeSelf, which leaves out optional fields still
 * at those same defaults.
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

@Serializable
public final class Season {
    public static final int $stable = 8;
    private final long id;
    private final int number;
    private final String name;
    private final String overview;
    private final String posterPath;
    private final List<Episode> episodes;
    public static final Companion Companion = new Companion();

    /**
     * Only index 5 holds a serializer, an ArrayListSerializer over Episode, and writeSelf,
     * childSerializers and deserialize all read it by index 5. The null slots are elements whose
     * serializers are chosen inline where they are written or read.
     */
    private static final KSerializer[] $childSerializers = new KSerializer[]{null, null, null, null, null, new ArrayListSerializer(Episode.Companion.serializer())};

    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    // Writes the fields in descriptor order; optional fields are skipped when they hold their default value.
    public static final void writeSelf(Season self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializerArr = $childSerializers;
        output.encodeLongElement(serialDesc, 0, self.id);
        output.encodeIntElement(serialDesc, 1, self.number);
        // When the format does not ask for defaults and name is null, the key is left out.
        // Decoding then leaves bit 4 of the mask clear and the constructor restores null, so the
        // value survives the round trip unchanged.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.name != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.name);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.overview != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.overview);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.posterPath != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.posterPath);
        }
        // CollectionsKt.emptyList() is the value the seen-mask constructor assigns when episodes is
        // absent, so comparing against it keeps the round trip consistent.
        if (output.shouldEncodeElementDefault(serialDesc, 5) || !Intrinsics.areEqual(self.episodes, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 5, serializerArr[5], self.episodes);
        }
    }

    public final List<Episode> getEpisodes() {
        return this.episodes;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNumber() {
        return this.number;
    }

    @Override
    public final int hashCode() {
        long j = this.id;
        // Fields are folded in declaration order with multiplier 31, and the long id is reduced to
        // an int by XOR of its high and low halves. For id = 1 and number = 2 this gives (1 * 31 +
        // 2) * 31 = 1023 before the strings are added.
        int i = ((((int) (j ^ (j >>> 32))) * 31) + this.number) * 31;
        String nameValue = this.name;
        int nameHash = (i + (nameValue == null ? 0 : nameValue.hashCode())) * 31;
        String overviewValue = this.overview;
        int overviewHash = (nameHash + (overviewValue == null ? 0 : overviewValue.hashCode())) * 31;
        String posterPathValue = this.posterPath;
        // Null strings add 0, but episodes is dereferenced with no null check. When the key is
        // absent, the seen-mask constructor supports this by substituting an empty list.
        return this.episodes.hashCode() + ((overviewHash + (posterPathValue != null ? posterPathValue.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        long j = this.id;
        int i = this.number;
        String nameValue = this.name;
        String overviewValue = this.overview;
        String posterPathValue = this.posterPath;
        List<Episode> list = this.episodes;
        // The output has the form Season(id=7, number=1, name=null, ...). Null fields print as the
        // text null, and the list prints through its own toString.
        StringBuilder sb = new StringBuilder("Season(id=");
        sb.append(j);
        sb.append(", number=");
        sb.append(i);
        sb.append(", name=").append(nameValue).append(", overview=").append(overviewValue);
        sb.append(", posterPath=");
        sb.append(posterPathValue);
        sb.append(", episodes=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Season)) {
            return false;
        }
        Season season = (Season) obj;
        // Primitive fields are compared first. areEqual treats two nulls as equal, and the episode
        // lists are compared element by element through Episode.equals.
        if (this.id != season.id) {
            return false;
        }
        if (this.number != season.number) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, season.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overview, season.overview)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.posterPath, season.posterPath)) {
            return false;
        }
        return Intrinsics.areEqual(this.episodes, season.episodes);
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            // Element order sets the indexes used in writeSelf, childSerializers and deserialize,
            // so reordering these lines would send values to the wrong fields. The true flag marks
            // an element as optional, and poster_path is the key under which posterPath is written
            // and read.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.Season", INSTANCE, 6);
            builder.addElement("id", false);
            builder.addElement("number", false);
            builder.addElement("name", true);
            builder.addElement("overview", true);
            builder.addElement("poster_path", true);
            builder.addElement("episodes", true);
            descriptor = builder;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns one serializer per element in index order. The three strings are wrapped as
            // nullable so that an explicit null is accepted for them, while id and number use the
            // plain long and int serializers.
            KSerializer[] serializerArr = Season.getChildSerializers();
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nameSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer overviewSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer posterPathSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer serializer = serializerArr[5];
            return new KSerializer[]{LongSerializer.INSTANCE, IntSerializer.INSTANCE, nameSerializer, overviewSerializer, posterPathSerializer, serializer};
        }

        @Override
        public final Season deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializerArr = Season.getChildSerializers();
            // id and number start at 0, but they are accepted only if their bits get set. The
            // variable i is the seen mask, with one bit per element index.
            long id = 0;
            int number = 0;
            int i = 0;
            boolean reading = true;
            String name = null;
            String overview = null;
            String posterPath = null;
            List list = null;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                // -1 is CompositeDecoder.DECODE_DONE, which is returned when the structure has no
                // more elements.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = input.decodeLongElement(serialDescriptor, 0);
                    i |= 1;
                } else if (index == 1) {
                    number = input.decodeIntElement(serialDescriptor, 1);
                    i |= 2;
                } else if (index == 2) {
                    name = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, name);
                    i |= 4;
                } else if (index == 3) {
                    overview = (String) input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, overview);
                    i |= 8;
                } else if (index == 4) {
                    posterPath = (String) input.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, posterPath);
                    i |= 16;
                } else {
                    if (index != 5) {
                        // Any index above 5 stops decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    list = (List) input.decodeSerializableElement(serialDescriptor, 5, serializerArr[5], list);
                    i |= 32;
                }
            }
            input.endStructure(serialDescriptor);
            // For input holding only id, number and episodes, i is 1 | 2 | 32 = 35. The
            // constructor keeps those three and sets name, overview and posterPath to null.
            return new Season(i, id, number, name, overview, posterPath, list);
        }

        public final void serialize(Encoder encoder, Season value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Season.writeSelf(value, output, serialDescriptor);
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // This is the untyped entry point of the KSerializer interface. It casts and
            // delegates, so a value that is not a Season fails with ClassCastException.
            serialize(encoder, (Season) value);
        }
    }

    // Used by the serializer; bit n of seen is set when field n was present in the input.
    public Season(int seen, long id, int number, String name, String overview, String posterPath, List list) {
        // Mask 3 covers bits 0 and 1, which are id and number. For seen = 33, 33 & 3 = 1, so the
        // check fails and the missing field is reported.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, but Java cannot see that. This throw ends
            // the branch, so no path reaches the assignments below without passing the check.
            throw null;
        }
        this.id = id;
        this.number = number;
        if ((seen & 4) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((seen & 8) == 0) {
            this.overview = null;
        } else {
            this.overview = overview;
        }
        if ((seen & 16) == 0) {
            this.posterPath = null;
        } else {
            this.posterPath = posterPath;
        }
        if ((seen & 32) == 0) {
            this.episodes = CollectionsKt.emptyList();
        } else {
            this.episodes = list;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<Season> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Both this method and the static serializer() above return the one $serializer
            // instance.
            return $serializer.INSTANCE;
        }
    }
}
