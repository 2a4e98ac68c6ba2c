/*
 * Models one progress record and converts it to and from kotlinx.serialization formats. The record
 * has a required title_id, position_ms and updated_at, optional season, episode and duration_ms,
 * and a finished flag. $serializer.deserialize collects fields in any order into locals and a bit
 * mask, then hands both to the mask constructor. That constructor rejects input lacking any
 * required key with a missing-field exception, and sets absent optional fields to null or false.
 * $serializer.serialize calls writeSelf, which always writes the required fields and drops
 * defaults unless the encoder asks for them. The plain constructor builds an instance directly
 * with no checks.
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

@Serializable
public final class ProgressWire {
    public static final int $stable;
    public static final Companion Companion;
    /**
     * Fields are declared in a different order from their serial indices; the wire order is the
     * one in the descriptor and in both constructors' parameter lists.
     */
    private final long positionMs;
    private final Integer season;
    private final long titleId;
    private final Long durationMs;
    private final boolean finished;
    private final Integer episode;
    private final String updatedAt;

    static {
        Companion = new Companion();
        $stable = 0;
    }

    // Deserialization constructor: each bit of seenMask marks a field that was present in the input.
    public ProgressWire(int seenMask, long titleId, Integer season, Integer episode, long positionMs, Long durationMs, boolean finished, String updatedAt) {
        super();
        // title_id, position_ms and updated_at are required
        if(0x49 != (seenMask & 0x49)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 0x49, ProgressWire.$serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws, so this line is never reached. It only lets Java
            // see that the branch ends, which leaves the final fields unassigned on that path.
            throw null;
        }
        // Required values are stored as given; the mask check above has already shown they were
        // read.
        this.titleId = titleId;
        if((seenMask & 2) == 0) {
            this.season = null;
        }
        else {
            this.season = season;
        }
        if((seenMask & 4) == 0) {
            this.episode = null;
        }
        else {
            this.episode = episode;
        }
        this.positionMs = positionMs;
        if((seenMask & 16) == 0) {
            this.durationMs = null;
        }
        else {
            this.durationMs = durationMs;
        }
        // Falls back to false, the same value writeSelf treats as a default, so an omitted
        // finished reads back unchanged.
        if((seenMask & 0x20) == 0) {
            this.finished = false;
        }
        else {
            this.finished = finished;
        }
        this.updatedAt = updatedAt;
    }

    /**
     * Direct constructor that copies each argument as given, with no required-field or default
     * handling; season, episode and durationMs may be null.
     */
    public ProgressWire(long titleId, Integer season, Integer episode, long positionMs, Long durationMs, boolean finished, String updatedAt) {
        this.titleId = titleId;
        this.season = season;
        this.episode = episode;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.finished = finished;
        this.updatedAt = updatedAt;
    }

    public static final void writeSelf(ProgressWire self, CompositeEncoder output, SerialDescriptor descriptor) {
        // title_id, position_ms and updated_at are always written. The others are written only
        // when output.shouldEncodeElementDefault() is true or they differ from the absent defaults, so finished=false and
        // null optionals are dropped.
        output.encodeLongElement(descriptor, 0, self.titleId);
        // Example: season=null is skipped unless defaults are requested, in which case it is
        // written as an explicit null through the nullable Int serializer.
        if(output.shouldEncodeElementDefault(descriptor, 1) || self.season != null) {
            output.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, self.season);
        }
        if(output.shouldEncodeElementDefault(descriptor, 2) || self.episode != null) {
            output.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, self.episode);
        }
        output.encodeLongElement(descriptor, 3, self.positionMs);
        if(output.shouldEncodeElementDefault(descriptor, 4) || self.durationMs != null) {
            output.encodeNullableSerializableElement(descriptor, 4, LongSerializer.INSTANCE, self.durationMs);
        }
        if(output.shouldEncodeElementDefault(descriptor, 5) || self.finished) {
            output.encodeBooleanElement(descriptor, 5, self.finished);
        }
        // updated_at is always written last, at serial index 6, as a plain non-nullable string
        // element.
        output.encodeStringElement(descriptor, 6, self.updatedAt);
    }

    @Override
    public int hashCode() {
        // 1237 and 1231 are the values Boolean.hashCode() gives for false and true. Each long is
        // folded as (int)(v ^ v >>> 32), as Long.hashCode() does, and each step multiplies the
        // running value by 31 (0x1F) before adding the next field.
        int finishedHash = 1237;
        long titleId = this.titleId;
        // Example: titleId=5 with season and episode null gives partial = (5*31+0)*31+0 = 4805.
        int partial = (((int)(titleId ^ titleId >>> 0x20)) * 0x1F + (this.season == null ? 0 : this.season.hashCode())) * 0x1F + (this.episode == null ? 0 : this.episode.hashCode());
        long positionMs = this.positionMs;
        int withDuration = (partial * 0x1F + ((int)(positionMs ^ positionMs >>> 0x20))) * 0x1F + (this.durationMs == null ? 0 : this.durationMs.hashCode());
        if(this.finished) {
            finishedHash = 1231;
        }
        return (withDuration * 0x1F + finishedHash) * 0x1F + this.updatedAt.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Checks the seven fields in serial order and stops at the first difference; the boxed
        // season, episode and durationMs go through Intrinsics.areEqual, which treats two nulls as
        // equal.
        if(this == other) {
            return true;
        }
        if(!(other instanceof ProgressWire)) {
            return false;
        }
        if(this.titleId != ((ProgressWire)other).titleId) {
            return false;
        }
        if(!Intrinsics.areEqual(this.season, ((ProgressWire)other).season)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.episode, ((ProgressWire)other).episode)) {
            return false;
        }
        if(this.positionMs != ((ProgressWire)other).positionMs) {
            return false;
        }
        if(!Intrinsics.areEqual(this.durationMs, ((ProgressWire)other).durationMs)) {
            return false;
        }
        if(this.finished != ((ProgressWire)other).finished) {
            return false;
        }
        return Intrinsics.areEqual(this.updatedAt, ((ProgressWire)other).updatedAt);
    }

    @Override
    public String toString() {
        return "ProgressWire(titleId=" + this.titleId + ", season=" + this.season + ", episode=" + this.episode + ", positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ", finished=" + this.finished + ", updatedAt=" + this.updatedAt + ")";
    }

    /**
     * Stateless singleton serializer. The mask constructor also passes its descriptor to
     * throwMissingFieldException so the exception can name the missing keys.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ProgressWire", INSTANCE, 7);
            // false marks title_id, position_ms and updated_at as required and true marks the rest
            // optional, matching the 0x49 check in the mask constructor. The names are the wire
            // keys, and their order sets serial indices 0 to 6.
            generated.addElement("title_id", false);
            generated.addElement("season", true);
            generated.addElement("episode", true);
            generated.addElement("position_ms", false);
            generated.addElement("duration_ms", true);
            generated.addElement("finished", true);
            generated.addElement("updated_at", false);
            descriptor = generated;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Slots follow serial indices. zo.J wraps the serializers for the nullable season,
            // episode and duration_ms, while title_id and position_ms use LongSerializer.INSTANCE directly.
            return new KSerializer[]{longSerializer, BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), longSerializer, BuiltinSerializersKt.getNullable(longSerializer), BooleanSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final ProgressWire deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seenMask = 0;
            // The locals start at the absent-field defaults; the mask bits decide which of them
            // the constructor actually keeps.
            boolean finished = false;
            Integer season = null;
            Integer episode = null;
            Long durationMs = null;
            String updatedAt = null;
            long titleId = 0L;
            long positionMs = 0L;
            boolean reading = true;
            while(reading) {
                // A duplicate key overwrites the earlier value, and an index outside 0–6 throws
                // UnknownFieldException. Required fields left unread stay 0 or null here, but the constructor's mask
                // check rejects them.
                int index = input.decodeElementIndex(descriptor);
                switch(index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        titleId = input.decodeLongElement(descriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        // The previously read value is passed to the decoder as the prior value,
                        // which a format may use when the key repeats.
                        season = (Integer) input.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, season);
                        seenMask |= 2;
                        break;
                    case 2:
                        episode = (Integer) input.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, episode);
                        seenMask |= 4;
                        break;
                    case 3:
                        positionMs = input.decodeLongElement(descriptor, 3);
                        seenMask |= 8;
                        break;
                    case 4:
                        durationMs = (Long) input.decodeNullableSerializableElement(descriptor, 4, LongSerializer.INSTANCE, durationMs);
                        seenMask |= 16;
                        break;
                    case 5:
                        finished = input.decodeBooleanElement(descriptor, 5);
                        seenMask |= 0x20;
                        break;
                    case 6:
                        updatedAt = input.decodeStringElement(descriptor, 6);
                        seenMask |= 0x40;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // Example: only the keys title_id, position_ms and updated_at give seenMask 1|8|0x40 =
            // 0x49, which passes the check; season, episode and durationMs become null and
            // finished becomes false.
            return new ProgressWire(seenMask, titleId, season, episode, positionMs, durationMs, finished, updatedAt);
        }

        /**
         * Opens the structure, delegates field output to writeSelf and closes the structure, in
         * that order.
         */
        public final void serialize(Encoder encoder, ProgressWire wire) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            ProgressWire.writeSelf(wire, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped KSerializer interface; any other type fails the cast with
            // ClassCastException.
            this.serialize(encoder, (ProgressWire) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // No type parameters, so the array is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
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
    public static KSerializer<ProgressWire> serializer() {
        return Companion.serializer();
    }

    /**
     * Holder whose serializer() returns the shared $serializer.INSTANCE, reached through the
     * static Companion field.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
