/*
 * Holds one update event for kotlinx.serialization: an id, a kind string, an at string, a
 * TitleSummary and an UpdateEpisodeWire. All five wire keys are required. The $serializer reads
 * them in any order into a presence mask, and the mask-taking constructor throws a missing-field
 * exception unless all five bits are set. The title and episode elements pass through the nested
 * serializers of TitleSummary and UpdateEpisodeWire, so an episode's own defaults and its required
 * id apply inside each event.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class UpdateEventWire {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    private final long id;
    private final String kind;
    private final String at;
    private final TitleSummary title;
    private final UpdateEpisodeWire episode;

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<UpdateEventWire> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer<UpdateEventWire> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public final long getId() {
        return this.id;
    }

    public final String getKind() {
        return this.kind;
    }

    public final String getAt() {
        return this.at;
    }

    public final TitleSummary getTitle() {
        return this.title;
    }

    public final UpdateEpisodeWire getEpisode() {
        return this.episode;
    }

    public String toString() {
        return "UpdateEventWire(id=" + this.id + ", kind=" + this.kind + ", at=" + this.at + ", title=" + this.title + ", episode=" + this.episode + ")";
    }

    public int hashCode() {
        // Calls hashCode on kind, at, title and episode without null checks. Objects built by
        // deserialize have all four set, because each is read with a non-nullable reader and the
        // constructor demands every key.
        return (((((((Long.hashCode(this.id) * 31) + this.kind.hashCode()) * 31) + this.at.hashCode()) * 31) + this.title.hashCode()) * 31) + this.episode.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateEventWire)) {
            return false;
        }
        UpdateEventWire updateEventWire = (UpdateEventWire) other;
        if (this.id != updateEventWire.id || !Intrinsics.areEqual(this.kind, updateEventWire.kind) || !Intrinsics.areEqual(this.at, updateEventWire.at) || !Intrinsics.areEqual(this.title, updateEventWire.title) || !Intrinsics.areEqual(this.episode, updateEventWire.episode)) {
            return false;
        }
        return true;
    }

    /**
     * There are no default checks here: every element is written, since none is optional in the
     * descriptor.
     */
    public static final void write$Self(UpdateEventWire self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeLongElement(serialDesc, 0, self.id);
        output.encodeStringElement(serialDesc, 1, self.kind);
        output.encodeStringElement(serialDesc, 2, self.at);
        // TitleSummary's own serializer writes the nested object's fields.
        output.encodeSerializableElement(serialDesc, 3, TitleSummary.$serializer.INSTANCE, self.title);
        output.encodeSerializableElement(serialDesc, 4, UpdateEpisodeWire.$serializer.INSTANCE, self.episode);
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
            // Five elements, all marked non-optional, so the format expects every key on input.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.UpdateEventWire", $serializer, 5);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("kind", false);
            pluginGeneratedSerialDescriptor.addElement("at", false);
            pluginGeneratedSerialDescriptor.addElement("title", false);
            pluginGeneratedSerialDescriptor.addElement("episode", false);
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
            // Positions 3 and 4 reuse the nested classes' serializer instances, matching the
            // descriptor order.
            return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, TitleSummary.$serializer.INSTANCE, UpdateEpisodeWire.$serializer.INSTANCE};
        }

        @Override
        public final UpdateEventWire deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(getDescriptor());
            long id = 0;
            // Bit 1 << index is set for each element read, and the constructor then requires the
            // value 31.
            int seen = 0;
            String kind = null;
            String at = null;
            TitleSummary title = null;
            UpdateEpisodeWire episode = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(getDescriptor());
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = input.decodeLongElement(getDescriptor(), 0);
                    seen |= 1;
                } else if (index == 1) {
                    kind = input.decodeStringElement(getDescriptor(), 1);
                    seen |= 2;
                } else if (index == 2) {
                    at = input.decodeStringElement(getDescriptor(), 2);
                    seen |= 4;
                } else if (index == 3) {
                    // The previously decoded title is passed as previousValue, so a repeated key
                    // is handed back to the decoder with what was read before.
                    title = (TitleSummary) input.decodeSerializableElement(getDescriptor(), 3, TitleSummary.$serializer.INSTANCE, title);
                    seen |= 8;
                } else if (index != 4) {
                    throw new UnknownFieldException(index);
                } else {
                    episode = (UpdateEpisodeWire) input.decodeSerializableElement(getDescriptor(), 4, UpdateEpisodeWire.$serializer.INSTANCE, episode);
                    seen |= 16;
                }
            }
            input.endStructure(getDescriptor());
            // Fields not seen are still null or 0 here, but the constructor throws before storing
            // them.
            return new UpdateEventWire(seen, id, kind, at, title, episode);
        }

        public final void serialize(Encoder encoder, UpdateEventWire value) {
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            UpdateEventWire.write$Self(value, output, getDescriptor());
            output.endStructure(getDescriptor());
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (UpdateEventWire) value);
        }
    }

    /**
     * 31 is 1+2+4+8+16, one bit per field. For example, input without episode yields mask 15;
     * since 15 & 31 is not 31, the exception reports bit 16 as missing.
     */
    public UpdateEventWire(int version, long id, String kind, String at, TitleSummary title, UpdateEpisodeWire episode) {
        if (31 != (version & 31)) {
            PluginExceptionsKt.throwMissingFieldException(version, 31, $serializer.INSTANCE.getDescriptor());
            // throwMissingField never returns normally
            throw null;
        }
        this.id = id;
        this.kind = kind;
        this.at = at;
        this.title = title;
        this.episode = episode;
    }
}
