/*
 * Describes one catalog title and maps it to and from its serial form through
 * kotlinx.serialization. Besides id, kind and title, it carries optional year, rating, poster and
 * backdrop paths, a magnet count, a cam_only flag and a TMDB id. The nested $serializer decodes
 * elements into locals and records element index n as bit 2^n of seenMask. It passes that mask to
 * the mask-taking constructor, which rejects input lacking id, kind or title and defaults the
 * rest. writeSelf always writes the three required elements and each optional one only when it
 * differs from its default or defaults are requested. describeId and isTmdbOnly treat an id of
 * zero or less as no catalog id.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class TitleSummary {
    public static final Companion Companion = new Companion();
    public static final int $stable = 0;
    private final boolean camOnly;
    /**
     * A value of zero or less sends describeId to its TMDB branch and is one condition of
     * isTmdbOnly.
     */
    private final long id;
    private final String kind;
    private final int magnetCount;
    private final String posterPath;
    private final Double rating;
    private final String backdropPath;
    private final String title;
    /**
     * Null both when tmdb_id is absent from input and when it is present as an explicit null.
     */
    private final Long tmdbId;
    private final Integer year;

    // Used by the deserializer; id, kind and title (the low three bits of seenMask) are required.
    public TitleSummary(int seenMask, long id, String kind, String title, Integer year, Double rating, String posterPath, String backdropPath, int magnetCount, boolean camOnly, Long tmdbId) {
        // Required bits: 7 = id(1) | kind(2) | title(4). Example: seenMask 5 lacks bit 2, so kind
        // is reported missing and throwMissingFieldException throws MissingFieldException before
        // any field is set.
        if (7 != (seenMask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.kind = kind;
        this.title = title;
        // Absent optional elements fall back to defaults: year, rating, posterPath, backdropPath
        // and tmdbId to null, magnetCount to 0 and camOnly to false.
        if ((seenMask & 8) == 0) {
            this.year = null;
        } else {
            this.year = year;
        }
        if ((seenMask & 16) == 0) {
            this.rating = null;
        } else {
            this.rating = rating;
        }
        if ((seenMask & 32) == 0) {
            this.posterPath = null;
        } else {
            this.posterPath = posterPath;
        }
        if ((seenMask & 64) == 0) {
            this.backdropPath = null;
        } else {
            this.backdropPath = backdropPath;
        }
        if ((seenMask & 128) == 0) {
            this.magnetCount = 0;
        } else {
            this.magnetCount = magnetCount;
        }
        if ((seenMask & 256) == 0) {
            this.camOnly = false;
        } else {
            this.camOnly = camOnly;
        }
        if ((seenMask & 512) == 0) {
            this.tmdbId = null;
        } else {
            this.tmdbId = tmdbId;
        }
    }

    // Writes optional fields only when the encoder asks for defaults or the value differs from its default.
    public static final void writeSelf(TitleSummary self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // id, kind and title are written unconditionally, matching their required status in the
        // descriptor and the constructor's seenMask check.
        output.encodeLongElement(serialDesc, 0, self.id);
        output.encodeStringElement(serialDesc, 1, self.kind);
        output.encodeStringElement(serialDesc, 2, self.title);
        // Nullable elements go through encodeNullableSerializableElement, so when defaults are
        // requested an explicit null is encoded.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.year != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, IntSerializer.INSTANCE, self.year);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.rating != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, DoubleSerializer.INSTANCE, self.rating);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.posterPath != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.posterPath);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.backdropPath != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, self.backdropPath);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.magnetCount != 0) {
            output.encodeIntElement(serialDesc, 7, self.magnetCount);
        }
        // camOnly is written only when true, unless the encoder asks for defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.camOnly) {
            output.encodeBooleanElement(serialDesc, 8, self.camOnly);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || self.tmdbId != null) {
            output.encodeNullableSerializableElement(serialDesc, 9, LongSerializer.INSTANCE, self.tmdbId);
        }
    }

    public final boolean getCamOnly() {
        return this.camOnly;
    }

    public final long getId() {
        return this.id;
    }

    /**
     * Uses the catalog id when it is positive; otherwise it builds a key from kind and tmdbId.
     * Example: id 42 gives "id:42", while id 0, kind "movie" and tmdbId 550 give "tmdb:movie:550".
     */
    public final String describeId() {
        if (this.id > 0) {
            return "id:" + this.id;
        }
        return "tmdb:" + this.kind + ":" + this.tmdbId;
    }

    public final String getKind() {
        return this.kind;
    }

    public final int getMagnetCount() {
        return this.magnetCount;
    }

    /**
     * True only when there is no positive id and a TMDB id is present. With id 0 and tmdbId null
     * it returns false, although describeId still takes its tmdb branch.
     */
    public final boolean isTmdbOnly() {
        return this.id <= 0 && this.tmdbId != null;
    }

    public final String getPosterPath() {
        return this.posterPath;
    }

    public final Double getRating() {
        return this.rating;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Long getTmdbId() {
        return this.tmdbId;
    }

    public final Integer getYear() {
        return this.year;
    }

    // Bits of defaultsMask select parameters that fall back to their defaults.
    public TitleSummary(long id, String kind, String title, Integer year, Double rating, String posterPath, String backdropPath, int magnetCount, int defaultsMask) {
        // Only bits 8, 16, 64 and 128 are checked. Example: defaultsMask 24 (8|16) nulls year and
        // rating, while backdropPath and magnetCount keep the passed values. posterPath is taken
        // as passed, and camOnly and tmdbId start as false and null.
        year = (defaultsMask & 8) != 0 ? null : year;
        rating = (defaultsMask & 16) != 0 ? null : rating;
        backdropPath = (defaultsMask & 64) != 0 ? null : backdropPath;
        magnetCount = (defaultsMask & 128) != 0 ? 0 : magnetCount;
        this.id = id;
        this.kind = kind;
        this.title = title;
        this.year = year;
        this.rating = rating;
        this.posterPath = posterPath;
        this.backdropPath = backdropPath;
        this.magnetCount = magnetCount;
        this.camOnly = false;
        this.tmdbId = null;
    }

    public String toString() {
        long id = this.id;
        String kind = this.kind;
        String title = this.title;
        Integer year = this.year;
        Double rating = this.rating;
        String posterPath = this.posterPath;
        String backdropPath = this.backdropPath;
        int magnetCount = this.magnetCount;
        boolean camOnly = this.camOnly;
        Long tmdbId = this.tmdbId;
        StringBuilder sb = new StringBuilder();
        sb.append("TitleSummary(id=");
        sb.append(id);
        sb.append(", kind=");
        sb.append(kind);
        sb.append(", title=");
        sb.append(title);
        sb.append(", year=");
        sb.append(year);
        sb.append(", rating=");
        sb.append(rating);
        sb.append(", posterPath=");
        sb.append(posterPath);
        sb.append(", backdropPath=");
        sb.append(backdropPath);
        sb.append(", magnetCount=");
        sb.append(magnetCount);
        sb.append(", camOnly=");
        sb.append(camOnly);
        sb.append(", tmdbId=");
        sb.append(tmdbId);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TitleSummary)) {
            return false;
        }
        TitleSummary titleSummary = (TitleSummary) other;
        if (this.id != titleSummary.id || !Intrinsics.areEqual(this.kind, titleSummary.kind) || !Intrinsics.areEqual(this.title, titleSummary.title) || !Intrinsics.areEqual(this.year, titleSummary.year) || !Intrinsics.areEqual(this.rating, titleSummary.rating) || !Intrinsics.areEqual(this.posterPath, titleSummary.posterPath) || !Intrinsics.areEqual(this.backdropPath, titleSummary.backdropPath) || this.magnetCount != titleSummary.magnetCount || this.camOnly != titleSummary.camOnly || !Intrinsics.areEqual(this.tmdbId, titleSummary.tmdbId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes the fields in the order equals compares them, with multiplier 31. Null fields
        // contribute 0, and camOnly contributes 1231 or 1237 as Boolean.hashCode does.
        int hash = ((Long.hashCode(this.id) * 31 + this.kind.hashCode()) * 31 + this.title.hashCode()) * 31;
        Integer year = this.year;
        int tmdbIdHash = 0;
        int withYear = (hash + (year == null ? 0 : year.hashCode())) * 31;
        Double rating = this.rating;
        int withRating = (withYear + (rating == null ? 0 : rating.hashCode())) * 31;
        String posterPath = this.posterPath;
        int withPoster = (withRating + (posterPath == null ? 0 : posterPath.hashCode())) * 31;
        String backdropPath = this.backdropPath;
        int withCamOnly = (((((withPoster + (backdropPath == null ? 0 : backdropPath.hashCode())) * 31) + this.magnetCount) * 31) + (this.camOnly ? 1231 : 1237)) * 31;
        Long tmdbId = this.tmdbId;
        if (tmdbId != null) {
            tmdbIdHash = tmdbId.hashCode();
        }
        return withCamOnly + tmdbIdHash;
    }

    /**
     * Stateless singleton reached through INSTANCE; its ten-element descriptor is built once in
     * the static block.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Ten elements in index order. That order defines the seenMask bits and the indexes in
            // writeSelf and deserialize, so inserting an element shifts every later bit.
            PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.TitleSummary", INSTANCE, 10);
            // The false flag marks id, kind and title as required; the remaining seven are added
            // as optional.
            descriptorBuilder.addElement("id", false);
            descriptorBuilder.addElement("kind", false);
            descriptorBuilder.addElement("title", false);
            descriptorBuilder.addElement("year", true);
            descriptorBuilder.addElement("rating", true);
            // Wire names are snake case, such as poster_path, while the fields are camel case; the
            // decoder matches on the descriptor name.
            descriptorBuilder.addElement("poster_path", true);
            descriptorBuilder.addElement("backdrop_path", true);
            descriptorBuilder.addElement("magnet_count", true);
            descriptorBuilder.addElement("cam_only", true);
            descriptorBuilder.addElement("tmdb_id", true);
            descriptor = descriptorBuilder;
        }

        @Override
        public final KSerializer[] childSerializers() {
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Nullable wrappers let year, rating, both paths and tmdb_id hold an explicit null.
            // id, kind, title, magnet_count and cam_only use plain non-nullable serializers.
            KSerializer yearSerializer = BuiltinSerializersKt.getNullable(intSerializer);
            KSerializer ratingSerializer = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
            KSerializer posterPathSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer backdropPathSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer tmdbIdSerializer = BuiltinSerializersKt.getNullable(longSerializer);
            return new KSerializer[]{longSerializer, stringSerializer, stringSerializer, yearSerializer, ratingSerializer,
                    posterPathSerializer, backdropPathSerializer, intSerializer, BooleanSerializer.INSTANCE, tmdbIdSerializer};
        }

        @Override
        public final TitleSummary deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String backdropPath = null;
            String kind = null;
            String title = null;
            Integer year = null;
            Double rating = null;
            String posterPath = null;
            // id starts at 0 but is only kept after the constructor confirms bit 1, so a missing
            // id throws rather than yielding 0.
            long id = 0L;
            int seenMask = 0;
            int magnetCount = 0;
            boolean camOnly = false;
            boolean reading = true;
            Long tmdbId = null;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = input.decodeLongElement(descriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        kind = input.decodeStringElement(descriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        title = input.decodeStringElement(descriptor, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        // The previous value is passed as the old value; a repeated element
                        // overwrites it and sets the same bit again.
                        year = (Integer) input.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, year);
                        seenMask |= 8;
                        break;
                    case 4:
                        rating = (Double) input.decodeNullableSerializableElement(descriptor, 4, DoubleSerializer.INSTANCE, rating);
                        seenMask |= 16;
                        break;
                    case 5:
                        posterPath = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, posterPath);
                        seenMask |= 32;
                        break;
                    case 6:
                        backdropPath = (String) input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, backdropPath);
                        seenMask |= 64;
                        break;
                    case 7:
                        magnetCount = input.decodeIntElement(descriptor, 7);
                        seenMask |= 128;
                        break;
                    case 8:
                        camOnly = input.decodeBooleanElement(descriptor, 8);
                        seenMask |= 256;
                        break;
                    case 9:
                        tmdbId = (Long) input.decodeNullableSerializableElement(descriptor, 9, LongSerializer.INSTANCE, tmdbId);
                        seenMask |= 512;
                        break;
                    // Index -1 ends the loop. An index outside 0 to 9 throws UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // Example: input holding id, kind, title and tmdb_id gives seenMask 519 (1+2+4+512).
            // year, rating and both paths then default to null, magnetCount to 0 and camOnly to
            // false.
            return new TitleSummary(seenMask, id, kind, title, year, rating, posterPath, backdropPath, magnetCount, camOnly, tmdbId);
        }

        public final void serialize(Encoder encoder, TitleSummary value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            TitleSummary.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped KSerializer entry point to the typed overload; a value of
            // another type fails with ClassCastException.
            serialize(encoder, (TitleSummary) value);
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
    public static KSerializer<TitleSummary> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns the same $serializer.INSTANCE on every call.
         */
        public final KSerializer<TitleSummary> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
