/*
 * Holds the account's playback and subtitle-account preferences and converts them to and from the
 * snake_case keys dubbed_only, opensubtitles_linked and opensubtitles_username through a
 * kotlinx.serialization serializer. Every key is optional. Decoding records which keys were
 * present in a bitmask and passes it to the mask constructor, which falls back to false or null
 * for any key that was absent. Encoding leaves out values that equal these defaults unless the
 * format asks for defaults. Equality and hashing cover all three fields.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Account settings: dubbed-only playback and the linked OpenSubtitles account.
 */
@Serializable
public final class AccountSettings {
    public static final int $stable = 0;
    /**
     * Element 0 in the descriptor; defaults to false when absent.
     */
    private final boolean dubbedOnly;
    /**
     * Element 1; defaults to false when absent.
     */
    private final boolean openSubtitlesLinked;
    /**
     * Element 2; nullable, with null both for an absent key and for an explicit null.
     */
    private final java.lang.String openSubtitlesUsername;
    public static final com.norlemex.tv.catalog.AccountSettings.Companion Companion = new Companion();

    /**
     * Used by the serializer; bit n of seenMask is set when field n was read,
     * otherwise the field takes its default.
     */
    public AccountSettings(int seenMask, boolean dubbedOnly, boolean openSubtitlesLinked,
            java.lang.String openSubtitlesUsername) {
        super();
        // Worked example: a seenMask of 5 (bits 0 and 2) keeps dubbedOnly and the username as
        // read, while openSubtitlesLinked falls back to false whatever value was passed in.
        if ((seenMask & 1) == 0) {
            this.dubbedOnly = false;
        } else {
            this.dubbedOnly = dubbedOnly;
        }
        if ((seenMask & 2) == 0) {
            this.openSubtitlesLinked = false;
        } else {
            this.openSubtitlesLinked = openSubtitlesLinked;
        }
        if ((seenMask & 4) == 0) {
            this.openSubtitlesUsername = null;
        } else {
            this.openSubtitlesUsername = openSubtitlesUsername;
        }
    }

    public final boolean getDubbedOnly() {
        return dubbedOnly;
    }

    public final boolean getOpenSubtitlesLinked() {
        return openSubtitlesLinked;
    }

    public final java.lang.String getOpenSubtitlesUsername() {
        return openSubtitlesUsername;
    }

    /** Writes the fields, skipping default values unless the encoder asks for them. */
    public static final void write$Self(com.norlemex.tv.catalog.AccountSettings self,
            CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
        // A field is written either when the encoder asks for defaults or when the value differs
        // from its default. For example, dubbedOnly=false with an encoder that skips defaults
        // produces no dubbed_only key, and decoding it back still yields false.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.dubbedOnly) {
            output.encodeBooleanElement(serialDesc, 0, self.dubbedOnly);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.openSubtitlesLinked) {
            output.encodeBooleanElement(serialDesc, 1, self.openSubtitlesLinked);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.openSubtitlesUsername != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.openSubtitlesUsername);
        }
    }

    @java.lang.Override()
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. Worked example:
        // true, false and a null username give (1231*31+1237)*31 = 1221338, plus 0 for the null
        // username.
        int result = ((dubbedOnly ? 1231 : 1237) * 31 + (openSubtitlesLinked ? 1231 : 1237)) * 31;
        java.lang.String openSubtitlesUsername = this.openSubtitlesUsername;
        return result + (openSubtitlesUsername == null ? 0 : openSubtitlesUsername.hashCode());
    }

    @java.lang.Override()
    public final java.lang.String toString() {
        boolean dubbedOnly = this.dubbedOnly;
        boolean openSubtitlesLinked = this.openSubtitlesLinked;
        java.lang.String openSubtitlesUsername = this.openSubtitlesUsername;
        return new StringBuilder("AccountSettings(dubbedOnly=").append(dubbedOnly).append(", openSubtitlesLinked=").append(openSubtitlesLinked).append(", openSubtitlesUsername=").append(openSubtitlesUsername).append(")").toString();
    }

    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountSettings)) {
            return false;
        }
        AccountSettings settings = (AccountSettings) other;
        if (dubbedOnly != settings.dubbedOnly) {
            return false;
        }
        if (openSubtitlesLinked != settings.openSubtitlesLinked) {
            return false;
        }
        // areEqual treats two null usernames as equal, so an unlinked account compares by its
        // flags alone.
        if (!Intrinsics.areEqual(openSubtitlesUsername, settings.openSubtitlesUsername)) {
            return false;
        }
        return true;
    }

    /**
     * A single shared serializer whose descriptor fixes the element order 0 to 2. That order must
     * stay aligned with write$Self, childSerializers and the index branches in deserialize.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final com.norlemex.tv.catalog.AccountSettings.$serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor serialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.AccountSettings", INSTANCE, 3);
            // The true argument marks each element optional, so a missing key does not cause a
            // missing-field error.
            serialDescriptor.addElement("dubbed_only", true);
            serialDescriptor.addElement("opensubtitles_linked", true);
            serialDescriptor.addElement("opensubtitles_username", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
            super();
        }

        @java.lang.Override()
        public final KSerializer[] childSerializers() {
            KSerializer usernameSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            KSerializer[] serializers = new KSerializer[3];
            // Both boolean elements share the non-null Boolean serializer; only the username is
            // wrapped as nullable.
            serializers[1] = serializers[0] = BooleanSerializer.INSTANCE;
            serializers[2] = usernameSerializer;
            return serializers;
        }

        public final void serialize(kotlinx.serialization.encoding.Encoder encoder,
                com.norlemex.tv.catalog.AccountSettings value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            AccountSettings.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @java.lang.Override()
        public void serialize(Encoder encoder, java.lang.Object value) {
            serialize(encoder, (AccountSettings) value);
        }

        @java.lang.Override()
        public final com.norlemex.tv.catalog.AccountSettings deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            java.lang.String openSubtitlesUsername = null;
            int keepReading = 1;
            int seenMask = 0;
            boolean dubbedOnly = false;
            boolean openSubtitlesLinked = false;
            while (keepReading != 0) {
                // -1 means the structure has no more elements. Indexes 0 to 2 are read into locals
                // and set their mask bit, and any other index throws UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }
                            // The previous username is passed as the old value, so a repeated key
                            // is decoded again and the last one wins.
                            openSubtitlesUsername = (java.lang.String) input.decodeNullableSerializableElement(
                                    descriptor, 2, StringSerializer.INSTANCE, openSubtitlesUsername);
                            seenMask |= 4;
                            continue;
                        }
                        openSubtitlesLinked = input.decodeBooleanElement(descriptor, 1);
                        seenMask |= 2;
                        continue;
                    }
                    dubbedOnly = input.decodeBooleanElement(descriptor, 0);
                    seenMask |= 1;
                    continue;
                }
                keepReading = 0;
            }
            input.endStructure(descriptor);
            // The mask decides which of the decoded locals are kept and which are replaced by
            // defaults.
            return new AccountSettings(seenMask, dubbedOnly, openSubtitlesLinked, openSubtitlesUsername);
        }

        @java.lang.Override()
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so there are no type-argument serializers to
            // supply.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @java.lang.Override()
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<AccountSettings> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
