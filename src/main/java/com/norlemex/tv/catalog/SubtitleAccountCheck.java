/*
 * Holds the outcome of an account check (a success flag, an optional username, reason, allowed
 * download count and level) and converts it to and from kotlinx.serialization formats. Decoding
 * runs through the nested $serializer, which reads elements by index into locals, records in a bit
 * mask which ones arrived, and hands both to the mask constructor. Encoding goes through
 * writeSelf, which skips a field still at its default unless the encoder asks for defaults. Every
 * field is optional on the wire, and a missing one falls back to false or null. The one-argument
 * constructor builds a failed check that carries only a reason.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class SubtitleAccountCheck {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    /**
     * Boxed so that null can mean no count was given; on the wire it is named allowed_downloads.
     */
    private final Integer allowedDownloads;
    private final boolean ok;
    /**
     * Has no getter, so it is reachable only through serialization, equals, hashCode and toString.
     */
    private final String level;
    private final String reason;
    private final String username;

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<SubtitleAccountCheck> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Gives the same values as decoding an input that holds only reason: ok is false and every
     * other field is null.
     */
    public SubtitleAccountCheck(String reason) {
        this.ok = false;
        this.username = null;
        this.reason = reason;
        this.allowedDownloads = null;
        this.level = null;
    }

    public final Integer getAllowedDownloads() {
        return this.allowedDownloads;
    }

    public final boolean getOk() {
        return this.ok;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * Folds ok, username, reason, allowedDownloads and level in that order with multiplier 31,
     * counting null as 0. It covers the same fields as equals, so equal checks hash alike.
     * Example: ok false with all else null gives Boolean.hashCode(false) = 1237 times 31⁴, which
     * is 1142395477.
     */
    public int hashCode() {
        int allowedDownloadsHash;
        int okHash = Boolean.hashCode(this.ok) * 31;
        String username = this.username;
        int usernameHash = (okHash + (username == null ? 0 : username.hashCode())) * 31;
        String reason = this.reason;
        int reasonHash = (usernameHash + (reason == null ? 0 : reason.hashCode())) * 31;
        Integer allowedDownloads = this.allowedDownloads;
        if (allowedDownloads == null) {
            allowedDownloadsHash = 0;
        } else {
            allowedDownloadsHash = allowedDownloads.hashCode();
        }
        int combined = (reasonHash + allowedDownloadsHash) * 31;
        String level = this.level;
        return combined + (level != null ? level.hashCode() : 0);
    }

    public String toString() {
        return "SubtitleAccountCheck(ok=" + this.ok + ", username=" + this.username + ", reason=" + this.reason + ", allowedDownloads=" + this.allowedDownloads + ", level=" + this.level + ")";
    }

    /**
     * ok is compared by value and the other four fields with Intrinsics.areEqual, which treats two
     * nulls as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubtitleAccountCheck)) {
            return false;
        }
        SubtitleAccountCheck subtitleAccountCheck = (SubtitleAccountCheck) obj;
        return this.ok == subtitleAccountCheck.ok && Intrinsics.areEqual(this.username, subtitleAccountCheck.username) && Intrinsics.areEqual(this.reason, subtitleAccountCheck.reason) && Intrinsics.areEqual(this.allowedDownloads, subtitleAccountCheck.allowedDownloads) && Intrinsics.areEqual(this.level, subtitleAccountCheck.level);
    }

    /**
     * Singleton serializer whose element indexes 0 to 4 (ok, username, reason, allowed_downloads,
     * level) must line up across the descriptor, childSerializers, deserialize and writeSelf.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            // The count 5 must match the addElement calls below. Each element is marked optional
            // (true), so decoding requires none of them.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.SubtitleAccountCheck", $serializer, 5);
            pluginGeneratedSerialDescriptor.addElement("ok", true);
            pluginGeneratedSerialDescriptor.addElement("username", true);
            pluginGeneratedSerialDescriptor.addElement("reason", true);
            pluginGeneratedSerialDescriptor.addElement("allowed_downloads", true);
            pluginGeneratedSerialDescriptor.addElement("level", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * One serializer per element in index order. All but ok are nullable, so an explicit null
         * decodes to null.
         */
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        /**
         * Reads elements in whatever order the decoder reports them until decodeElementIndex
         * returns -1, then builds through the mask constructor. An index outside 0 to 4 throws
         * UnknownFieldException. For a repeated element the later value wins.
         */
        public SubtitleAccountCheck deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeReaderBeginStructure = decoder.beginStructure(serialDescriptor);
            boolean readMore = true;
            boolean ok = false;
            // Bit per element: ok 1, username 2, reason 4, allowedDownloads 8, level 16. Example:
            // input with only ok and reason yields 1 | 4 = 5.
            int presenceMask = 0;
            String username = null;
            String reason = null;
            Integer allowedDownloads = null;
            String level = null;
            while (readMore) {
                int elementIndex = compositeReaderBeginStructure.decodeElementIndex(serialDescriptor);
                if (elementIndex == -1) {
                    readMore = false;
                } else if (elementIndex == 0) {
                    ok = compositeReaderBeginStructure.decodeBooleanElement(serialDescriptor, 0);
                    presenceMask |= 1;
                } else if (elementIndex == 1) {
                    username = (String) compositeReaderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, username);
                    presenceMask |= 2;
                } else if (elementIndex == 2) {
                    reason = (String) compositeReaderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, reason);
                    presenceMask |= 4;
                } else if (elementIndex == 3) {
                    allowedDownloads = (Integer) compositeReaderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, allowedDownloads);
                    presenceMask |= 8;
                } else {
                    if (elementIndex != 4) {
                        throw new UnknownFieldException(elementIndex);
                    }
                    level = (String) compositeReaderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, level);
                    presenceMask |= 16;
                }
            }
            compositeReaderBeginStructure.endStructure(serialDescriptor);
            return new SubtitleAccountCheck(presenceMask, ok, username, reason, allowedDownloads, level);
        }

        /**
         * Opens a structure, lets writeSelf emit the fields, then ends the structure so the
         * encoder can close the object.
         */
        public void serialize(Encoder encoder, SubtitleAccountCheck subtitleAccountCheck) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeWriterBeginStructure = encoder.beginStructure(serialDescriptor);
            SubtitleAccountCheck.writeSelf(subtitleAccountCheck, compositeWriterBeginStructure, serialDescriptor);
            compositeWriterBeginStructure.endStructure(serialDescriptor);
        }

        /**
         * Untyped entry point of KSerializer. A value of another type fails the cast with
         * ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SubtitleAccountCheck) value);
        }
    }

    // Each bit of presenceMask marks a field that was present in the decoded input.
    public SubtitleAccountCheck(int presenceMask, boolean ok, String username, String reason, Integer allowedDownloads, String level) {
        // A clear bit sets the default (false or null) whatever the argument holds, so callers may
        // pass anything for absent fields.
        if ((presenceMask & 1) == 0) {
            this.ok = false;
        } else {
            this.ok = ok;
        }
        if ((presenceMask & 2) == 0) {
            this.username = null;
        } else {
            this.username = username;
        }
        if ((presenceMask & 4) == 0) {
            this.reason = null;
        } else {
            this.reason = reason;
        }
        if ((presenceMask & 8) == 0) {
            this.allowedDownloads = null;
        } else {
            this.allowedDownloads = allowedDownloads;
        }
        if ((presenceMask & 16) == 0) {
            this.level = null;
        } else {
            this.level = level;
        }
    }

    /**
     * Writes an element only when it differs from its default (false or null) or
     * shouldEncodeElementDefault requests defaults, so a default instance may encode with no
     * elements. Example: an instance from the reason-only constructor writes just reason.
     */
    public static final void writeSelf(SubtitleAccountCheck subtitleAccountCheck, CompositeEncoder compositeWriter, SerialDescriptor serialDescriptor) {
        if (compositeWriter.shouldEncodeElementDefault(serialDescriptor, 0) || subtitleAccountCheck.ok) {
            compositeWriter.encodeBooleanElement(serialDescriptor, 0, subtitleAccountCheck.ok);
        }
        if (compositeWriter.shouldEncodeElementDefault(serialDescriptor, 1) || subtitleAccountCheck.username != null) {
            compositeWriter.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, subtitleAccountCheck.username);
        }
        if (compositeWriter.shouldEncodeElementDefault(serialDescriptor, 2) || subtitleAccountCheck.reason != null) {
            compositeWriter.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, subtitleAccountCheck.reason);
        }
        if (compositeWriter.shouldEncodeElementDefault(serialDescriptor, 3) || subtitleAccountCheck.allowedDownloads != null) {
            compositeWriter.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, subtitleAccountCheck.allowedDownloads);
        }
        if (compositeWriter.shouldEncodeElementDefault(serialDescriptor, 4) || subtitleAccountCheck.level != null) {
            compositeWriter.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, subtitleAccountCheck.level);
        }
    }
}
