package com.norlemex.tv.catalog;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.FO;
import unnamed.Fq;
import unnamed.Gc;
import unnamed.HttpFormat;
import unnamed.PH;
import unnamed.Qk;
import unnamed.Vk0;
import unnamed.Zk0;
import unnamed.at;
import unnamed.cJ;
import unnamed.dy0;
import unnamed.kX;
import unnamed.pB;
import unnamed.q50;
import unnamed.zH;
import unnamed.zo;

/**
 * One catalog entry. id, kind and title are required on the wire. The other seven fields are
 * optional and default to null, 0 or false.
 */
public final class TitleSummary {
    public static final Companion Companion = new Companion();
    public static final int $stable = 0;
    private final boolean camOnly;
    private final long id;
    private final String kind;
    private final int magnetCount;
    private final String posterPath;
    private final Double rating;
    private final String backdropPath;
    private final String title;
    private final Long tmdbId;
    private final Integer year;

    // Used by the deserializer; id, kind and title (the low three bits of seenMask) are required.
    public TitleSummary(int seenMask, long id, String kind, String title, Integer year, Double rating, String posterPath, String backdropPath, int magnetCount, boolean camOnly, Long tmdbId) {
        // 7 covers bits 0 to 2, which are id, kind and title. Example: seenMask 11 (binary 1011)
        // lacks title, 11 & 7 is 3, and dy0.X is called. Because of the throw that follows,
        // construction never completes normally on this branch.
        if (7 != (seenMask & 7)) {
            dy0.X(seenMask, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.kind = kind;
        this.title = title;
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
        // magnetCount and camOnly fall back to 0 and false. The other optional fields fall back to
        // null.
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
    public static final void writeSelf(TitleSummary self, Vk0 output, SerialDescriptor serialDesc) {
        // The three required fields are written unconditionally, matching the false flags given to
        // them in the descriptor.
        output.r(serialDesc, 0, self.id);
        output.u(serialDesc, 1, self.kind);
        output.u(serialDesc, 2, self.title);
        if (output.w() || self.year != null) {
            output.s(serialDesc, 3, zH.a, self.year);
        }
        if (output.w() || self.rating != null) {
            output.s(serialDesc, 4, at.a, self.rating);
        }
        if (output.w() || self.posterPath != null) {
            output.s(serialDesc, 5, Zk0.a, self.posterPath);
        }
        if (output.w() || self.backdropPath != null) {
            output.s(serialDesc, 6, Zk0.a, self.backdropPath);
        }
        if (output.w() || self.magnetCount != 0) {
            output.q(7, self.magnetCount, serialDesc);
        }
        // camOnly is skipped when false, so a reader sees an absent field and an explicit false
        // the same way.
        if (output.w() || self.camOnly) {
            output.n(serialDesc, 8, self.camOnly);
        }
        if (output.w() || self.tmdbId != null) {
            output.s(serialDesc, 9, FO.a, self.tmdbId);
        }
    }

    public final boolean getCamOnly() {
        return this.camOnly;
    }

    public final long getId() {
        return this.id;
    }

    /**
     * Ids above zero are formatted from id alone. Zero or negative ids fall back to kind and
     * tmdbId. Example: id 0, kind "k", tmdbId 42 gives "tmdb:k:42".
     */
    public final String describeId() {
        if (this.id > 0) {
            return HttpFormat.concat("id:", this.id);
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
     * True only when id is zero or negative and tmdbId is set. The id threshold matches the one in
     * describeId.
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
        // The mask bits reuse the descriptor bit positions: 8 year, 16 rating, 64 backdropPath,
        // 128 magnetCount. Bit 32 is not read, so posterPath is always taken as passed. camOnly
        // and tmdbId cannot be set through this constructor. Example: defaultsMask 24 nulls year
        // and rating.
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
        if (this.id != titleSummary.id || !PH.m(this.kind, titleSummary.kind) || !PH.m(this.title, titleSummary.title) || !PH.m(this.year, titleSummary.year) || !PH.m(this.rating, titleSummary.rating) || !PH.m(this.posterPath, titleSummary.posterPath) || !PH.m(this.backdropPath, titleSummary.backdropPath) || this.magnetCount != titleSummary.magnetCount || this.camOnly != titleSummary.camOnly || !PH.m(this.tmdbId, titleSummary.tmdbId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fields fold in with multiplier 31, in the same order equals compares them. Null values
        // contribute 0, and camOnly uses the Boolean.hashCode values 1231 and 1237. Any field
        // added to equals has to be added here too.
        int hash = HttpFormat.mixHash(HttpFormat.mixHash(Long.hashCode(this.id) * 31, 31, this.kind), 31, this.title);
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

    @Fq
    public static final class $serializer implements pB {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Descriptor order defines each field's index, its case label in deserialize and its
            // seenMask bit 1 << index. Reordering means updating writeSelf, deserialize and the
            // deserializing constructor together. Wire names are snake case, such as poster_path
            // and magnet_count.
            q50 descriptorBuilder = new q50("com.norlemex.tv.catalog.TitleSummary", INSTANCE, 10);
            descriptorBuilder.m("id", false);
            descriptorBuilder.m("kind", false);
            descriptorBuilder.m("title", false);
            descriptorBuilder.m("year", true);
            descriptorBuilder.m("rating", true);
            descriptorBuilder.m("poster_path", true);
            descriptorBuilder.m("backdrop_path", true);
            descriptorBuilder.m("magnet_count", true);
            descriptorBuilder.m("cam_only", true);
            descriptorBuilder.m("tmdb_id", true);
            descriptor = descriptorBuilder;
        }

        @Override
        public final KSerializer[] childSerializers() {
            FO longSerializer = FO.a;
            Zk0 stringSerializer = Zk0.a;
            zH intSerializer = zH.a;
            // The serializers wrapped with zo.J belong to exactly the fields held in nullable
            // types and read through input.n. The array order must follow the descriptor indices.
            KSerializer yearSerializer = zo.J(intSerializer);
            KSerializer ratingSerializer = zo.J(at.a);
            KSerializer posterPathSerializer = zo.J(stringSerializer);
            KSerializer backdropPathSerializer = zo.J(stringSerializer);
            KSerializer tmdbIdSerializer = zo.J(longSerializer);
            return new KSerializer[]{longSerializer, stringSerializer, stringSerializer, yearSerializer, ratingSerializer,
                    posterPathSerializer, backdropPathSerializer, intSerializer, Gc.a, tmdbIdSerializer};
        }

        @Override
        public final TitleSummary deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            Qk input = decoder.beginStructure(descriptor);
            String backdropPath = null;
            String kind = null;
            String title = null;
            Integer year = null;
            Double rating = null;
            String posterPath = null;
            // These starting values are placeholders only. The constructor replaces any optional
            // field whose bit is unset and rejects input that lacks a required one.
            long id = 0L;
            int seenMask = 0;
            int magnetCount = 0;
            boolean camOnly = false;
            boolean reading = true;
            Long tmdbId = null;
            while (reading) {
                int index = input.i(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = input.j(descriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        kind = input.f(descriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        title = input.f(descriptor, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        year = (Integer) input.n(descriptor, 3, zH.a, year);
                        seenMask |= 8;
                        break;
                    case 4:
                        rating = (Double) input.n(descriptor, 4, at.a, rating);
                        seenMask |= 16;
                        break;
                    case 5:
                        posterPath = (String) input.n(descriptor, 5, Zk0.a, posterPath);
                        seenMask |= 32;
                        break;
                    case 6:
                        backdropPath = (String) input.n(descriptor, 6, Zk0.a, backdropPath);
                        seenMask |= 64;
                        break;
                    case 7:
                        magnetCount = input.v(descriptor, 7);
                        seenMask |= 128;
                        break;
                    case 8:
                        camOnly = input.d(descriptor, 8);
                        seenMask |= 256;
                        break;
                    case 9:
                        tmdbId = (Long) input.n(descriptor, 9, FO.a, tmdbId);
                        seenMask |= 512;
                        break;
                    // Index -1 ends the loop. An index outside 0 to 9 throws cJ.
                    default:
                        throw new cJ(index);
                }
            }
            input.l(descriptor);
            return new TitleSummary(seenMask, id, kind, title, year, rating, posterPath, backdropPath, magnetCount, camOnly, tmdbId);
        }

        public final void serialize(Encoder encoder, TitleSummary value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            Vk0 output = encoder.beginStructure(descriptor);
            TitleSummary.writeSelf(value, output, descriptor);
            output.v();
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return kX.c;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (TitleSummary) value);
        }

        private $serializer() {}

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<TitleSummary> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
