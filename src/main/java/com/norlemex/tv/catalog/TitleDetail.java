/*
 * Holds the full detail record of one catalog title and converts it to and from
 * kotlinx.serialization formats. Decoding runs through the nested $serializer. Its deserialize
 * reads elements by index and records each one in a bit mask. It then passes the values and that
 * mask to the mask-taking constructor, which enforces the three required fields and fills in
 * defaults for the rest. Encoding goes the other way: serialize wraps writeSelf between
 * beginStructure and endStructure, and the static $childSerializers array supplies the six list
 * serializers to both directions. equals, hashCode and toString cover all twenty-two fields.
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
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Every field is final and the only constructor takes a presence mask, so instances come out of
 * decoding whole. The lists are stored as received, so a list that ArrayListSerializer built is
 * still an ArrayList behind the getter.
 */
@Serializable
public final class TitleDetail {
    public static final int $stable = 8;
    /**
     * Companion holds no state; it is the route by which callers reach the shared serializer.
     */
    public static final Companion Companion = new Companion();
    /**
     * Indexed by serial element index, with 22 slots. Entries 0 to 15 stay null because those
     * elements use primitive serializers named at the call site. Entries 16 to 21 hold the list
     * serializers.
     */
    private static final KSerializer[] $childSerializers;
    /**
     * Field declaration order does not set the wire order. Element indexes come from the
     * descriptor, where directors is index 16 although it is declared first here.
     */
    private final List<String> directors;
    /**
     * Element 0 and required. It is a primitive, so it can be neither null nor defaulted.
     */
    private final long id;
    private final String imdbId;
    private final String kind;
    private final List<String> genres;
    private final String backdropPath;
    private final List<CastMember> cast;
    private final List<Season> seasons;
    private final String overview;
    private final String posterPath;
    private final String originalTitle;
    /**
     * Element 4, nullable and boxed. equals compares it through Double.equals, so two NaN ratings
     * count as equal while 0.0 and -0.0 do not.
     */
    private final Double rating;
    private final String trailerKey;
    private final List<Magnet> magnets;
    private final String title;
    /**
     * Element 7, read and written under the serial name duration_seconds with no unit conversion
     * anywhere in this class.
     */
    private final Integer durationSeconds;
    private final String tagline;
    private final List<TitleSummary> similar;
    private final Long tmdbId;
    private final String youtubeKey;
    private final Integer year;
    private final String certification;

