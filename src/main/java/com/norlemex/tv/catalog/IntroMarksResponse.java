/*
 * A value with two nullable millisecond longs and an int vote count, all optional, converted to
 * and from a kotlinx.serialization structure. deserialize reads elements by index, records each
 * one in a bit mask and passes the mask to the constructor, which puts null or 0 in place of
 * unread elements. serialize opens a structure and calls write$Self, which writes only non-default
 * values unless the output asks for defaults. Because no element is required, an empty input
 * decodes to startMs and endMs null and votes 0.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class IntroMarksResponse {
    public static final int $stable = 0;
    /**
     * Element 0, carried as start_ms; null when absent or sent as null.
     */
    private final Long startMs;
    private final Long endMs;
    /**
     * A primitive int, so its default when absent is 0 rather than null; element 2, carried as
     * votes.
     */
    private final int votes;

    // Bit n of seen1 is set when element n was read; missing elements take their defaults.
    public IntroMarksResponse(int seen1, Long startMs, Long endMs, int votes) {
        // No element is required, so there is no missing-field check, and seen1 = 0 yields (null,
        // null, 0).
        if ((seen1 & 1) == 0) {
            this.startMs = null;
        } else {
            this.startMs = startMs;
        }
        if ((seen1 & 2) == 0) {
            this.endMs = null;
        } else {
            this.endMs = endMs;
        }
        if ((seen1 & 4) == 0) {
            this.votes = 0;
        } else {
            this.votes = votes;
        }
    }

    public final Long getEndMs() {
        return this.endMs;
    }

    public final Long getStartMs() {
        return this.startMs;
    }

    // Elements are written only when they differ from their defaults or the output asks for defaults.
    public static final void write$Self(com.norlemex.tv.catalog.IntroMarksResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Example: startMs 1000, endMs null and votes 0, with defaults not requested, write only
        // start_ms. Decoding that gives seen = 1 and rebuilds an equal object.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.startMs != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, LongSerializer.INSTANCE, self.startMs);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.endMs != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, self.endMs);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.votes != 0) {
            // Written with encodeIntElement because votes can never be null.
            output.encodeIntElement(serialDesc, 2, self.votes);
        }
    }
    @Override
    public int hashCode() {
        // Null longs contribute 0 and votes is added as it is. For example, (null, null, 3) gives
        // (0 * 31 + 0) * 31 + 3 = 3.
        int result = startMs == null ? 0 : startMs.hashCode();
        result = result * 31 + (endMs == null ? 0 : endMs.hashCode());
        result = result * 31 + votes;
        return result;
    }

    @Override
    public String toString() {
        return "IntroMarksResponse(startMs=" + startMs + ", endMs=" + endMs + ", votes=" + votes + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IntroMarksResponse)) return false;
        com.norlemex.tv.catalog.IntroMarksResponse that = (com.norlemex.tv.catalog.IntroMarksResponse) other;
        if (!Intrinsics.areEqual(startMs, that.startMs)) return false;
        if (!Intrinsics.areEqual(endMs, that.endMs)) return false;
        // Compared with != because votes is a primitive int, not a boxed value.
        if (votes != that.votes) return false;
        return true;
    }

    public final static class $serializer implements GeneratedSerializer {
        public final static com.norlemex.tv.catalog.IntroMarksResponse.$serializer INSTANCE = new com.norlemex.tv.catalog.IntroMarksResponse.$serializer();
        private final static kotlinx.serialization.descriptors.SerialDescriptor descriptor;
        public final static int $stable = 8;

        @Override
        public final KSerializer[] childSerializers() {
            // Listed in index order. The longs use nullable wrappers because null is a legal value
            // for them.
            return new KSerializer[] { BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), IntSerializer.INSTANCE };
        }

        @Override
        public final com.norlemex.tv.catalog.IntroMarksResponse deserialize(Decoder decoder) {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder it = decoder.beginStructure(descriptor);
            java.lang.Object startMs = null;
            java.lang.Object endMs = null;
            int seen = 0;
            // votes starts at 0, so when the element is absent the constructor gets 0 with bit 4
            // clear.
            int votes = 0;
            boolean decoding = true;
            while (decoding) {
                // Index -1 ends the loop. Indices above 2 throw UnknownFieldException instead of being skipped.
                int index = it.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        // The current local is passed as the previous value, and a repeated index
                        // overwrites it.
                        startMs = it.decodeNullableSerializableElement(descriptor, 0, LongSerializer.INSTANCE, ((java.lang.Long) startMs));
                        seen |= 1;
                        break;
                    case 1:
                        endMs = it.decodeNullableSerializableElement(descriptor, 1, LongSerializer.INSTANCE, ((java.lang.Long) endMs));
                        seen |= 2;
                        break;
                    case 2:
                        votes = it.decodeIntElement(descriptor, 2);
                        seen |= 4;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            it.endStructure(descriptor);
            // seen comes first here, and the constructor ignores any argument whose bit is clear.
            return new com.norlemex.tv.catalog.IntroMarksResponse(seen, ((java.lang.Long) startMs), ((java.lang.Long) endMs), votes);
        }

        public final void serialize(Encoder encoder, com.norlemex.tv.catalog.IntroMarksResponse value) {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder it = encoder.beginStructure(descriptor);
            // write$Self writes into the encoder returned by beginStructure, so endStructure has
            // to follow it.
            com.norlemex.tv.catalog.IntroMarksResponse.write$Self(value, it, descriptor);
            it.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, java.lang.Object obj) {
            // Casts and forwards to the typed overload; any other type throws ClassCastException.
            serialize(encoder, ((com.norlemex.tv.catalog.IntroMarksResponse) obj));
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // There are no type parameters, so the array is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
            super();
        }

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return $serializer.descriptor;
        }

        static {
            // All three elements are marked optional, and their order fixes indices 0 to 2 for
            // both directions.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.IntroMarksResponse", INSTANCE, 3);
            serialDescriptor.addElement("start_ms", true);
            serialDescriptor.addElement("end_ms", true);
            serialDescriptor.addElement("votes", true);
            descriptor = serialDescriptor;
        }
    }
    public static final Companion Companion = new Companion();

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<IntroMarksResponse> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the same $serializer instance on every call.
            return $serializer.INSTANCE;
        }
    }
}
