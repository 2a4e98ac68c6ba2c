/*
 * Holds a link code, the URL where it is used and its lifetime, and converts it to and from
 * kotlinx.serialization formats. The nested $serializer decodes elements into locals with a
 * presence bit mask. The mask constructor rejects input lacking code or url and fills a missing
 * expires_in with 900. writeSelf always writes code and url, and leaves out expiresIn when it is
 * 900 unless the encoder asks for defaults. The only constructor takes the mask, so building one
 * directly means passing bits 1 and 2 set.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class SubtitleLinkCode {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    private final String code;
    /**
     * Read from expires_in; 900 when that element is absent.
     */
    private final int expiresIn;
    private final String url;

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<SubtitleLinkCode> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /** The code that the viewer types on the link page (the settings' link row shows it). */
    public final String getCode() {
        return this.code;
    }

    public final int getExpiresIn() {
        return this.expiresIn;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Combines code, url, then expiresIn with multiplier 31, the same fields equals compares. code
     * and url must be non-null here; decoding ensures this because decodeStringElement yields a
     * String.
     */
    public int hashCode() {
        return (this.code.hashCode() * 31 + this.url.hashCode()) * 31 + this.expiresIn;
    }

    public String toString() {
        return new StringBuilder("SubtitleLinkCode(code=").append(this.code).append(", url=").append(this.url).append(", expiresIn=").append(this.expiresIn).append(")").toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubtitleLinkCode)) {
            return false;
        }
        SubtitleLinkCode subtitleLinkCode = (SubtitleLinkCode) obj;
        return Intrinsics.areEqual(this.code, subtitleLinkCode.code) && Intrinsics.areEqual(this.url, subtitleLinkCode.url) && this.expiresIn == subtitleLinkCode.expiresIn;
    }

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
            // Three elements. code and url are marked required (false) and expires_in optional
            // (true).
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.SubtitleLinkCode", $serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("code", false);
            pluginGeneratedSerialDescriptor.addElement("url", false);
            pluginGeneratedSerialDescriptor.addElement("expires_in", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Element order code, url, expires_in; none is nullable.
            return new KSerializer[]{stringSerializer, stringSerializer, IntSerializer.INSTANCE};
        }

        /**
         * Loops until decodeElementIndex returns -1, reading code and url as strings and expiresIn
         * as an int. Any other index throws UnknownFieldException. Whether the required fields
         * arrived is checked only in the constructor.
         */
        public SubtitleLinkCode deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeReaderBeginStructure = decoder.beginStructure(serialDescriptor);
            String code = null;
            String url = null;
            int expiresIn = 0;
            boolean readMore = true;
            // Bits: code 1, url 2, expiresIn 4. Example: input with code and url only yields 3,
            // which passes the check and leaves expiresIn at 900.
            int presenceMask = 0;
            while (readMore) {
                int elementIndex = compositeReaderBeginStructure.decodeElementIndex(serialDescriptor);
                if (elementIndex == -1) {
                    readMore = false;
                } else if (elementIndex == 0) {
                    code = compositeReaderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    presenceMask |= 1;
                } else if (elementIndex == 1) {
                    url = compositeReaderBeginStructure.decodeStringElement(serialDescriptor, 1);
                    presenceMask |= 2;
                } else {
                    if (elementIndex != 2) {
                        throw new UnknownFieldException(elementIndex);
                    }
                    expiresIn = compositeReaderBeginStructure.decodeIntElement(serialDescriptor, 2);
                    presenceMask |= 4;
                }
            }
            compositeReaderBeginStructure.endStructure(serialDescriptor);
            return new SubtitleLinkCode(presenceMask, expiresIn, code, url);
        }

        public void serialize(Encoder encoder, SubtitleLinkCode subtitleLinkCode) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeWriterBeginStructure = encoder.beginStructure(serialDescriptor);
            SubtitleLinkCode.writeSelf(subtitleLinkCode, compositeWriterBeginStructure, serialDescriptor);
            compositeWriterBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SubtitleLinkCode) value);
        }
    }

    // Each bit of presenceMask marks a field that was present in the decoded input; code and url are required.
    public SubtitleLinkCode(int presenceMask, int expiresIn, String code, String url) {
        // Both low bits must be set. Example: mask 5 (code and expiresIn) masked with 3 is 1, not
        // 3, so the missing-field exception is raised for url.
        if (3 != (presenceMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(presenceMask, 3, SubtitleLinkCode.$serializer.INSTANCE.getDescriptor());
            // Ends the branch so the final fields need no assignment on this path; reaching it
            // would throw NullPointerException.
            throw null;
        }
        this.code = code;
        this.url = url;
        if ((presenceMask & 4) == 0) {
            this.expiresIn = 900;
        } else {
            this.expiresIn = expiresIn;
        }
    }

    /**
     * code and url are written unconditionally in index order. expiresIn is skipped at 900, and
     * decoding that output restores 900 from the constructor default.
     */
    public static final void writeSelf(SubtitleLinkCode subtitleLinkCode, CompositeEncoder compositeWriter, SerialDescriptor serialDescriptor) {
        compositeWriter.encodeStringElement(serialDescriptor, 0, subtitleLinkCode.code);
        compositeWriter.encodeStringElement(serialDescriptor, 1, subtitleLinkCode.url);
        if (compositeWriter.shouldEncodeElementDefault(serialDescriptor, 2) || subtitleLinkCode.expiresIn != 900) {
            compositeWriter.encodeIntElement(serialDescriptor, 2, subtitleLinkCode.expiresIn);
        }
    }
}
