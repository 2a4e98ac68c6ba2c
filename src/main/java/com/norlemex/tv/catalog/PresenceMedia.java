/*
 * Holds a now-playing presence update and converts it to and from kotlinx.serialization formats
 * through the nested $serializer. The update carries a type tag, an optional title id, name,
 * season, episode and duration, a playback position in milliseconds, and paused and informed
 * flags. Decoding reads keys in any order, records each key present as a bit in a mask, and lets
 * the mask constructor default the rest. Encoding through write$Self$app_release leaves out values
 * equal to those defaults unless the format asks for defaults. withType copies a value with a new
 * type tag, since all fields are final.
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
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class PresenceMedia {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    private final String type;
    private final Long titleId;
    private final String titleName;
    private final Integer season;
    private final Integer episode;
    /**
     * A primitive long, so an absent position decodes as 0 rather than null, and a position of 0
     * is left out when encoding.
     */
    private final long positionMs;
    private final Long durationMs;
    private final boolean paused;
    private final boolean informed;

    /**
     * Stores every field exactly as given, with no defaults or checks. withType relies on this
     * constructor to copy all nine fields.
     */
    public PresenceMedia(String type, Long titleId, String titleName, Integer season, Integer episode, long positionMs, Long durationMs, boolean paused, boolean informed) {
        this.type = type;
        this.titleId = titleId;
        this.titleName = titleName;
        this.season = season;
        this.episode = episode;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.paused = paused;
        this.informed = informed;
    }

    // Used by the serializer: bit n of the mask is set when property n was present in the input.
    public PresenceMedia(int mask, String type, Long titleId, String titleName, Integer season, Integer episode,
            long positionMs, Long durationMs, boolean paused, boolean informed) {
        // The nine properties map to bits 1, 2, 4 and so on up to 256, in declaration order.
        // Example: {"title_id":42,"paused":true} yields mask 2 | 128 = 130. titleId becomes 42 and
        // paused true, while type becomes "now_playing", positionMs 0, informed false and the
        // other nullable fields null.
        this.type = (mask & 1) == 0 ? "now_playing" : type;
        if ((mask & 2) == 0) {
            this.titleId = null;
        } else {
            this.titleId = titleId;
        }
        if ((mask & 4) == 0) {
            this.titleName = null;
        } else {
            this.titleName = titleName;
        }
        if ((mask & 8) == 0) {
            this.season = null;
        } else {
            this.season = season;
        }
        if ((mask & 16) == 0) {
            this.episode = null;
        } else {
            this.episode = episode;
        }
        // Without bit 32 the position is 0L, which is the same value write$Self$app_release skips,
        // so an omitted position round-trips as 0.
        if ((mask & 32) == 0) {
            this.positionMs = 0L;
        } else {
            this.positionMs = positionMs;
        }
        if ((mask & 64) == 0) {
            this.durationMs = null;
        } else {
            this.durationMs = durationMs;
        }
        if ((mask & 128) == 0) {
            this.paused = false;
        } else {
            this.paused = paused;
        }
        if ((mask & 256) == 0) {
            this.informed = false;
        } else {
            this.informed = informed;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<PresenceMedia> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public final Integer getEpisode() {
        return this.episode;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    public final Integer getSeason() {
        return this.season;
    }

    public final Long getTitleId() {
        return this.titleId;
    }

    // Copy of the given media with only the type replaced.
    public static PresenceMedia withType(PresenceMedia presenceMedia, String type) {
        // Passes the other eight fields through unchanged. If the new type equals "now_playing",
        // it is then omitted on encoding unless defaults are requested.
        return new PresenceMedia(type, presenceMedia.titleId, presenceMedia.titleName, presenceMedia.season, presenceMedia.episode, presenceMedia.positionMs, presenceMedia.durationMs, presenceMedia.paused, presenceMedia.informed);
    }

    /**
     * Compares the fields in declaration order and returns false at the first difference. The
     * boxed fields use null-aware equality, while positionMs and the two booleans are compared
     * directly.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PresenceMedia)) {
            return false;
        }
        PresenceMedia presenceMedia = (PresenceMedia) other;
        if (!Intrinsics.areEqual(this.type, presenceMedia.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleId, presenceMedia.titleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleName, presenceMedia.titleName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.season, presenceMedia.season)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.episode, presenceMedia.episode)) {
            return false;
        }
        if (this.positionMs != presenceMedia.positionMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.durationMs, presenceMedia.durationMs)) {
            return false;
        }
        if (this.paused != presenceMedia.paused) {
            return false;
        }
        if (this.informed != presenceMedia.informed) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.type.hashCode() * 31;
        Long titleId = this.titleId;
        result = (result + (titleId == null ? 0 : titleId.hashCode())) * 31;
        String titleName = this.titleName;
        result = (result + (titleName == null ? 0 : titleName.hashCode())) * 31;
        Integer season = this.season;
        result = (result + (season == null ? 0 : season.hashCode())) * 31;
        Integer episode = this.episode;
        result = (result + (episode == null ? 0 : episode.hashCode())) * 31;
        long positionMs = this.positionMs;
        Long durationMs = this.durationMs;
        // Folds positionMs to an int as (int)(v ^ v >>> 32), the same result as Long.hashCode. For
        // example, 5000 folds to 5000 because its high 32 bits are zero.
        result = ((result + (int) (positionMs ^ positionMs >>> 32)) * 31 + (durationMs != null ? durationMs.hashCode() : 0)) * 31;
        // Booleans add 1231 for true and 1237 for false, matching Boolean.hashCode.
        result = (result + (this.paused ? 1231 : 1237)) * 31;
        return result + (this.informed ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "PresenceMedia(type=" + this.type + ", titleId=" + this.titleId + ", titleName=" + this.titleName
                + ", season=" + this.season + ", episode=" + this.episode + ", positionMs=" + this.positionMs
                + ", durationMs=" + this.durationMs + ", paused=" + this.paused + ", informed=" + this.informed + ")";
    }

    /**
     * Writes each element only when it differs from its decode default, or when
     * shouldEncodeElementDefault reports that the format wants defaults, as Json with
     * encodeDefaults does. The defaults tested here must match those in the mask constructor, or a
     * round trip would change values.
     */
    public static final void write$Self$app_release(PresenceMedia self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.type, "now_playing")) {
            output.encodeStringElement(serialDesc, 0, self.type);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.titleId != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, self.titleId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.titleName != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.titleName);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.season != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, IntSerializer.INSTANCE, self.season);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.episode != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, IntSerializer.INSTANCE, self.episode);
        }
        // Example: a paused update at position 0 with nothing else set encodes only paused. Type
        // is "now_playing", positionMs is 0 and informed is false, so all three are skipped.
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.positionMs != 0) {
            output.encodeLongElement(serialDesc, 5, self.positionMs);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.durationMs != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, LongSerializer.INSTANCE, self.durationMs);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.paused) {
            output.encodeBooleanElement(serialDesc, 7, self.paused);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.informed) {
            output.encodeBooleanElement(serialDesc, 8, self.informed);
        }
    }

    /**
     * Holds one stateless instance behind a private constructor. INSTANCE is initialized before
     * the static block, so the descriptor is built with a non-null serializer.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Nine optional elements, whose order gives the indices 0 to 8. Adding or moving one
            // means updating the deserialize switch, childSerializers, write$Self$app_release and
            // the mask constructor together.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.PresenceMedia", INSTANCE, 9);
            serialDesc.addElement("type", true);
            serialDesc.addElement("title_id", true);
            serialDesc.addElement("title_name", true);
            serialDesc.addElement("season", true);
            serialDesc.addElement("episode", true);
            serialDesc.addElement("position_ms", true);
            serialDesc.addElement("duration_ms", true);
            serialDesc.addElement("paused", true);
            serialDesc.addElement("informed", true);
            descriptor = serialDesc;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Lists the serializers in index order. position_ms uses the plain long serializer and
            // the two flags use plain booleans, while the five boxed fields are wrapped as
            // nullable so an explicit null is accepted.
            StringSerializer string = StringSerializer.INSTANCE;
            LongSerializer longCodec = LongSerializer.INSTANCE;
            KSerializer titleId = BuiltinSerializersKt.getNullable(longCodec);
            KSerializer titleName = BuiltinSerializersKt.getNullable(string);
            IntSerializer intCodec = IntSerializer.INSTANCE;
            KSerializer season = BuiltinSerializersKt.getNullable(intCodec);
            KSerializer episode = BuiltinSerializersKt.getNullable(intCodec);
            KSerializer durationMs = BuiltinSerializersKt.getNullable(longCodec);
            return new KSerializer[]{string, titleId, titleName, season, episode, longCodec, durationMs, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public final PresenceMedia deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            boolean reading = true;
            int mask = 0;
            String type = null;
            Long titleId = null;
            String titleName = null;
            Integer season = null;
            Integer episode = null;
            // These locals start at the same values the mask constructor uses for absent keys.
            // They are only passed through, because the constructor checks the mask, not these
            // values.
            long positionMs = 0L;
            Long durationMs = null;
            boolean paused = false;
            boolean informed = false;
            while (reading) {
                // Returns -1 once the structure ends. Until then it yields the index of each key
                // in the order the keys appear in the input.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        type = input.decodeStringElement(serialDesc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        // The previous value is passed along. A repeated key is decoded again, and
                        // the later value is kept.
                        titleId = (Long) input.decodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, titleId);
                        mask |= 2;
                        break;
                    case 2:
                        titleName = (String) input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, titleName);
                        mask |= 4;
                        break;
                    case 3:
                        season = (Integer) input.decodeNullableSerializableElement(serialDesc, 3, IntSerializer.INSTANCE, season);
                        mask |= 8;
                        break;
                    case 4:
                        episode = (Integer) input.decodeNullableSerializableElement(serialDesc, 4, IntSerializer.INSTANCE, episode);
                        mask |= 16;
                        break;
                    case 5:
                        positionMs = input.decodeLongElement(serialDesc, 5);
                        mask |= 32;
                        break;
                    case 6:
                        durationMs = (Long) input.decodeNullableSerializableElement(serialDesc, 6, LongSerializer.INSTANCE, durationMs);
                        mask |= 64;
                        break;
                    case 7:
                        paused = input.decodeBooleanElement(serialDesc, 7);
                        mask |= 128;
                        break;
                    case 8:
                        informed = input.decodeBooleanElement(serialDesc, 8);
                        mask |= 256;
                        break;
                    // Indices outside 0 to 8 end decoding with UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // The mask, not the locals, decides which values are kept. For example, a duration
            // read as null with bit 64 set stays null, the same result as if the key were absent.
            return new PresenceMedia(mask, type, titleId, titleName, season, episode, positionMs, durationMs, paused, informed);
        }

        /**
         * Opens the structure, lets write$Self$app_release choose the elements, then closes it.
         * The begin and end calls must stay paired.
         */
        public final void serialize(Encoder encoder, PresenceMedia self) {
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            PresenceMedia.write$Self$app_release(self, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Empty because PresenceMedia has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped KSerializer method. Any other value type fails the cast with
            // ClassCastException.
            serialize(encoder, (PresenceMedia) value);
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
