/*
 * Holds one playback-progress row for kotlinx.serialization. The row has a title id, an optional
 * season and episode, a position and an optional duration in milliseconds, a finished flag, an
 * updated_at string, an optional received_at string, an optional nested TitleSummary and an
 * optional episode title. When reading, the nested $serializer decodes elements by index into
 * locals and records each element it sees in a bit mask. It then hands the mask and the values to
 * the mask-taking constructor, which puts in defaults for absent optional fields and rejects input
 * missing a required one. When writing, writeSelf does the reverse and leaves out optional fields
 * that still hold their default.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * One row of a {@link ProgressListResponse}; may carry a summary of its title.
 */
@Serializable
public final class ProgressEntryWire {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    /**
     * Element 0 on the wire (title_id) and bit 1 of the seen mask; it is required, so it has no
     * default.
     */
    private final long titleId;
    /**
     * Each optional field below is element n of the descriptor and bit 1 << n of the seen mask.
     * When absent from the input it becomes null, 0 or false.
     */
    private final Integer season;
    private final Integer episode;
    private final long positionMs;
    private final Long durationMs;
    private final boolean finished;
    /**
     * Required element 6 (updated_at), kept as the raw string; nothing here parses it.
     */
    private final String updatedAt;
    private final String receivedAt;
    private final TitleSummary title;
    private final String episodeTitle;

