/*
 * Carries a username and password pair and converts it to and from kotlinx.serialization formats,
 * with both fields required. The two-argument constructor builds one directly. The nested
 * $serializer decodes elements into locals, tracks which arrived in a bit mask, and passes that
 * mask to the three-argument constructor, which throws if either field is missing. writeSelf
 * writes both strings every time, username first.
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
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class SubtitleLoginRequest {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    private final String password;
    private final String username;

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<SubtitleLoginRequest> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public SubtitleLoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Compares username and password with Intrinsics.areEqual, which treats two nulls as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubtitleLoginRequest)) {
            return false;
        }
        SubtitleLoginRequest subtitleLoginRequest = (SubtitleLoginRequest) obj;
        return Intrinsics.areEqual(this.username, subtitleLoginRequest.username) && Intrinsics.areEqual(this.password, subtitleLoginRequest.password);
    }

    /**
     * Equals username.hashCode() * 31 + password.hashCode(), over the same fields equals compares.
     * Both fields must be non-null or this throws NullPointerException.
     */
    public int hashCode() {
        return this.password.hashCode() + (this.username.hashCode() * 31);
    }

    public String toString() {
        return "SubtitleLoginRequest(username=" + this.username + ", password=" + this.password + ")";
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
            // Two elements, both marked required (false), so a decode lacking either one fails.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.SubtitleLoginRequest", $serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("username", false);
            pluginGeneratedSerialDescriptor.addElement("password", false);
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
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        /**
         * Reads until decodeElementIndex returns -1. Index 0 is username, 1 is password, and any
         * other index throws UnknownFieldException.
         */
        public SubtitleLoginRequest deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeReaderBeginStructure = decoder.beginStructure(serialDescriptor);
            String username = null;
            String password = null;
            boolean readMore = true;
            // Bit 1 for username and bit 2 for password; a complete input yields 3.
            int presenceMask = 0;
            while (readMore) {
                int elementIndex = compositeReaderBeginStructure.decodeElementIndex(serialDescriptor);
                if (elementIndex == -1) {
                    readMore = false;
                } else if (elementIndex == 0) {
                    username = compositeReaderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    presenceMask |= 1;
                } else {
                    if (elementIndex != 1) {
                        throw new UnknownFieldException(elementIndex);
                    }
                    password = compositeReaderBeginStructure.decodeStringElement(serialDescriptor, 1);
                    presenceMask |= 2;
                }
            }
            compositeReaderBeginStructure.endStructure(serialDescriptor);
            return new SubtitleLoginRequest(username, password, presenceMask);
        }

        public void serialize(Encoder encoder, SubtitleLoginRequest subtitleLoginRequest) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeWriterBeginStructure = encoder.beginStructure(serialDescriptor);
            SubtitleLoginRequest.writeSelf(subtitleLoginRequest, compositeWriterBeginStructure, serialDescriptor);
            compositeWriterBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SubtitleLoginRequest) value);
        }
    }

    // Each bit of presenceMask marks a field that was present in the decoded input; both fields are required.
    public SubtitleLoginRequest(String username, String password, int presenceMask) {
        // Example: input with only username yields mask 1; 1 & 3 is 1, not 3, so the missing-field
        // exception is raised for password.
        if (3 != (presenceMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(presenceMask, 3, SubtitleLoginRequest.$serializer.INSTANCE.getDescriptor());
            // Ends the branch so the final fields need no assignment here; reaching it would throw
            // NullPointerException.
            throw null;
        }
        this.username = username;
        this.password = password;
    }

    /**
     * No default checks apply because both fields are required. Both are always written in index
     * order 0 then 1.
     */
    public static final void writeSelf(SubtitleLoginRequest subtitleLoginRequest, CompositeEncoder compositeWriter, SerialDescriptor serialDescriptor) {
        compositeWriter.encodeStringElement(serialDescriptor, 0, subtitleLoginRequest.username);
        compositeWriter.encodeStringElement(serialDescriptor, 1, subtitleLoginRequest.password);
    }
}
