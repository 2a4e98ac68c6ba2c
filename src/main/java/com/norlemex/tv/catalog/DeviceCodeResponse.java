/*
 * Immutable value holding three required strings, one nullable string and an int that defaults to
 * 2, read and written with kotlinx.serialization under the snake_case element names device_code,
 * user_code, verification_uri, expires_at and interval_seconds. Serializer.deserialize reads
 * elements in whatever order the decoder yields them and sets one bit per element in a mask. It
 * passes that mask to the mask constructor, which rejects input lacking any of the first three
 * elements and fills defaults for the last two. Serializer.serialize hands each instance to
 * writeSelf, which can leave out optional elements that hold their default values.
 * Companion.serializer() and the static serializer() both return the single Serializer.INSTANCE.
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

/**
 * The only constructor here takes the presence mask, so building an instance by hand needs at
 * least bits 1, 2 and 4 (mask 7), plus 8 and 16 to keep the passed expiresAt and intervalSeconds
 * instead of null and 2.
 */
@Serializable
public final class DeviceCodeResponse {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();

    private final String deviceCode;
    private final String userCode;
    private final String verificationUri;
    /**
     * Has no getter; it is read only by writeSelf, equals, hashCode and toString.
     */
    private final String expiresAt;
    private final int intervalSeconds;

    // Used by the serializer; each bit of mask marks a field that was present in the input.
    public DeviceCodeResponse(int mask, int intervalSeconds, String deviceCode, String userCode, String verificationUri, String expiresAt) {
        // Bits 1, 2 and 4 stand for elements 0 to 2; for example, input with only device_code and
        // user_code gives mask 3, and 3 & 7 = 3 is not 7, so the missing-field error names
        // verification_uri.
        if (7 != (mask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 7, Serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so this statement is never reached; it
            // only ends the branch for Java's definite-assignment rules.
            throw null;
        }
        this.deviceCode = deviceCode;
        this.userCode = userCode;
        this.verificationUri = verificationUri;
        if ((mask & 8) == 0) {
            this.expiresAt = null;
        } else {
            this.expiresAt = expiresAt;
        }
        // An absent interval_seconds becomes 2 even though deserialize passes 0 in that case, so a
        // decoded instance never carries the placeholder 0.
        if ((mask & 16) == 0) {
            this.intervalSeconds = 2;
        } else {
            this.intervalSeconds = intervalSeconds;
        }
    }

    // Optional fields are written only when they differ from their defaults or the encoder asks for defaults.
    public static final void writeSelf(DeviceCodeResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.deviceCode);
        output.encodeStringElement(serialDesc, 1, self.userCode);
        output.encodeStringElement(serialDesc, 2, self.verificationUri);
        // An expiresAt of null is left out unless the encoder asks for defaults; decoding that
        // output leaves bit 8 clear, gives null again, and the round trip stays equal.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.expiresAt != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.expiresAt);
        }
        // An interval of 2 is likewise left out and comes back as 2; any other value, 0 included,
        // is always written.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.intervalSeconds != 2) {
            output.encodeIntElement(serialDesc, 4, self.intervalSeconds);
        }
    }

    public final String getDeviceCode() {
        return this.deviceCode;
    }

    public final String getUserCode() {
        return this.userCode;
    }

    public final String getVerificationUri() {
        return this.verificationUri;
    }

    public final int getIntervalSeconds() {
        return this.intervalSeconds;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with the factor 31 in declaration order, and a null expiresAt
        // adds 0; these are the same five fields equals compares, so equal objects hash alike.
        int result = ((this.deviceCode.hashCode() * 31 + this.userCode.hashCode()) * 31 + this.verificationUri.hashCode()) * 31;
        return (result + (this.expiresAt == null ? 0 : this.expiresAt.hashCode())) * 31 + this.intervalSeconds;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DeviceCodeResponse(deviceCode=").append(this.deviceCode).append(", userCode=").append(this.userCode).append(", verificationUri=");
        builder.append(this.verificationUri).append(", expiresAt=").append(this.expiresAt).append(", intervalSeconds=");
        return builder.append(this.intervalSeconds).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceCodeResponse)) {
            return false;
        }
        DeviceCodeResponse other = (DeviceCodeResponse) obj;
        // Intrinsics.areEqual is null-safe, which matters for expiresAt; the int interval is
        // compared with == last.
        if (!Intrinsics.areEqual(this.deviceCode, other.deviceCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userCode, other.userCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.verificationUri, other.verificationUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiresAt, other.expiresAt)) {
            return false;
        }
        return this.intervalSeconds == other.intervalSeconds;
    }

    /**
     * Stateless and created once in the static block below; every caller shares INSTANCE and its
     * one descriptor.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final int $stable = 8;

        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Positions must match the element indices 0 to 4 in the descriptor: three plain
            // strings, a nullable string for expires_at, then the int.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), IntSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Five elements, each named here in index order; the boolean marks an element as
            // optional, true only for expires_at and interval_seconds, matching the bits the mask
            // constructor checks.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.DeviceCodeResponse", serializer, 5);
            pluginGeneratedSerialDescriptor.addElement("device_code", false);
            pluginGeneratedSerialDescriptor.addElement("user_code", false);
            pluginGeneratedSerialDescriptor.addElement("verification_uri", false);
            pluginGeneratedSerialDescriptor.addElement("expires_at", true);
            pluginGeneratedSerialDescriptor.addElement("interval_seconds", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public DeviceCodeResponse deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            String deviceCode = null;
            String userCode = null;
            String verificationUri = null;
            String expiresAt = null;
            int mask = 0;
            int intervalSeconds = 0;
            boolean reading = true;
            // Loops until decodeElementIndex returns -1, the end-of-structure marker; elements may
            // arrive in any order, and a repeated element simply overwrites the local read
            // earlier.
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    deviceCode = input.decodeStringElement(desc, 0);
                    mask |= 1;
                } else if (index == 1) {
                    userCode = input.decodeStringElement(desc, 1);
                    mask |= 2;
                } else if (index == 2) {
                    verificationUri = input.decodeStringElement(desc, 2);
                    mask |= 4;
                } else if (index == 3) {
                    // The value already read is passed as the previous value and the result
                    // replaces it; a null in the input still sets bit 8, so an explicit null and
                    // an absent element both end up null.
                    expiresAt = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, expiresAt);
                    mask |= 8;
                } else {
                    if (index != 4) {
                        // Any index outside 0 to 4 and other than -1 ends decoding with an
                        // exception.
                        throw new UnknownFieldException(index);
                    }
                    intervalSeconds = input.decodeIntElement(desc, 4);
                    mask |= 16;
                }
            }
            input.endStructure(desc);
            // Missing required elements are caught in the constructor, after endStructure has run.
            return new DeviceCodeResponse(mask, intervalSeconds, deviceCode, userCode, verificationUri, expiresAt);
        }

        public void serialize(Encoder encoder, DeviceCodeResponse value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            DeviceCodeResponse.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for callers typed on Object; a value of any other type fails the cast with
            // ClassCastException.
            serialize(encoder, (DeviceCodeResponse) value);
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<DeviceCodeResponse> serializer() {
        return Companion.serializer();
    }

    /**
     * Holds no state; its serializer() returns the same Serializer.INSTANCE as the static method
     * above.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }
}
