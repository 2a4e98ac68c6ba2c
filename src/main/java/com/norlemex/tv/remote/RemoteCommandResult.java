/*
 * Carries the outcome of a command as an ok flag and a seq number, both required on the wire. The
 * nested $serializer reads the two elements in any order and marks each in a two-bit mask. The
 * mask constructor rejects input lacking either element, and write$Self always writes both. The
 * one-argument constructor builds a successful result directly.
 */
package com.norlemex.tv.remote;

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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * The result reported back for a command.
 */
@Serializable
public final class RemoteCommandResult {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    private final boolean ok;
    /**
     * Copied unchanged from the argument or input; nothing in this class checks its range.
     */
    private final long seq;

    /** Constructor used by the serializer; both fields are required. */
    public RemoteCommandResult(int seen1, boolean ok, long seq) {
        // Mask 3 covers bit 0 (ok) and bit 1 (seq); input carrying only ok gives seen1 1, which
        // fails the check and throws a missing-field exception.
        if (3 != (seen1 & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 3, $serializer.INSTANCE.getDescriptor());
            // The call above always throws, so this line only ends the branch for Java's flow
            // analysis.
            throw null;
        }
        this.ok = ok;
        this.seq = seq;
    }

    public static final void write$Self(RemoteCommandResult self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Neither field is optional, so both are written on every call with no default check.
        output.encodeBooleanElement(serialDesc, 0, self.ok);
        output.encodeLongElement(serialDesc, 1, self.seq);
    }

    @Override
    public int hashCode() {
        // Uses the same values as Boolean.hashCode and Long.hashCode; for ok true and seq 5 the
        // result is 1231 * 31 + 5 = 38166.
        int result = (ok ? 1231 : 1237) * 31;
        return result + (int) (seq ^ seq >>> 32);
    }

    /**
     * Always sets ok to true; of the two constructors, only the mask constructor can produce a
     * result with ok false.
     */
    public RemoteCommandResult(long seq) {
        this.ok = true;
        this.seq = seq;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteCommandResult)) {
            return false;
        }
        RemoteCommandResult result = (RemoteCommandResult) other;
        if (ok != result.ok) {
            return false;
        }
        return seq == result.seq;
    }

    @Override
    public String toString() {
        return "RemoteCommandResult(ok=" + ok + ", seq=" + seq + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.remote.RemoteCommandResult", INSTANCE, 2);
            // Both elements are non-optional, matching the mask 3 the constructor demands.
            pluginDescriptor.addElement("ok", false);
            pluginDescriptor.addElement("seq", false);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        public final void serialize(Encoder encoder, RemoteCommandResult value) {
            CompositeEncoder output = encoder.beginStructure(descriptor);
            RemoteCommandResult.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (RemoteCommandResult) value);
        }

        @Override
        public RemoteCommandResult deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // These starting values never reach a result on their own, because the constructor
            // throws when either bit is missing.
            long seq = 0L;
            boolean ok = false;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int elementIndex = input.decodeElementIndex(descriptor);
                switch (elementIndex) {
                    // -1 signals that the decoder has no further elements.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        ok = input.decodeBooleanElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        seq = input.decodeLongElement(descriptor, 1);
                        seen |= 2;
                        break;
                    default:
                        // An index other than 0 or 1 is an element this descriptor does not
                        // define.
                        throw new UnknownFieldException(elementIndex);
                }
            }
            input.endStructure(descriptor);
            return new RemoteCommandResult(seen, ok, seq);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer[] childSerializers() {
            // Order matches the descriptor, boolean for ok then long for seq, neither nullable.
            return new KSerializer[] {BooleanSerializer.INSTANCE, LongSerializer.INSTANCE};
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<RemoteCommandResult> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {

        public final KSerializer serializer() {
            // Returns the one shared serializer instance.
            return $serializer.INSTANCE;
        }
    }
}
