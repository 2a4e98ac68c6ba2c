/*
 * SeenEvent pairs an UpdateEventWire event with a long time, seenAt, whose default is 0. copy and
 * withSeenAt build a new instance that shares the same event reference and carries a different
 * seenAt, and getWire returns what getEvent returns. Decoding sets bit 0 for event and bit 1 for
 * seenAt and passes the mask to the seen-mask constructor. That constructor throws without event
 * and substitutes 0 for seenAt. writeSelf leaves out seenAt when it is 0, unless the format
 * requests defaults.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class SeenEvent {
    public static final int $stable = 0;
    private final UpdateEventWire event;
    private final long seenAt;
    public static final Companion Companion = new Companion();

    /**
     * event is stored as given. hashCode calls event.hashCode() directly, so a null event makes
     * hashCode throw NullPointerException.
     */
    public SeenEvent(UpdateEventWire event, long j) {
        this.event = event;
        this.seenAt = j;
    }

    /**
     * The event reference is reused, not copied, so the returned instance and seenEvent hold the
     * same UpdateEventWire. seenEvent itself is unchanged.
     */
    public static SeenEvent copy(SeenEvent seenEvent, long j) {
        UpdateEventWire updateEventWire = seenEvent.event;
        return new SeenEvent(updateEventWire, j);
    }

    // Writes the event, and seenAt only when it differs from its default.
    public static final void writeSelf(SeenEvent self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // event is always written, which matches its required flag in the descriptor.
        output.encodeSerializableElement(serialDesc, 0, UpdateEventWire.$serializer.INSTANCE, self.event);
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.seenAt != 0) {
            // 0 + 1 is element index 1, seenAt. A value of 0 can be skipped because decoding a
            // missing seenAt restores 0 anyway.
            output.encodeLongElement(serialDesc, 0 + 1, self.seenAt);
        }
    }

    public final UpdateEventWire getEvent() {
        return this.event;
    }

    /** The event, under the name that UpdateEventStore reads it by. */
    public final UpdateEventWire getWire() {
        return getEvent();
    }

    /** The same event, seen at [seenAt]. */
    public static SeenEvent withSeenAt(SeenEvent seenEvent, long seenAt) {
        return copy(seenEvent, seenAt);
    }

    public final long getSeenAt() {
        return this.seenAt;
    }

    @Override
    public final int hashCode() {
        // For example, seenAt = 5 folds to 5 ^ 0 = 5, which gives event.hashCode() * 31 + 5.
        int eventHash = this.event.hashCode() * 31;
        long j = this.seenAt;
        return eventHash + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        UpdateEventWire updateEventWire = this.event;
        long j = this.seenAt;
        StringBuilder sb = new StringBuilder("SeenEvent(event=");
        sb.append(updateEventWire);
        sb.append(", seenAt=");
        sb.append(j);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeenEvent)) {
            return false;
        }
        SeenEvent seenEvent = (SeenEvent) obj;
        // areEqual handles a null event on either side, and seenAt is compared as a primitive.
        return Intrinsics.areEqual(this.event, seenEvent.event) && this.seenAt == seenEvent.seenAt;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.SeenEvent", INSTANCE, 2);
            builder.addElement("event", false);
            // Only seenAt is optional, so input without event fails in the seen-mask constructor.
            builder.addElement("seenAt", true);
            descriptor = builder;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{UpdateEventWire.$serializer.INSTANCE, LongSerializer.INSTANCE};
        }

        @Override
        public final SeenEvent deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            UpdateEventWire updateEventWire = null;
            int i = 0;
            long seenAt = 0;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // UpdateEventWire is decoded as a nested structure by its own serializer.
                    updateEventWire = (UpdateEventWire) input.decodeSerializableElement(serialDescriptor, 0, UpdateEventWire.$serializer.INSTANCE, updateEventWire);
                    i |= 1;
                } else {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    seenAt = input.decodeLongElement(serialDescriptor, 1);
                    i |= 2;
                }
            }
            input.endStructure(serialDescriptor);
            // For input with only event, i is 1, so seenAt keeps its initial 0 here and gets 0
            // again in the constructor.
            return new SeenEvent(i, updateEventWire, seenAt);
        }

        public final void serialize(Encoder encoder, SeenEvent value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            SeenEvent.writeSelf(value, output, serialDescriptor);
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SeenEvent) value);
        }
    }

    // Used by the serializer; bit n of seen is set when field n was present in the input.
    public SeenEvent(int seen, UpdateEventWire event, long j) {
        // Mask 1 is bit 0, event. For example, seen = 2 gives 2 & 1 = 0, so the exception is
        // thrown.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException does not return, and this throw lets Java see the branch
            // end before the final fields are assigned.
            throw null;
        }
        this.event = event;
        if ((seen & 2) == 0) {
            this.seenAt = 0L;
        } else {
            this.seenAt = j;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<SeenEvent> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the single $serializer instance that both serializer() methods hand out.
            return $serializer.INSTANCE;
        }
    }
}
