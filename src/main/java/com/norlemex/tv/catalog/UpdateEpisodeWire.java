/*
 * Holds one episode record for reading and writing through kotlinx.serialization; of its six
 * fields, only id is required. The nested $serializer builds a descriptor with the wire keys
 * (season_number, air_date, still_path and others). It decodes elements in whatever order the
 * decoder reports them and records each arrival as a bit in a mask. That mask goes to the
 * int-first constructor, which restores defaults for absent optional fields and rejects input
 * without id. Writing goes through write$Self, which leaves out fields still at their defaults
 * unless the format asks for defaults.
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
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class UpdateEpisodeWire {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    private final long id;
    /**
     * When the key is absent, the constructor sets this to 0, and write$Self omits it while it is
     * 0.
     */
    private final int seasonNumber;
    private final int episodeNumber;
    /**
     * Null when the title key is absent; title, airDate and stillPath all share this null default.
     */
    private final String title;
    private final String airDate;
    private final String stillPath;

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<UpdateEpisodeWire> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer<UpdateEpisodeWire> serializer() {
            // Returns the one serializer instance that $serializer's static initializer creates.
            return $serializer.INSTANCE;
        }
    }

    /**
     * version is the presence mask from deserialize, with bit 1 for id, 2 for seasonNumber, 4 for
     * episodeNumber, 8 for title, 16 for airDate and 32 for stillPath. For example, mask 9 (1+8)
     * keeps id and title, sets both numbers to 0 and leaves airDate and stillPath null.
     */
    public UpdateEpisodeWire(int version, long id, int seasonNumber, int episodeNumber, String title, String airDate, String stillPath) {
        // Only bit 1 is checked as required, matching id being the one non-optional element in the
        // descriptor.
        if (1 == (version & 1)) {
            this.id = id;
            if ((version & 2) == 0) {
                this.seasonNumber = 0;
            } else {
                this.seasonNumber = seasonNumber;
            }
            if ((version & 4) == 0) {
                this.episodeNumber = 0;
            } else {
                this.episodeNumber = episodeNumber;
            }
            if ((version & 8) == 0) {
                this.title = null;
            } else {
                this.title = title;
            }
            if ((version & 16) == 0) {
                this.airDate = null;
            } else {
                this.airDate = airDate;
            }
            if ((version & 32) == 0) {
                this.stillPath = null;
            } else {
                this.stillPath = stillPath;
            }
            return;
        }
        // Reached only when bit 1 is clear; it compares the mask against required mask 1 and uses
        // the descriptor to name id as missing.
        PluginExceptionsKt.throwMissingFieldException(version, 1, $serializer.INSTANCE.getDescriptor());
        // throwMissingField never returns normally
        throw null;
    }

    public final int getSeasonNumber() {
        return this.seasonNumber;
    }

    public final int getEpisodeNumber() {
        return this.episodeNumber;
    }

    public final String getTitle() {
        return this.title;
    }

    public String toString() {
        return "UpdateEpisodeWire(id=" + this.id + ", seasonNumber=" + this.seasonNumber + ", episodeNumber=" + this.episodeNumber + ", title=" + this.title + ", airDate=" + this.airDate + ", stillPath=" + this.stillPath + ")";
    }

    public int hashCode() {
        // Folds all six fields with multiplier 31 in declaration order, and a null string adds 0,
        // so objects that are equal under equals hash alike.
        return (((((((((Long.hashCode(this.id) * 31) + Integer.hashCode(this.seasonNumber)) * 31) + Integer.hashCode(this.episodeNumber)) * 31) + (this.title == null ? 0 : this.title.hashCode())) * 31) + (this.airDate == null ? 0 : this.airDate.hashCode())) * 31) + (this.stillPath != null ? this.stillPath.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateEpisodeWire)) {
            return false;
        }
        UpdateEpisodeWire updateEpisodeWire = (UpdateEpisodeWire) other;
        // Intrinsics.areEqual treats two nulls as equal, so records that both lack an optional
        // string still compare equal.
        if (this.id != updateEpisodeWire.id || this.seasonNumber != updateEpisodeWire.seasonNumber || this.episodeNumber != updateEpisodeWire.episodeNumber || !Intrinsics.areEqual(this.title, updateEpisodeWire.title) || !Intrinsics.areEqual(this.airDate, updateEpisodeWire.airDate) || !Intrinsics.areEqual(this.stillPath, updateEpisodeWire.stillPath)) {
            return false;
        }
        return true;
    }

    /**
     * Writes by descriptor index 0 to 5, and id is written unconditionally. Each optional field is
     * written when the format's shouldEncodeElementDefault allows it for that index, or when the
     * value differs from the default the constructor would restore (0 or null). Decoding the
     * output therefore rebuilds an equal object.
     */
    public static final void write$Self(UpdateEpisodeWire self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeLongElement(serialDesc, 0, self.id);
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.seasonNumber != 0) {
            output.encodeIntElement(serialDesc, 1, self.seasonNumber);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.episodeNumber != 0) {
            output.encodeIntElement(serialDesc, 2, self.episodeNumber);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.title != null) {
            // The nullable writer is used so that a null title can still be emitted when the
            // format encodes defaults.
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.title);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.airDate != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.airDate);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.stillPath != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.stillPath);
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Element indices follow addElement order and must match the indices in write$Self,
            // deserialize and childSerializers. The boolean marks whether the key may be absent.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.UpdateEpisodeWire", $serializer, 6);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("season_number", true);
            pluginGeneratedSerialDescriptor.addElement("episode_number", true);
            pluginGeneratedSerialDescriptor.addElement("title", true);
            pluginGeneratedSerialDescriptor.addElement("air_date", true);
            pluginGeneratedSerialDescriptor.addElement("still_path", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Array positions match the descriptor indices, and the three strings are wrapped as
            // nullable because they may hold null.
            return new KSerializer[]{LongSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final UpdateEpisodeWire deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(getDescriptor());
            long id = 0;
            int seasonNumber = 0;
            int episodeNumber = 0;
            String title = null;
            String airDate = null;
            String stillPath = null;
            // Gains bit 1 << index for each element decoded and becomes the constructor's presence
            // mask.
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // A return of -1 ends the loop, and any index outside 0 to 5 raises
                // UnknownFieldException.
                int index = input.decodeElementIndex(getDescriptor());
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = input.decodeLongElement(getDescriptor(), 0);
                        seen |= 1;
                        break;
                    case 1:
                        seasonNumber = input.decodeIntElement(getDescriptor(), 1);
                        seen |= 2;
                        break;
                    case 2:
                        episodeNumber = input.decodeIntElement(getDescriptor(), 2);
                        seen |= 4;
                        break;
                    case 3:
                        // The current value is passed as previousValue, so a repeated key runs
                        // through the decoder again and sets the same bit again.
                        title = (String) input.decodeNullableSerializableElement(getDescriptor(), 3, StringSerializer.INSTANCE, title);
                        seen |= 8;
                        break;
                    case 4:
                        airDate = (String) input.decodeNullableSerializableElement(getDescriptor(), 4, StringSerializer.INSTANCE, airDate);
                        seen |= 16;
                        break;
                    case 5:
                        stillPath = (String) input.decodeNullableSerializableElement(getDescriptor(), 5, StringSerializer.INSTANCE, stillPath);
                        seen |= 32;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure before the constructor checks presence, so a missing id is
            // reported only after the whole object has been consumed.
            input.endStructure(getDescriptor());
            return new UpdateEpisodeWire(seen, id, seasonNumber, episodeNumber, title, airDate, stillPath);
        }

        public final void serialize(Encoder encoder, UpdateEpisodeWire value) {
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            UpdateEpisodeWire.write$Self(value, output, getDescriptor());
            output.endStructure(getDescriptor());
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point from the serializer interface; a value of another type fails at
            // the cast.
            serialize(encoder, (UpdateEpisodeWire) value);
        }
    }
}
