/*
 * Holds an immutable snapshot of sixteen values and converts it to and from any
 * kotlinx.serialization format. The values are a sequence number, a screen name, a title, play
 * flags, position, duration, buffer and live offset in milliseconds, audio and subtitle track
 * lists, volume, and a search query. Writing goes through $serializer.serialize into write$Self,
 * which leaves out elements still at their defaults. Reading goes through $serializer.deserialize,
 * which records each element it meets in the seen0 bitmask. It then hands everything to the seen0
 * constructor, which requires seq and screen and gives the rest their defaults. Track lists are
 * encoded with RemoteTrack's serializer, held in $childSerializers.
 */
package com.norlemex.tv.remote;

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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

@Serializable
public final class RemoteState {
    public static final int $stable = 8;
    private final long seq;
    private final String screen;
    private final String title;
    private final boolean playing;
    private final long positionMs;
    private final long durationMs;
    private final long bufferedMs;
    private final boolean isLive;
    private final boolean canSeek;
    private final long liveOffsetMs;
    private final boolean hasNext;
    private final List<RemoteTrack> audioTracks;
    private final List<RemoteTrack> subtitleTracks;
    private final Integer volume;
    private final Integer maxVolume;
    private final String searchQuery;
    /**
     * Per-element serializers indexed like the descriptor. Only elements 11 and 12, the track
     * lists, have an entry here. The rest are null because write$Self, deserialize and
     * childSerializers pick their serializers inline.
     */
    private static final KSerializer[] $childSerializers;
    public static final Companion Companion = new Companion();

    /** getDurationMs and getPositionMs under the names that the remote screen reads. */
    public final long getDuration() {
        return this.durationMs;
    }

    public final long getPosition() {
        return this.positionMs;
    }

    public final long getSeq() {
        return this.seq;
    }