    /**
     * Static access lets $serializer reuse the shared list serializers instead of building new
     * ones on every call.
     */
    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    // Optional fields are written only when they differ from their defaults, unless the encoder asks for defaults.
    public static final void writeSelf(TitleDetail self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Only slots 16 to 21 of this array are read below; the lower slots are null.
        KSerializer[] serializers = $childSerializers;
        // The three required elements are written unconditionally and first, in index order,
        // because the constructor rejects a record that lacks any of them.
        output.encodeLongElement(serialDesc, 0, self.id);
        output.encodeStringElement(serialDesc, 1, self.kind);
        output.encodeStringElement(serialDesc, 2, self.title);
        // A null year is left out of output that omits defaults, so a reader finds the key absent
        // and the constructor restores the same null. An explicitly written null also decodes back
        // to null, so either choice round-trips.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.year != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, IntSerializer.INSTANCE, self.year);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.rating != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, DoubleSerializer.INSTANCE, self.rating);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.overview != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.overview);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.originalTitle != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, self.originalTitle);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.durationSeconds != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, IntSerializer.INSTANCE, self.durationSeconds);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.posterPath != null) {
            output.encodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, self.posterPath);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || self.backdropPath != null) {
            output.encodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, self.backdropPath);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || self.imdbId != null) {
            output.encodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, self.imdbId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 11) || self.tmdbId != null) {
            output.encodeNullableSerializableElement(serialDesc, 11, LongSerializer.INSTANCE, self.tmdbId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 12) || self.tagline != null) {
            output.encodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE, self.tagline);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 13) || self.trailerKey != null) {
            output.encodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, self.trailerKey);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 14) || self.youtubeKey != null) {
            output.encodeNullableSerializableElement(serialDesc, 14, StringSerializer.INSTANCE, self.youtubeKey);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 15) || self.certification != null) {
            output.encodeNullableSerializableElement(serialDesc, 15, StringSerializer.INSTANCE, self.certification);
        }
        // The list check uses List.equals against an empty list, which compares elements rather
        // than identity. Any empty list, including a decoded empty ArrayList, is therefore
        // omitted, while a one-entry list such as ["X"] is written.
        if (output.shouldEncodeElementDefault(serialDesc, 16) || !Intrinsics.areEqual(self.directors, CollectionsKt.emptyList())) {
            // The non-nullable encode call matches the non-nullable list serializer that
            // childSerializers registers for this index.
            output.encodeSerializableElement(serialDesc, 16, serializers[16], self.directors);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 17) || !Intrinsics.areEqual(self.genres, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 17, serializers[17], self.genres);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 18) || !Intrinsics.areEqual(self.cast, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 18, serializers[18], self.cast);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 19) || !Intrinsics.areEqual(self.magnets, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 19, serializers[19], self.magnets);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 20) || !Intrinsics.areEqual(self.seasons, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 20, serializers[20], self.seasons);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 21) || !Intrinsics.areEqual(self.similar, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 21, serializers[21], self.similar);
        }
    }

    /**
     * Returns zero only when the input carried 0; a record without an id is never built, because
     * the constructor throws first.
     */
    public final long getId() {
        return this.id;
    }

    public final String getKind() {
        return this.kind;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns null both when year was absent and when it was explicitly null; after decoding the
     * two cases cannot be told apart.
     */
    public final Integer getYear() {
        return this.year;
    }

    public final Double getRating() {
        return this.rating;
    }

    public final String getOverview() {
        return this.overview;
    }

    public final Integer getDurationSeconds() {
        return this.durationSeconds;
    }

    public final String getPosterPath() {
        return this.posterPath;
    }

    public final String getBackdropPath() {
        return this.backdropPath;
    }

    public final String getImdbId() {
        return this.imdbId;
    }

    public final String getTagline() {
        return this.tagline;
    }

    public final String getTrailerKey() {
        return this.trailerKey;
    }

    public final String getYoutubeKey() {
        return this.youtubeKey;
    }

    public final String getCertification() {
        return this.certification;
    }

    /**
     * Returns the stored reference. When the key was absent this is Kotlin's shared empty list,
     * which rejects changes; otherwise it is the list the decoder built.
     */
    public final List<String> getDirectors() {
        return this.directors;
    }

    public final List<String> getGenres() {
        return this.genres;
    }

    public final List<CastMember> getCast() {
        return this.cast;
    }

    public final List<Magnet> getMagnets() {
        return this.magnets;
    }

    public final List<Season> getSeasons() {
        return this.seasons;
    }

    public final List<TitleSummary> getSimilar() {
        return this.similar;
    }

    // Bits of seen1 mark which fields were present in the input; the first three are required.
    public TitleDetail(int seen1, long id, String kind, String title, Integer year, Double rating, String overview, String originalTitle, Integer durationSeconds, String posterPath, String backdropPath, String imdbId, Long tmdbId, String tagline, String trailerKey, String youtubeKey, String certification, List directors, List genres, List cast, List magnets, List seasons, List similar) {
        // 7 is the mask of bits 0 to 2, which stand for id, kind and title. Example: seen1 = 5
        // (binary 101) gives 5 & 7 = 5, so the kind bit is clear and the helper raises the
        // missing-field error built from the descriptor.
        if ((seen1 & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 7, $serializer.INSTANCE.getDescriptor());
            // The helper throws, so this is never reached. It lets Java see that the final fields
            // are not left unassigned on this path.
            throw null;
        }
        this.id = id;
        this.kind = kind;
        this.title = title;
        // Bit i stands for element index i, so year at index 3 is tested with 8 = 1 << 3. A clear
        // bit means the key was absent: the default null is used and whatever the caller passed is
        // dropped.
        if ((seen1 & 8) == 0) {
            this.year = null;
        } else {
            this.year = year;
        }
        if ((seen1 & 16) == 0) {
            this.rating = null;
        } else {
            this.rating = rating;
        }
        if ((seen1 & 32) == 0) {
            this.overview = null;
        } else {
            this.overview = overview;
        }
        if ((seen1 & 64) == 0) {
            this.originalTitle = null;
        } else {
            this.originalTitle = originalTitle;
        }
        if ((seen1 & 128) == 0) {
            this.durationSeconds = null;
        } else {
            this.durationSeconds = durationSeconds;
        }
        if ((seen1 & 256) == 0) {
            this.posterPath = null;
        } else {
            this.posterPath = posterPath;
        }
        if ((seen1 & 512) == 0) {
            this.backdropPath = null;
        } else {
            this.backdropPath = backdropPath;
        }
        if ((seen1 & 1024) == 0) {
            this.imdbId = null;
        } else {
            this.imdbId = imdbId;
        }
        if ((seen1 & 2048) == 0) {
            this.tmdbId = null;
        } else {
            this.tmdbId = tmdbId;
        }
        if ((seen1 & 4096) == 0) {
            this.tagline = null;
        } else {
            this.tagline = tagline;
        }
        if ((seen1 & 8192) == 0) {
            this.trailerKey = null;
        } else {
            this.trailerKey = trailerKey;
        }
        if ((seen1 & 16384) == 0) {
            this.youtubeKey = null;
        } else {
            this.youtubeKey = youtubeKey;
        }
        // certification is index 15, so its bit is 32768 = 1 << 15. The operands are written in
        // the other order, but the test is the same.
        if ((32768 & seen1) == 0) {
            this.certification = null;
        } else {
            this.certification = certification;
        }
        // List fields default to the empty list rather than null, so getters for indexes 16 to 21
        // still return a list when the key was absent.
        if ((65536 & seen1) == 0) {
            this.directors = CollectionsKt.emptyList();
        } else {
            this.directors = directors;
        }
        if ((131072 & seen1) == 0) {
            this.genres = CollectionsKt.emptyList();
        } else {
            this.genres = genres;
        }
        if ((262144 & seen1) == 0) {
            this.cast = CollectionsKt.emptyList();
        } else {
            this.cast = cast;
        }
        if ((524288 & seen1) == 0) {
            this.magnets = CollectionsKt.emptyList();
        } else {
            this.magnets = magnets;
        }
        if ((1048576 & seen1) == 0) {
            this.seasons = CollectionsKt.emptyList();
        } else {
            this.seasons = seasons;
        }
        // similar is the last element, index 21, with bit 2097152 = 1 << 21. No higher bit of
        // seen1 is examined.
        if ((seen1 & 2097152) == 0) {
            this.similar = CollectionsKt.emptyList();
        } else {
            this.similar = similar;
        }
    }

    /**
     * Copies each field into a local, then concatenates. Null fields print as "null", and lists
     * use their own toString, so nested items appear through theirs.
     */
    @Override // java.lang.Object
    public final String toString() {
        long id = this.id;
        String kind = this.kind;
        String title = this.title;
        Integer year = this.year;
        Double rating = this.rating;
        String overview = this.overview;
        String originalTitle = this.originalTitle;
        Integer durationSeconds = this.durationSeconds;
        String posterPath = this.posterPath;
        String backdropPath = this.backdropPath;
        String imdbId = this.imdbId;
        Long tmdbId = this.tmdbId;
        String tagline = this.tagline;
        String trailerKey = this.trailerKey;
        String youtubeKey = this.youtubeKey;
        String certification = this.certification;
        List<String> directors = this.directors;
        List<String> genres = this.genres;
        List<CastMember> cast = this.cast;
        List<Magnet> magnets = this.magnets;
        List<Season> seasons = this.seasons;
        List<TitleSummary> similar = this.similar;
        return "TitleDetail(id=" + id + ", kind=" + kind + ", title=" + title + ", year=" + year + ", rating=" + rating + ", overview=" + overview + ", originalTitle=" + originalTitle + ", durationSeconds=" + durationSeconds + ", posterPath=" + posterPath + ", backdropPath=" + backdropPath + ", imdbId=" + imdbId + ", tmdbId=" + tmdbId + ", tagline=" + tagline + ", trailerKey=" + trailerKey + ", youtubeKey=" + youtubeKey + ", certification=" + certification + ", directors=" + directors + ", genres=" + genres + ", cast=" + cast + ", magnets=" + magnets + ", seasons=" + seasons + ", similar=" + similar + ")";
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields in descriptor order using the multiply-by-31 scheme. Int arithmetic
        // wraps on overflow, which does not matter for hashing.
        int result = Long.hashCode(this.id);
        // kind and title are hashed without a null guard; decoding fills them from
        // decodeStringElement.
        int result2 = ((((result * 31) + this.kind.hashCode()) * 31) + this.title.hashCode()) * 31;
        Integer year = this.year;
        // A null nullable field contributes 0, so a null year and an absent year hash the same
        // way.
        int result3 = (result2 + (year == null ? 0 : year.hashCode())) * 31;
        Double rating = this.rating;
        int result4 = (result3 + (rating == null ? 0 : rating.hashCode())) * 31;
        String overview = this.overview;
        int result5 = (result4 + (overview == null ? 0 : overview.hashCode())) * 31;
        String originalTitle = this.originalTitle;
        int result6 = (result5 + (originalTitle == null ? 0 : originalTitle.hashCode())) * 31;
        Integer durationSeconds = this.durationSeconds;
        int result7 = (result6 + (durationSeconds == null ? 0 : durationSeconds.hashCode())) * 31;
        String posterPath = this.posterPath;
        int result8 = (result7 + (posterPath == null ? 0 : posterPath.hashCode())) * 31;
        String backdropPath = this.backdropPath;
        int result9 = (result8 + (backdropPath == null ? 0 : backdropPath.hashCode())) * 31;
        String imdbId = this.imdbId;
        int result10 = (result9 + (imdbId == null ? 0 : imdbId.hashCode())) * 31;
        Long tmdbId = this.tmdbId;
        int result11 = (result10 + (tmdbId == null ? 0 : tmdbId.hashCode())) * 31;
        String tagline = this.tagline;
        int result12 = (result11 + (tagline == null ? 0 : tagline.hashCode())) * 31;
        String trailerKey = this.trailerKey;
        int result13 = (result12 + (trailerKey == null ? 0 : trailerKey.hashCode())) * 31;
        String youtubeKey = this.youtubeKey;
        int result14 = (result13 + (youtubeKey == null ? 0 : youtubeKey.hashCode())) * 31;
        String certification = this.certification;
        // Lists hash by their contents under the List contract, so equal lists held in different
        // instances hash alike, which keeps hashCode consistent with equals.
        int result15 = ((((((((((((result14 + (certification != null ? certification.hashCode() : 0)) * 31) + this.directors.hashCode()) * 31) + this.genres.hashCode()) * 31) + this.cast.hashCode()) * 31) + this.magnets.hashCode()) * 31) + this.seasons.hashCode()) * 31) + this.similar.hashCode();
        return result15;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        // A shortcut: the field-by-field comparison below would give the same answer.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof TitleDetail)) {
            return false;
        }
        TitleDetail titleDetail = (TitleDetail) other;
        // The primitive id is compared with ==, and every other field with Intrinsics.areEqual,
        // which is a null-safe equals. Evaluation stops at the first field that differs.
        return this.id == titleDetail.id && Intrinsics.areEqual(this.kind, titleDetail.kind) && Intrinsics.areEqual(this.title, titleDetail.title) && Intrinsics.areEqual(this.year, titleDetail.year) && Intrinsics.areEqual(this.rating, titleDetail.rating) && Intrinsics.areEqual(this.overview, titleDetail.overview) && Intrinsics.areEqual(this.originalTitle, titleDetail.originalTitle) && Intrinsics.areEqual(this.durationSeconds, titleDetail.durationSeconds) && Intrinsics.areEqual(this.posterPath, titleDetail.posterPath) && Intrinsics.areEqual(this.backdropPath, titleDetail.backdropPath) && Intrinsics.areEqual(this.imdbId, titleDetail.imdbId) && Intrinsics.areEqual(this.tmdbId, titleDetail.tmdbId) && Intrinsics.areEqual(this.tagline, titleDetail.tagline) && Intrinsics.areEqual(this.trailerKey, titleDetail.trailerKey) && Intrinsics.areEqual(this.youtubeKey, titleDetail.youtubeKey) && Intrinsics.areEqual(this.certification, titleDetail.certification) && Intrinsics.areEqual(this.directors, titleDetail.directors) && Intrinsics.areEqual(this.genres, titleDetail.genres) && Intrinsics.areEqual(this.cast, titleDetail.cast) && Intrinsics.areEqual(this.magnets, titleDetail.magnets) && Intrinsics.areEqual(this.seasons, titleDetail.seasons) && Intrinsics.areEqual(this.similar, titleDetail.similar);
    }

    /**
     * A single stateless instance. The descriptor built in its static block fixes the 22 element
     * names, their indexes and which of them are optional, and both deserialize and writeSelf rely
     * on those indexes.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;
        public static final TitleDetail.$serializer INSTANCE;

        private $serializer() {
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The count 22 must equal the number of addElement calls and the highest index used in
            // deserialize and writeSelf plus one.
            PluginGeneratedSerialDescriptor $serialDesc$0 = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.TitleDetail", $serializer, 22);
            // The second argument marks an element as optional. It is false only for id, kind and
            // title, which matches the mask 7 checked in the constructor.
            $serialDesc$0.addElement("id", false);
            $serialDesc$0.addElement("kind", false);
            $serialDesc$0.addElement("title", false);
            $serialDesc$0.addElement("year", true);
            $serialDesc$0.addElement("rating", true);
            $serialDesc$0.addElement("overview", true);
            // Formats read and write the serial name, not the Java field name, so this value
            // appears as original_title in both input and output.
            $serialDesc$0.addElement("original_title", true);
            $serialDesc$0.addElement("duration_seconds", true);
            $serialDesc$0.addElement("poster_path", true);
            $serialDesc$0.addElement("backdrop_path", true);
            $serialDesc$0.addElement("imdb_id", true);
            $serialDesc$0.addElement("tmdb_id", true);
            $serialDesc$0.addElement("tagline", true);
            $serialDesc$0.addElement("trailer_key", true);
            $serialDesc$0.addElement("youtube_key", true);
            $serialDesc$0.addElement("certification", true);
            $serialDesc$0.addElement("directors", true);
            $serialDesc$0.addElement("genres", true);
            $serialDesc$0.addElement("cast", true);
            $serialDesc$0.addElement("magnets", true);
            $serialDesc$0.addElement("seasons", true);
            $serialDesc$0.addElement("similar", true);
            descriptor = $serialDesc$0;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // TitleDetail has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The list serializers are reused from TitleDetail's static array. The primitive
            // serializers for indexes 3 to 15 are wrapped with getNullable, so formats know those
            // elements accept null.
            KSerializer[] serializers = TitleDetail.getChildSerializers();
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            return new KSerializer[]{longSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), serializers[16], serializers[17], serializers[18], serializers[19], serializers[20], serializers[21]};
        }

        @Override
        public final TitleDetail deserialize(Decoder decoder) {
            int previous;
            int bit;
            SerialDescriptor serialDesc = descriptor;
            // This beginStructure is paired with the endStructure call after the loop.
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            KSerializer[] serializers = TitleDetail.getChildSerializers();
            // Each local starts at null or 0 and matters only if its bit in seen gets set, because
            // the constructor replaces the rest with defaults.
            String kind = null;
            String overview = null;
            String originalTitle = null;
            Integer durationSeconds = null;
            String posterPath = null;
            Integer year = null;
            String backdropPath = null;
            Double rating = null;
            String imdbId = null;
            String tagline = null;
            Long tmdbId = null;
            String trailerKey = null;
            String youtubeKey = null;
            String certification = null;
            List directors = null;
            List genres = null;
            List cast = null;
            List magnets = null;
            List seasons = null;
            List similar = null;
            long id = 0;
            String title = null;
            boolean reading = true;
            int seen = 0;
            // decodeElementIndex returns element indexes in whatever order the input supplies its
            // keys, and -1 once the structure is finished.
            while (reading) {
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    // continue skips the mask update below, so the end marker sets no bit.
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        // Each branch stores the value and picks the bit 1 << index for it. A key
                        // seen twice keeps the later value and sets the same bit again, so seen
                        // does not change.
                        id = input.decodeLongElement(serialDesc, 0);
                        previous = seen;
                        bit = 1;
                        break;
                    case 1:
                        kind = input.decodeStringElement(serialDesc, 1);
                        previous = seen;
                        bit = 2;
                        break;
                    case 2:
                        title = input.decodeStringElement(serialDesc, 2);
                        previous = seen;
                        bit = 4;
                        break;
                    case 3:
                        // The current value goes in as previousValue for the decoder to use. The
                        // cast back to Integer accepts null because this element is nullable.
                        year = (Integer) input.decodeNullableSerializableElement(serialDesc, 3, IntSerializer.INSTANCE, year);
                        previous = seen;
                        bit = 8;
                        break;
                    case 4:
                        rating = (Double) input.decodeNullableSerializableElement(serialDesc, 4, DoubleSerializer.INSTANCE, rating);
                        previous = seen;
                        bit = 16;
                        break;
                    case 5:
                        overview = (String) input.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, overview);
                        previous = seen;
                        bit = 32;
                        break;
                    case 6:
                        originalTitle = (String) input.decodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, originalTitle);
                        previous = seen;
                        bit = 64;
                        break;
                    case 7:
                        durationSeconds = (Integer) input.decodeNullableSerializableElement(serialDesc, 7, IntSerializer.INSTANCE, durationSeconds);
                        previous = seen;
                        bit = 128;
                        break;
                    case 8:
                        posterPath = (String) input.decodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, posterPath);
                        previous = seen;
                        bit = 256;
                        break;
                    case 9:
                        backdropPath = (String) input.decodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, backdropPath);
                        previous = seen;
                        bit = 512;
                        break;
                    case 10:
                        imdbId = (String) input.decodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, imdbId);
                        previous = seen;
                        bit = 1024;
                        break;
                    case 11:
                        tmdbId = (Long) input.decodeNullableSerializableElement(serialDesc, 11, LongSerializer.INSTANCE, tmdbId);
                        previous = seen;
                        bit = 2048;
                        break;
                    case 12:
                        tagline = (String) input.decodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE, tagline);
                        previous = seen;
                        bit = 4096;
                        break;
                    case 13:
                        trailerKey = (String) input.decodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, trailerKey);
                        previous = seen;
                        bit = 8192;
                        break;
                    case 14:
                        youtubeKey = (String) input.decodeNullableSerializableElement(serialDesc, 14, StringSerializer.INSTANCE, youtubeKey);
                        previous = seen;
                        bit = 16384;
                        break;
                    case 15:
                        certification = (String) input.decodeNullableSerializableElement(serialDesc, 15, StringSerializer.INSTANCE, certification);
                        previous = seen;
                        bit = 32768;
                        break;
                    case 16:
                        // Decoded with the shared ArrayListSerializer of strings; the same pattern
                        // repeats for the other five lists, each with its own element serializer.
                        directors = (List) input.decodeSerializableElement(serialDesc, 16, serializers[16], directors);
                        previous = seen;
                        bit = 65536;
                        break;
                    case 17:
                        genres = (List) input.decodeSerializableElement(serialDesc, 17, serializers[17], genres);
                        previous = seen;
                        bit = 131072;
                        break;
                    case 18:
                        cast = (List) input.decodeSerializableElement(serialDesc, 18, serializers[18], cast);
                        previous = seen;
                        bit = 262144;
                        break;
                    case 19:
                        magnets = (List) input.decodeSerializableElement(serialDesc, 19, serializers[19], magnets);
                        previous = seen;
                        bit = 524288;
                        break;
                    case 20:
                        seasons = (List) input.decodeSerializableElement(serialDesc, 20, serializers[20], seasons);
                        previous = seen;
                        bit = 1048576;
                        break;
                    case 21:
                        similar = (List) input.decodeSerializableElement(serialDesc, 21, serializers[21], similar);
                        previous = seen;
                        bit = 2097152;
                        break;
                    default:
                        // Any index outside 0 to 21 stops decoding here, before endStructure is
                        // called and before any object is built.
                        throw new UnknownFieldException(index);
                }
                int mask = bit;
                // Example: after id and title, seen is 1 | 4 = 5. Reading kind adds 2, giving 7,
                // which passes the constructor's required check.
                seen = previous | mask;
            }
            // endStructure runs before construction, so a format that fails while closing the
            // object stops decoding before the constructor's check.
            input.endStructure(serialDesc);
            // The arguments follow the constructor's parameter order, which is descriptor index
            // order, not the order the locals were declared in.
            return new TitleDetail(seen, id, kind, title, year, rating, overview, originalTitle, durationSeconds, posterPath, backdropPath, imdbId, tmdbId, tagline, trailerKey, youtubeKey, certification, directors, genres, cast, magnets, seasons, similar);
        }

        /**
         * The typed entry point; writeSelf does the per-element work between the two structure
         * markers.
         */
        public final void serialize(Encoder encoder, TitleDetail value) {
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            TitleDetail.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method. A value that is not a TitleDetail fails here
            // with ClassCastException.
            serialize(encoder, (TitleDetail) value);
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<TitleDetail> serializer() {
        // Delegates to the Companion so both entry points return the same singleton.
        return Companion.serializer();
    }

    public static final class Companion {
        /**
         * Returns the shared $serializer instance; no new serializer is created per call.
         */
        public final KSerializer<TitleDetail> serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        // Runs when TitleDetail is initialized and pulls in the element serializers it references:
        // CastMember's through its Companion, the others through their $serializer singletons.
        // Only slots 16 to 21 are ever indexed by writeSelf, childSerializers and deserialize, so
        // the leading nulls are never dereferenced.
        $childSerializers = new KSerializer[]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE), new ArrayListSerializer(StringSerializer.INSTANCE), new ArrayListSerializer(CastMember.Companion.serializer()), new ArrayListSerializer(Magnet.$serializer.INSTANCE), new ArrayListSerializer(Season.$serializer.INSTANCE), new ArrayListSerializer(TitleSummary.$serializer.INSTANCE)};
    }
}