    /**
     * Called by deserialize with the seen mask, where bit 1 << i is set when element i was read.
     * For a clear bit the passed argument is ignored and the field's default is stored, so the
     * mask alone decides presence.
     */
    public ProgressEntryWire(int seen, long titleId, Integer season, Integer episode, long positionMs, Long durationMs, boolean finished, String updatedAt, String receivedAt, TitleSummary title, String episodeTitle) {
        // title_id and updated_at are required
        if (65 != (seen & 65)) {
            // Example: seen = 64 (only updated_at read) gives 64 & 65 = 64, not 65, so a
            // MissingFieldException naming title_id is thrown.
            PluginExceptionsKt.throwMissingFieldException(seen, 65, $serializer.INSTANCE.getDescriptor());
            // Not reached, since the helper on the previous line always throws.
            throw null;
        }
        this.titleId = titleId;
        if ((seen & 2) == 0) {
            this.season = null;
        } else {
            this.season = season;
        }
        if ((seen & 4) == 0) {
            this.episode = null;
        } else {
            this.episode = episode;
        }
        // An absent position_ms becomes 0L. This matches writeSelf, which skips a zero position,
        // so a zero position survives a round trip even when left out.
        if ((seen & 8) == 0) {
            this.positionMs = 0L;
        } else {
            this.positionMs = positionMs;
        }
        if ((seen & 16) == 0) {
            this.durationMs = null;
        } else {
            this.durationMs = durationMs;
        }
        if ((seen & 32) == 0) {
            this.finished = false;
        } else {
            this.finished = finished;
        }
        this.updatedAt = updatedAt;
        if ((seen & 128) == 0) {
            this.receivedAt = null;
        } else {
            this.receivedAt = receivedAt;
        }
        if ((seen & 256) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seen & 512) == 0) {
            this.episodeTitle = null;
        } else {
            this.episodeTitle = episodeTitle;
        }
    }

    /**
     * Writes the fields; optional ones holding their default are skipped unless the encoder asks for defaults.
     */
    public static final void writeSelf(ProgressEntryWire self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // title_id and updated_at are written unconditionally because they are required. Every
        // index used here must match the element order in the descriptor.
        output.encodeLongElement(serialDesc, 0, self.titleId);
        // Example: with season null and an encoder that does not encode defaults, nothing is
        // written. Decoding then leaves bit 2 clear and season is null again.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.season != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, self.season);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.episode != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, self.episode);
        }
        // Only exactly 0 counts as the default, so a negative position is still written.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.positionMs != 0) {
            output.encodeLongElement(serialDesc, 3, self.positionMs);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.durationMs != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, LongSerializer.INSTANCE, self.durationMs);
        }
        // A false flag is omitted and comes back as false from the constructor's default.
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.finished) {
            output.encodeBooleanElement(serialDesc, 5, self.finished);
        }
        output.encodeStringElement(serialDesc, 6, self.updatedAt);
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.receivedAt != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, self.receivedAt);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.title != null) {
            // The nested title is written through TitleSummary's own serializer.
            output.encodeNullableSerializableElement(serialDesc, 8, TitleSummary.$serializer.INSTANCE, self.title);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || self.episodeTitle != null) {
            output.encodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, self.episodeTitle);
        }
    }

    public final Long getDurationMs() {
        return this.durationMs;
    }

    public final Integer getEpisode() {
        return this.episode;
    }

    public final boolean getFinished() {
        return this.finished;
    }

    public final long getPositionMs() {
        return this.positionMs;
    }

    public final Integer getSeason() {
        return this.season;
    }

    public final TitleSummary getTitle() {
        return this.title;
    }

    public final long getTitleId() {
        return this.titleId;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public final String toString() {
        return "ProgressEntryWire(titleId=" + this.titleId + ", season=" + this.season + ", episode=" + this.episode + ", positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ", finished=" + this.finished + ", updatedAt=" + this.updatedAt + ", receivedAt=" + this.receivedAt + ", title=" + this.title + ", episodeTitle=" + this.episodeTitle + ')';
    }

    @Override
    public final int hashCode() {
        // Longs are folded to int as Long.hashCode does, and each step multiplies by 31. Example:
        // titleId 7 with season null gives (7 * 31 + 0) * 31 = 6727 before episode is added.
        int result = ((int) (this.titleId ^ this.titleId >>> 32) * 31 + (this.season == null ? 0 : this.season.hashCode())) * 31;
        result = (result + (this.episode == null ? 0 : this.episode.hashCode())) * 31;
        // finished adds 1231 or 1237, the same values Boolean.hashCode uses. Every field that
        // equals compares is mixed in, so equal objects hash alike.
        result = ((((result + (int) (this.positionMs >>> 32 ^ this.positionMs)) * 31 + (this.durationMs == null ? 0 : this.durationMs.hashCode())) * 31 + (this.finished ? 1231 : 1237)) * 31 + this.updatedAt.hashCode()) * 31;
        result = (result + (this.receivedAt == null ? 0 : this.receivedAt.hashCode())) * 31;
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        return result + (this.episodeTitle != null ? this.episodeTitle.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressEntryWire)) {
            return false;
        }
        ProgressEntryWire progressEntryWire = (ProgressEntryWire) other;
        // Intrinsics.areEqual treats two nulls as equal, so two rows that both lack a season still
        // compare equal.
        return this.titleId == progressEntryWire.titleId && Intrinsics.areEqual(this.season, progressEntryWire.season) && Intrinsics.areEqual(this.episode, progressEntryWire.episode) && this.positionMs == progressEntryWire.positionMs && Intrinsics.areEqual(this.durationMs, progressEntryWire.durationMs) && this.finished == progressEntryWire.finished && Intrinsics.areEqual(this.updatedAt, progressEntryWire.updatedAt) && Intrinsics.areEqual(this.receivedAt, progressEntryWire.receivedAt) && Intrinsics.areEqual(this.title, progressEntryWire.title) && Intrinsics.areEqual(this.episodeTitle, progressEntryWire.episodeTitle);
    }

    /**
     * Serializer for {@link ProgressEntryWire}.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is set before the descriptor is built because the descriptor is given the
            // instance as its serializer.
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // Ten elements are declared. The order of addElement fixes indices 0 to 9, which
            // writeSelf, deserialize and the mask bits all use. The boolean marks an element
            // optional, and only title_id and updated_at pass false, which is where the required
            // mask 65 comes from.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ProgressEntryWire", instance, 10);
            serialDescriptor.addElement("title_id", false);
            serialDescriptor.addElement("season", true);
            serialDescriptor.addElement("episode", true);
            serialDescriptor.addElement("position_ms", true);
            serialDescriptor.addElement("duration_ms", true);
            serialDescriptor.addElement("finished", true);
            serialDescriptor.addElement("updated_at", false);
            serialDescriptor.addElement("received_at", true);
            serialDescriptor.addElement("title", true);
            serialDescriptor.addElement("episode_title", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element in descriptor order. Fields that may be null are wrapped
            // with getNullable.
            return new KSerializer[]{LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(TitleSummary.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final ProgressEntryWire deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            String receivedAt = null;
            Integer season = null;
            Integer episode = null;
            Long durationMs = null;
            String updatedAt = null;
            // The locals start at the same defaults the constructor would use for absent fields.
            long titleId = 0;
            long positionMs = 0;
            boolean reading = true;
            int seen = 0;
            boolean finished = false;
            TitleSummary title = null;
            String episodeTitle = null;
            while (reading) {
                // A return of -1 means the structure has no more elements. Any index outside 0 to
                // 9 throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        titleId = input.decodeLongElement(serialDesc, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        // An explicit null still sets bit 2. The constructor then stores that
                        // null, which gives the same result as an absent season.
                        season = (Integer) input.decodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, season);
                        seen |= 2;
                        continue;
                    case 2:
                        episode = (Integer) input.decodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, episode);
                        seen |= 4;
                        continue;
                    case 3:
                        positionMs = input.decodeLongElement(serialDesc, 3);
                        seen |= 8;
                        continue;
                    case 4:
                        durationMs = (Long) input.decodeNullableSerializableElement(serialDesc, 4, LongSerializer.INSTANCE, durationMs);
                        seen |= 16;
                        continue;
                    case 5:
                        finished = input.decodeBooleanElement(serialDesc, 5);
                        seen |= 32;
                        continue;
                    case 6:
                        updatedAt = input.decodeStringElement(serialDesc, 6);
                        seen |= 64;
                        continue;
                    case 7:
                        receivedAt = (String) input.decodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, receivedAt);
                        seen |= 128;
                        continue;
                    case 8:
                        title = (TitleSummary) input.decodeNullableSerializableElement(serialDesc, 8, TitleSummary.$serializer.INSTANCE, title);
                        seen |= 256;
                        continue;
                    case 9:
                        episodeTitle = (String) input.decodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, episodeTitle);
                        seen |= 512;
                        continue;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // The mask is checked only inside the constructor, after endStructure, so a missing
            // required field fails once the whole structure has been read.
            return new ProgressEntryWire(seen, titleId, season, episode, positionMs, durationMs, finished, updatedAt, receivedAt, title, episodeTitle);
        }

        public final void serialize(Encoder encoder, ProgressEntryWire value) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // The element writing sits in writeSelf between beginStructure and endStructure.
            ProgressEntryWire.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method. A value of any other type fails the cast with
            // ClassCastException.
            serialize(encoder, (ProgressEntryWire) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so there are no parameter serializers to return.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<ProgressEntryWire> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        /**
         * Each call returns the same singleton serializer.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