    public final String getScreen() {
        return this.screen;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean getPlaying() {
        return this.playing;
    }

    public final long getPositionMs() {
        return this.positionMs;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final boolean isLive() {
        return this.isLive;
    }

    public final boolean getCanSeek() {
        return this.canSeek;
    }

    public final long getLiveOffsetMs() {
        return this.liveOffsetMs;
    }

    public final boolean getHasNext() {
        return this.hasNext;
    }

    public final List<RemoteTrack> getAudioTracks() {
        return this.audioTracks;
    }

    public final List<RemoteTrack> getSubtitleTracks() {
        return this.subtitleTracks;
    }

    public final Integer getVolume() {
        return this.volume;
    }

    public final Integer getMaxVolume() {
        return this.maxVolume;
    }

    /**
     * Takes every field as given and applies no defaults, unlike the seen0 constructor below. A
     * caller with no tracks passes an empty list, which write$Self then leaves out of the output.
     */
    public RemoteState(long seq, String screen, String title, boolean playing2, long positionMs2, long durationMs2, long bufferedMs2, boolean isLive2, boolean canSeek2, long liveOffsetMs2, boolean hasNext2, List<RemoteTrack> audioTracks2, List<RemoteTrack> subtitleTracks2, Integer volume2, Integer maxVolume2, String searchQuery2) {
        this.seq = seq;
        this.screen = screen;
        this.title = title;
        this.playing = playing2;
        this.positionMs = positionMs2;
        this.durationMs = durationMs2;
        this.bufferedMs = bufferedMs2;
        this.isLive = isLive2;
        this.canSeek = canSeek2;
        this.liveOffsetMs = liveOffsetMs2;
        this.hasNext = hasNext2;
        this.audioTracks = audioTracks2;
        this.subtitleTracks = subtitleTracks2;
        this.volume = volume2;
        this.maxVolume = maxVolume2;
        this.searchQuery = searchQuery2;
    }

    static {
        // Both list entries share this one RemoteTrack serializer. The array is filled during
        // RemoteState's class initialisation, which Java runs before the static
        // getChildSerializers that $serializer calls can return.
        RemoteTrack.$serializer trackSerializer = RemoteTrack.$serializer.INSTANCE;
        $childSerializers = new KSerializer[]{null, null, null, null, null, null, null, null, null, null, null, new ArrayListSerializer(trackSerializer), new ArrayListSerializer(trackSerializer), null, null, null};
    }

    // Used by the serializer; seen0 is a bitmask of the fields present in the input, absent optional fields get their defaults.
    public RemoteState(int seen0, long seq2, String screen2, String title2, boolean playing2, long positionMs2, long durationMs2, long bufferedMs2, boolean isLive2, boolean canSeek2, long liveOffsetMs2, boolean hasNext2, List audioTracks2, List subtitleTracks2, Integer volume2, Integer maxVolume2, String searchQuery2) {
        // Bits 0 and 1 are seq and screen, the two required elements, so both must be set. Input
        // with seq, screen and playing gives seen0 = 1|2|8 = 11, and 11 & 3 = 3 passes. Input
        // lacking screen gives 1 & 3 = 1 and fails.
        if (3 != (seen0 & 3)) {
            // The helper throws a MissingFieldException naming the absent elements, so the throw
            // null after it is never reached.
            PluginExceptionsKt.throwMissingFieldException(seen0, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.seq = seq2;
        this.screen = screen2;
        // Every later bit is tested the same way: bit value 2^n set means element n was read, e.g.
        // 4 for title, 8 for playing, up to 32768 for searchQuery. A clear bit stores the same
        // default that write$Self compares against when deciding to leave an element out.
        if ((seen0 & 4) == 0) {
            this.title = null;
        } else {
            this.title = title2;
        }
        if ((seen0 & 8) == 0) {
            this.playing = false;
        } else {
            this.playing = playing2;
        }
        if ((seen0 & 16) == 0) {
            this.positionMs = 0;
        } else {
            this.positionMs = positionMs2;
        }
        if ((seen0 & 32) == 0) {
            this.durationMs = 0;
        } else {
            this.durationMs = durationMs2;
        }
        if ((seen0 & 64) == 0) {
            this.bufferedMs = 0;
        } else {
            this.bufferedMs = bufferedMs2;
        }
        if ((seen0 & 128) == 0) {
            this.isLive = false;
        } else {
            this.isLive = isLive2;
        }
        if ((seen0 & 256) == 0) {
            this.canSeek = false;
        } else {
            this.canSeek = canSeek2;
        }
        if ((seen0 & 512) == 0) {
            this.liveOffsetMs = 0;
        } else {
            this.liveOffsetMs = liveOffsetMs2;
        }
        if ((seen0 & 1024) == 0) {
            this.hasNext = false;
        } else {
            this.hasNext = hasNext2;
        }
        // An absent list becomes CollectionsKt.emptyList(), not null, which is the value hashCode and
        // write$Self expect for "no tracks".
        if ((seen0 & 2048) == 0) {
            this.audioTracks = CollectionsKt.emptyList();
        } else {
            this.audioTracks = audioTracks2;
        }
        if ((seen0 & 4096) == 0) {
            this.subtitleTracks = CollectionsKt.emptyList();
        } else {
            this.subtitleTracks = subtitleTracks2;
        }
        if ((seen0 & 8192) == 0) {
            this.volume = null;
        } else {
            this.volume = volume2;
        }
        if ((seen0 & 16384) == 0) {
            this.maxVolume = null;
        } else {
            this.maxVolume = maxVolume2;
        }
        if ((seen0 & 32768) == 0) {
            this.searchQuery = null;
        } else {
            this.searchQuery = searchQuery2;
        }
    }

    /**
     * Exposes the shared array to $serializer, which reads entries 11 and 12 from it in both
     * childSerializers and deserialize.
     */
    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    /**
     * seq and screen are always written. Every other element is written only when output.shouldEncodeElementDefault() is
     * true or it differs from its default. Example: playing false and positionMs 0 leave out
     * elements 3 and 4, and a reader restores false and 0 for them.
     */
    public static final void write$Self(RemoteState $this, CompositeEncoder output, SerialDescriptor default_mod) {
        // Element indices here must match the order of the addElement calls in $serializer's
        // descriptor and the bit positions in the seen0 constructor. Reordering one without the
        // others assigns values to the wrong fields.
        KSerializer[] kSerializerArr = $childSerializers;
        // There is no default check for elements 0 and 1. They are required, so leaving them out
        // would make the reader's seen0 check throw.
        output.encodeLongElement(default_mod, 0, $this.seq);
        output.encodeStringElement(default_mod, 1, $this.screen);
        // Nullable elements go through encodeNullableSerializableElement. This lets a format write
        // an explicit null when shouldEncodeElementDefault forces output of a null title.
        if (output.shouldEncodeElementDefault(default_mod, 2) || $this.title != null) {
            output.encodeNullableSerializableElement(default_mod, 2, StringSerializer.INSTANCE, $this.title);
        }
        if (output.shouldEncodeElementDefault(default_mod, 3) || $this.playing) {
            output.encodeBooleanElement(default_mod, 3, $this.playing);
        }
        // The long elements 4, 5, 6 and 9 default to 0, so only exactly 0 is left out. A negative
        // value such as -1 is still written.
        if (output.shouldEncodeElementDefault(default_mod, 4) || $this.positionMs != 0) {
            output.encodeLongElement(default_mod, 4, $this.positionMs);
        }
        if (output.shouldEncodeElementDefault(default_mod, 5) || $this.durationMs != 0) {
            output.encodeLongElement(default_mod, 5, $this.durationMs);
        }
        if (output.shouldEncodeElementDefault(default_mod, 6) || $this.bufferedMs != 0) {
            output.encodeLongElement(default_mod, 6, $this.bufferedMs);
        }
        if (output.shouldEncodeElementDefault(default_mod, 7) || $this.isLive) {
            output.encodeBooleanElement(default_mod, 7, $this.isLive);
        }
        if (output.shouldEncodeElementDefault(default_mod, 8) || $this.canSeek) {
            output.encodeBooleanElement(default_mod, 8, $this.canSeek);
        }
        if (output.shouldEncodeElementDefault(default_mod, 9) || $this.liveOffsetMs != 0) {
            output.encodeLongElement(default_mod, 9, $this.liveOffsetMs);
        }
        if (output.shouldEncodeElementDefault(default_mod, 10) || $this.hasNext) {
            output.encodeBooleanElement(default_mod, 10, $this.hasNext);
        }
        // A list equal to CollectionsKt.emptyList() is left out and reads back as CollectionsKt.emptyList().
        if (output.shouldEncodeElementDefault(default_mod, 11) || !Intrinsics.areEqual($this.audioTracks, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(default_mod, 11, kSerializerArr[11], $this.audioTracks);
        }
        // Intrinsics.areEqual falls back to List.equals, which compares contents. So any empty
        // list, such as an empty ArrayList and not only the emptyList() singleton, counts as the
        // default and is left out.
        if (output.shouldEncodeElementDefault(default_mod, 12) || !Intrinsics.areEqual($this.subtitleTracks, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(default_mod, 12, kSerializerArr[12], $this.subtitleTracks);
        }
        if (output.shouldEncodeElementDefault(default_mod, 13) || $this.volume != null) {
            output.encodeNullableSerializableElement(default_mod, 13, IntSerializer.INSTANCE, $this.volume);
        }
        if (output.shouldEncodeElementDefault(default_mod, 14) || $this.maxVolume != null) {
            output.encodeNullableSerializableElement(default_mod, 14, IntSerializer.INSTANCE, $this.maxVolume);
        }
        if (output.shouldEncodeElementDefault(default_mod, 15) || $this.searchQuery != null) {
            output.encodeNullableSerializableElement(default_mod, 15, StringSerializer.INSTANCE, $this.searchQuery);
        }
    }

    /**
     * Compares all sixteen fields in declaration order and stops at the first difference. Strings,
     * lists and boxed values go through Intrinsics.areEqual, which treats two nulls as equal and
     * otherwise calls equals. Track lists are therefore compared entry by entry through
     * RemoteTrack.equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteState)) {
            return false;
        }
        RemoteState remoteState = (RemoteState) other;
        if (this.seq != remoteState.seq) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screen, remoteState.screen)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, remoteState.title)) {
            return false;
        }
        if (this.playing != remoteState.playing) {
            return false;
        }
        if (this.positionMs != remoteState.positionMs) {
            return false;
        }
        if (this.durationMs != remoteState.durationMs) {
            return false;
        }
        if (this.bufferedMs != remoteState.bufferedMs) {
            return false;
        }
        if (this.isLive != remoteState.isLive) {
            return false;
        }
        if (this.canSeek != remoteState.canSeek) {
            return false;
        }
        if (this.liveOffsetMs != remoteState.liveOffsetMs) {
            return false;
        }
        if (this.hasNext != remoteState.hasNext) {
            return false;
        }
        if (!Intrinsics.areEqual(this.audioTracks, remoteState.audioTracks)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitleTracks, remoteState.subtitleTracks)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.volume, remoteState.volume)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxVolume, remoteState.maxVolume)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchQuery, remoteState.searchQuery)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same sixteen fields that equals compares, with the multiplier 31, so equal
     * snapshots hash alike. Booleans add 1231 for true and 1237 for false, and nullable title,
     * volume, maxVolume and searchQuery add 0 when null.
     */
    @Override
    public final int hashCode() {
        // Long.hashCode xors the high and low 32 bits, so a seq of 5 contributes 5, and with
        // screen "" the first product is (5*31 + 0)*31 = 4805.
        int result = (Long.hashCode(this.seq) * 31 + this.screen.hashCode()) * 31;
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        result = (result + (this.playing ? 1231 : 1237)) * 31;
        result = (result + Long.hashCode(this.positionMs)) * 31;
        result = (result + Long.hashCode(this.durationMs)) * 31;
        result = (result + Long.hashCode(this.bufferedMs)) * 31;
        result = (result + (this.isLive ? 1231 : 1237)) * 31;
        result = (result + (this.canSeek ? 1231 : 1237)) * 31;
        result = (result + Long.hashCode(this.liveOffsetMs)) * 31;
        result = (result + (this.hasNext ? 1231 : 1237)) * 31;
        result = (result + this.audioTracks.hashCode()) * 31;
        result = (result + this.subtitleTracks.hashCode()) * 31;
        result = (result + (this.volume == null ? 0 : this.volume.hashCode())) * 31;
        result = (result + (this.maxVolume == null ? 0 : this.maxVolume.hashCode())) * 31;
        return result + (this.searchQuery == null ? 0 : this.searchQuery.hashCode());
    }

    /**
     * Lists every field in declaration order; track lists print through their own toString, which
     * gives the RemoteTrack(...) form for each entry.
     */
    @Override
    public final String toString() {
        return "RemoteState(seq=" + this.seq + ", screen=" + this.screen + ", title=" + this.title + ", playing=" + this.playing + ", positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ", bufferedMs=" + this.bufferedMs + ", isLive=" + this.isLive + ", canSeek=" + this.canSeek + ", liveOffsetMs=" + this.liveOffsetMs + ", hasNext=" + this.hasNext + ", audioTracks=" + this.audioTracks + ", subtitleTracks=" + this.subtitleTracks + ", volume=" + this.volume + ", maxVolume=" + this.maxVolume + ", searchQuery=" + this.searchQuery + ")";
    }

    /**
     * Reads and writes RemoteState element by element. Its INSTANCE is what both serializer() and
     * Companion.serializer() return.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The count 16 must equal the number of addElement calls below and the length of the
            // childSerializers array.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.norlemex.tv.remote.RemoteState", INSTANCE, 16);
            // The second argument marks an element optional. Only seq and screen are required,
            // matching mask 3 in the seen0 constructor.
            serialDesc.addElement("seq", false);
            serialDesc.addElement("screen", false);
            serialDesc.addElement("title", true);
            serialDesc.addElement("playing", true);
            serialDesc.addElement("positionMs", true);
            serialDesc.addElement("durationMs", true);
            serialDesc.addElement("bufferedMs", true);
            serialDesc.addElement("isLive", true);
            serialDesc.addElement("canSeek", true);
            serialDesc.addElement("liveOffsetMs", true);
            serialDesc.addElement("hasNext", true);
            serialDesc.addElement("audioTracks", true);
            serialDesc.addElement("subtitleTracks", true);
            serialDesc.addElement("volume", true);
            serialDesc.addElement("maxVolume", true);
            serialDesc.addElement("searchQuery", true);
            descriptor = serialDesc;
        }

        private $serializer() {
        }

        /**
         * Returns one serializer per element in descriptor order. Title, volume, maxVolume and
         * searchQuery are wrapped as nullable, and the two list entries come from the shared
         * $childSerializers array.
         */
        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] kSerializerArr = RemoteState.getChildSerializers();
            return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, LongSerializer.INSTANCE, BooleanSerializer.INSTANCE, kSerializerArr[11], kSerializerArr[12], BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final RemoteState deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            // Each beginStructure is paired with the endStructure after the loop, once all
            // elements have been read.
            CompositeDecoder input = decoder.beginStructure(descriptor);
            KSerializer[] kSerializerArr = RemoteState.getChildSerializers();
            List audioTracks = null;
            String searchQuery = null;
            Integer maxVolume = null;
            String screen = null;
            String title = null;
            // These starting values are placeholders. For any element not read, the seen0
            // constructor replaces them with the field defaults, e.g. a null audioTracks becomes
            // CollectionsKt.emptyList().
            long seq = 0L;
            long positionMs = 0L;
            long durationMs = 0L;
            long bufferedMs = 0L;
            long liveOffsetMs = 0L;
            // seen0 starts empty, and each case below sets exactly one bit for the element it
            // read.
            int seen0 = 0;
            boolean playing = false;
            boolean isLive = false;
            boolean canSeek = false;
            boolean hasNext = false;
            boolean readMore = true;
            List subtitleTracks = null;
            Integer volume = null;
            while (readMore) {
                // Elements arrive in whatever order the input holds them; -1,
                // CompositeDecoder.DECODE_DONE, ends the loop.
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        readMore = false;
                        break;
                    case 0:
                        seq = input.decodeLongElement(descriptor, 0);
                        // Setting a bit here is what lets the seen0 constructor tell a present 0
                        // or false from an absent element.
                        seen0 |= 1;
                        break;
                    case 1:
                        screen = input.decodeStringElement(descriptor, 1);
                        seen0 |= 2;
                        break;
                    case 2:
                        // The current value is passed as the previous value, so if an element
                        // appears twice, the format decides how the second read combines with the
                        // first.
                        title = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, title);
                        seen0 |= 4;
                        break;
                    case 3:
                        playing = input.decodeBooleanElement(descriptor, 3);
                        seen0 |= 8;
                        break;
                    case 4:
                        positionMs = input.decodeLongElement(descriptor, 4);
                        seen0 |= 16;
                        break;
                    case 5:
                        durationMs = input.decodeLongElement(descriptor, 5);
                        seen0 |= 32;
                        break;
                    case 6:
                        bufferedMs = input.decodeLongElement(descriptor, 6);
                        seen0 |= 64;
                        break;
                    case 7:
                        isLive = input.decodeBooleanElement(descriptor, 7);
                        seen0 |= 128;
                        break;
                    case 8:
                        canSeek = input.decodeBooleanElement(descriptor, 8);
                        seen0 |= 256;
                        break;
                    case 9:
                        liveOffsetMs = input.decodeLongElement(descriptor, 9);
                        seen0 |= 512;
                        break;
                    case 10:
                        hasNext = input.decodeBooleanElement(descriptor, 10);
                        seen0 |= 1024;
                        break;
                    case 11:
                        // Lists use the non-nullable decodeSerializableElement, so the
                        // ArrayListSerializer reads each entry through RemoteTrack's own
                        // deserialize.
                        audioTracks = (List) input.decodeSerializableElement(descriptor, 11, kSerializerArr[11], audioTracks);
                        seen0 |= 2048;
                        break;
                    case 12:
                        subtitleTracks = (List) input.decodeSerializableElement(descriptor, 12, kSerializerArr[12], subtitleTracks);
                        seen0 |= 4096;
                        break;
                    case 13:
                        // An explicit null for volume or maxVolume in the input still sets the bit
                        // and stores null, the same value as the default.
                        volume = (Integer) input.decodeNullableSerializableElement(descriptor, 13, IntSerializer.INSTANCE, volume);
                        seen0 |= 8192;
                        break;
                    case 14:
                        maxVolume = (Integer) input.decodeNullableSerializableElement(descriptor, 14, IntSerializer.INSTANCE, maxVolume);
                        seen0 |= 16384;
                        break;
                    case 15:
                        searchQuery = (String) input.decodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, searchQuery);
                        seen0 |= 32768;
                        break;
                    // Any index other than -1 and 0 to 15 is rejected here instead of being
                    // skipped.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure before any object is built, so a format error at the end
            // surfaces before the constructor runs.
            input.endStructure(descriptor);
            // Fields that were not read still hold the placeholders above. The seen0 constructor
            // replaces them with defaults, and throws if seq or screen is missing.
            return new RemoteState(seen0, seq, screen, title, playing, positionMs, durationMs, bufferedMs, isLive, canSeek, liveOffsetMs, hasNext, audioTracks, subtitleTracks, volume, maxVolume, searchQuery);
        }

        /**
         * Delegates all element writing to write$Self between beginStructure and endStructure.
         */
        public final void serialize(Encoder encoder, RemoteState value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            RemoteState.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }

        /**
         * RemoteState has no type parameters, so there are no serializers to report.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Untyped bridge for the serializer interface. A value that is not a RemoteState fails the
         * cast with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (RemoteState) value);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<RemoteState> serializer() {
        return Companion.serializer();
    }

    /**
     * Holds the serializer() accessor and is reached through the static Companion field.
     */
    public static final class Companion {
        public final KSerializer<RemoteState> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
