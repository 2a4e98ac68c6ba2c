/*
 * Represents an error body made of a required error string and an optional attemptsLeft count. The
 * nested $serializer decodes elements into a two-bit mask. The mask constructor throws when error
 * is absent and leaves attemptsLeft null when its bit is clear. write$Self omits a null
 * attemptsLeft unless the encoder asks for defaults, and the two-argument constructor takes
 * attemptsLeft first and stores both values as given.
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
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

/** Error body; {@code attemptsLeft} is optional. */
@Serializable
public final class RemoteError {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    private final String error;
    /**
     * Null means no count was supplied, which is distinct from a count of zero.
     */
    private final Integer attemptsLeft;

    /** Constructor used by the serializer; bit 0 of {@code seen1} (error) must be set. */
    public RemoteError(int seen1, String error, Integer attemptsLeft) {
        // Only bit 0 (error) is checked: input holding only error gives seen1 1 and passes with
        // attemptsLeft null, while input holding only attemptsLeft gives 2 and throws.
        if (1 != (seen1 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
            // The call above always throws, so this line only ends the branch for Java's flow
            // analysis.
            throw null;
        }
        this.error = error;
        // A clear bit 1 discards the argument, so attemptsLeft is null whenever the element was
        // absent.
        this.attemptsLeft = (seen1 & 2) == 0 ? null : attemptsLeft;
    }

    /** {@code attemptsLeft} is written only when set or when defaults are encoded. */
    public static final void write$Self(RemoteError self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.error);
        // When the encoder writes defaults, a null attemptsLeft is written as an explicit null
        // instead of being skipped.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.attemptsLeft != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, self.attemptsLeft);
        }
    }

    /**
     * Argument order is attemptsLeft then error; no mask applies, so a null attemptsLeft is stored
     * as is.
     */
    public RemoteError(Integer attemptsLeft, String error) {
        this.error = error;
        this.attemptsLeft = attemptsLeft;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteError)) {
            return false;
        }
        RemoteError e = (RemoteError) other;
        // areEqual lets two errors with the same message and null attemptsLeft compare equal.
        return Intrinsics.areEqual(error, e.error) && Intrinsics.areEqual(attemptsLeft, e.attemptsLeft);
    }

    @Override
    public int hashCode() {
        // An absent attemptsLeft adds 0, so it hashes the same as Integer 0: both give
        // error.hashCode() * 31. error is dereferenced directly, so it must be non-null.
        int result = error.hashCode() * 31;
        return result + (attemptsLeft == null ? 0 : attemptsLeft.hashCode());
    }

    @Override
    public String toString() {
        return "RemoteError(error=" + error + ", attemptsLeft=" + attemptsLeft + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.remote.RemoteError", INSTANCE, 2);
            pluginDescriptor.addElement("error", false);
            // attemptsLeft is the one optional element, which is why only bit 0 is required.
            pluginDescriptor.addElement("attemptsLeft", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        public final void serialize(Encoder encoder, RemoteError value) {
            CompositeEncoder output = encoder.beginStructure(descriptor);
            RemoteError.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (RemoteError) value);
        }

        @Override
        public RemoteError deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String error = null;
            int seen = 0;
            // Starts null, so an absent element yields null even before the constructor's mask
            // check.
            Integer attemptsLeft = null;
            boolean reading = true;
            while (reading) {
                int elementIndex = input.decodeElementIndex(descriptor);
                switch (elementIndex) {
                    // -1 marks the end of the elements.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        error = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        // If the element repeats, it is decoded again and the last value read is
                        // kept.
                        attemptsLeft = (Integer) input.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, attemptsLeft);
                        seen |= 2;
                        break;
                    default:
                        // Indices other than 0 or 1 fall outside this descriptor.
                        throw new UnknownFieldException(elementIndex);
                }
            }
            input.endStructure(descriptor);
            return new RemoteError(seen, error, attemptsLeft);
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
            // Wrapped as nullable so the element can carry an explicit null, matching the Integer
            // field.
            KSerializer attemptsLeftSerializer = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
            return new KSerializer[] {StringSerializer.INSTANCE, attemptsLeftSerializer};
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<RemoteError> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {

        public final KSerializer serializer() {
            // Returns the one shared serializer instance.
            return $serializer.INSTANCE;
        }
    }
}
