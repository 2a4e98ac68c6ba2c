/*
 * A value with two required strings (key, label), an optional string emoji that defaults to empty,
 * and two nullable integer ids, converted to and from a kotlinx.serialization structure. Decoding
 * runs $serializer.deserialize, which reads elements by index into locals and sets one bit per
 * element in a mask. It then hands that mask to the seen1 constructor, which requires key and
 * label and fills defaults for the rest. Encoding runs serialize, which opens a structure and
 * calls write$Self, and write$Self skips optional elements equal to their defaults. The descriptor
 * built in the static block fixes the element names, order and optionality that both directions
 * index into.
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
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class GenrePick {
    public static final int $stable = 0;
    /**
     * Serial element 0, required; decoding fails when it is absent.
     */
    private final String key;
    private final String label;
    /**
     * Element 2; becomes the empty string when absent, and write$Self leaves it out when empty
     * unless defaults are requested.
     */
    private final String emoji;
    /**
     * Element 3, carried on the wire as movie_genre_id; null when absent or sent as null.
     */
    private final Integer movieGenreId;
    private final Integer tvGenreId;

    // Bit n of seen1 is set when element n was read; missing optional elements take their defaults.
    public GenrePick(int seen1, String key, String label, String emoji, Integer movieGenreId, Integer tvGenreId) {
        // 3 is the mask of the two required elements. For example, seen1 = 7 (key, label, emoji)
        // passes, while seen1 = 5 (key and emoji only) gives 5 & 3 = 1 and fails.
        if (3 != (seen1 & 3)) {
            // The helper throws MissingFieldException naming each required element whose bit is
            // clear, so the throw after it is never reached.
            PluginExceptionsKt.throwMissingFieldException(seen1, 3, com.norlemex.tv.catalog.GenrePick.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.key = key;
        this.label = label;
        // These defaults must match the values write$Self compares against, or a value would not
        // come back unchanged after encoding and decoding.
        if ((seen1 & 4) == 0) {
            this.emoji = "";
        } else {
            this.emoji = emoji;
        }
        if ((seen1 & 8) == 0) {
            this.movieGenreId = null;
        } else {
            this.movieGenreId = movieGenreId;
        }
        if ((seen1 & 16) == 0) {
            this.tvGenreId = null;
        } else {
            this.tvGenreId = tvGenreId;
        }
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Integer getMovieGenreId() {
        return this.movieGenreId;
    }

    public final Integer getTvGenreId() {
        return this.tvGenreId;
    }

    // Optional elements are written only when they differ from their defaults or the output asks for defaults.
    public static final void write$Self(com.norlemex.tv.catalog.GenrePick self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Required elements are written every time, even when they are empty strings.
        output.encodeStringElement(serialDesc, 0, self.key);
        output.encodeStringElement(serialDesc, 1, self.label);
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.emoji, "")) {
            output.encodeStringElement(serialDesc, 2, self.emoji);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.movieGenreId != null) {
            // Passes plain IntSerializer because encodeNullableSerializableElement writes a null
            // value itself.
            output.encodeNullableSerializableElement(serialDesc, 3, IntSerializer.INSTANCE, self.movieGenreId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.tvGenreId != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, IntSerializer.INSTANCE, self.tvGenreId);
        }
    }
    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in declaration order, covering the same fields as
        // equals. Null ids contribute 0, and key, label and emoji are dereferenced directly, so
        // they must be non-null.
        int result = key.hashCode();
        result = result * 31 + label.hashCode();
        result = result * 31 + emoji.hashCode();
        result = result * 31 + (movieGenreId == null ? 0 : movieGenreId.hashCode());
        result = result * 31 + (tvGenreId == null ? 0 : tvGenreId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "GenrePick(key=" + key + ", label=" + label + ", emoji=" + emoji + ", movieGenreId=" + movieGenreId + ", tvGenreId=" + tvGenreId + ")";
    }

    @Override
    public boolean equals(Object other) {
        // Each field goes through Intrinsics.areEqual, which counts two nulls as equal.
        if (this == other) return true;
        if (!(other instanceof GenrePick)) return false;
        com.norlemex.tv.catalog.GenrePick that = (com.norlemex.tv.catalog.GenrePick) other;
        if (!Intrinsics.areEqual(key, that.key)) return false;
        if (!Intrinsics.areEqual(label, that.label)) return false;
        if (!Intrinsics.areEqual(emoji, that.emoji)) return false;
        if (!Intrinsics.areEqual(movieGenreId, that.movieGenreId)) return false;
        if (!Intrinsics.areEqual(tvGenreId, that.tvGenreId)) return false;
        return true;
    }

    public final static class $serializer implements GeneratedSerializer {
        /**
         * INSTANCE is declared before the static block, so it is already set when that block
         * passes it to the descriptor.
         */
        public final static com.norlemex.tv.catalog.GenrePick.$serializer INSTANCE = new com.norlemex.tv.catalog.GenrePick.$serializer();
        private final static kotlinx.serialization.descriptors.SerialDescriptor descriptor;
        public final static int $stable = 8;

        @Override
        public final KSerializer[] childSerializers() {
            // The order matches element indices 0 to 4, and the descriptor built with INSTANCE
            // takes its element descriptors from this array.
            return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE) };
        }

        @Override
        public final com.norlemex.tv.catalog.GenrePick deserialize(Decoder decoder) {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder it = decoder.beginStructure(descriptor);
            // Locals start null so that an unread element reaches the constructor as null, where
            // its seen bit decides between the default and the value.
            java.lang.Object key = null;
            java.lang.Object label = null;
            java.lang.Object emoji = null;
            java.lang.Object movieGenreId = null;
            java.lang.Object tvGenreId = null;
            int seen = 0;
            boolean decoding = true;
            while (decoding) {
                // Index -1 ends the structure, and any index outside 0 to 4 throws UnknownFieldException. Each
                // element read sets its bit in seen. For example, input with only key and label
                // gives seen = 3.
                int index = it.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        key = it.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        label = it.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        emoji = it.decodeStringElement(descriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        // The current local is passed as the previous value. A repeated index
                        // overwrites it, and its bit simply stays set.
                        movieGenreId = it.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, ((java.lang.Integer) movieGenreId));
                        seen |= 8;
                        break;
                    case 4:
                        tvGenreId = it.decodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, ((java.lang.Integer) tvGenreId));
                        seen |= 16;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // Reached only after index -1. The constructor then checks seen, so a missing key or
            // label fails only after the whole structure has been read.
            it.endStructure(descriptor);
            return new com.norlemex.tv.catalog.GenrePick(seen, ((java.lang.String) key), ((java.lang.String) label), ((java.lang.String) emoji), ((java.lang.Integer) movieGenreId), ((java.lang.Integer) tvGenreId));
        }

        public final void serialize(Encoder encoder, com.norlemex.tv.catalog.GenrePick value) {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder it = encoder.beginStructure(descriptor);
            // write$Self writes into the composite encoder opened here, so every element write
            // falls between beginStructure and endStructure.
            com.norlemex.tv.catalog.GenrePick.write$Self(value, it, descriptor);
            it.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, java.lang.Object obj) {
            // Untyped entry point: it casts and forwards, and an argument that is not a GenrePick
            // throws ClassCastException.
            serialize(encoder, ((com.norlemex.tv.catalog.GenrePick) obj));
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so there are no argument serializers to report.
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
            // Element order here fixes the indices used by deserialize and write$Self, and the
            // second argument marks an element optional. Wire names are snake case, so the field
            // movieGenreId travels as movie_genre_id.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.GenrePick", INSTANCE, 5);
            serialDescriptor.addElement("key", false);
            serialDescriptor.addElement("label", false);
            serialDescriptor.addElement("emoji", true);
            serialDescriptor.addElement("movie_genre_id", true);
            serialDescriptor.addElement("tv_genre_id", true);
            descriptor = serialDescriptor;
        }
    }
    public static final Companion Companion = new Companion();

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<GenrePick> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        /**
         * Returns the single shared $serializer, which keeps no per-call state.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
