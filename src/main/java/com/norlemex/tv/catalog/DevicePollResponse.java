/*
 * Immutable value with one required string, status, and six optional fields, five nullable strings
 * and one int, read and written with kotlinx.serialization under snake_case element names from
 * status through display_name. Serializer.deserialize walks the elements through a switch on their
 * index and records each one it sees as a bit in a mask from 1 up to 64. The mask constructor then
 * requires bit 1 and sets each missing optional field to null, or to 0 for expiresIn. On output,
 * Serializer.serialize calls writeSelf, which always writes status and writes each optional field
 * only if it differs from that default or the encoder asks for defaults. Companion.serializer()
 * and the static serializer() return the same Serializer.INSTANCE.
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
 * Only a mask constructor exists, so code building an instance directly must set bit 1 and the bit
 * of every optional field whose passed value should be kept.
 */
@Serializable
public final class DevicePollResponse {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();

    private final String status;
    private final String message;
    private final String accessToken;
    private final String refreshToken;
    /**
     * Stays 0 both when expires_in is absent and when it is sent as 0; writeSelf also skips a 0
     * unless defaults are requested, so the two cases cannot be told apart.
     */
    private final int expiresIn;
    private final String accountEmail;
    private final String displayName;

    // Used by the serializer; each bit of mask marks a field that was present in the input.
    public DevicePollResponse(int mask, String status, String message, String accessToken, String refreshToken, int expiresIn, String accountEmail, String displayName) {
        // Only status is required; for example, input holding just status gives mask 1, which
        // passes, and every other field takes its default.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, Serializer.INSTANCE.getDescriptor());
            // Never reached; throwMissingFieldException always throws.
            throw null;
        }
        this.status = status;
        // Bits 2, 4, 8, 16, 32 and 64 match elements 1 to 6; a clear bit discards the argument and
        // stores the default, so deserialize's placeholder locals never leak into the object.
        if ((mask & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
        if ((mask & 4) == 0) {
            this.accessToken = null;
        } else {
            this.accessToken = accessToken;
        }
        if ((mask & 8) == 0) {
            this.refreshToken = null;
        } else {
            this.refreshToken = refreshToken;
        }
        if ((mask & 16) == 0) {
            this.expiresIn = 0;
        } else {
            this.expiresIn = expiresIn;
        }
        if ((mask & 32) == 0) {
            this.accountEmail = null;
        } else {
            this.accountEmail = accountEmail;
        }
        if ((mask & 64) == 0) {
            this.displayName = null;
        } else {
            this.displayName = displayName;
        }
    }

    // Optional fields are written only when they differ from their defaults or the encoder asks for defaults.
    public static final void writeSelf(DevicePollResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // status is always written; the six checks below follow element order 1 to 6 so that
        // indices line up with the descriptor.
        output.encodeStringElement(serialDesc, 0, self.status);
        // Nullable strings are skipped when null, and written, possibly as null, when the encoder
        // asks for defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.message != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.message);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.accessToken != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.accessToken);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.refreshToken != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.refreshToken);
        }
        // expiresIn is written whenever it is nonzero; for example, 3600 is written, while 0 is
        // omitted and decodes back to 0.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.expiresIn != 0) {
            output.encodeIntElement(serialDesc, 4, self.expiresIn);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.accountEmail != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.accountEmail);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.displayName != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, self.displayName);
        }
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final int getExpiresIn() {
        return this.expiresIn;
    }

    public final String getAccountEmail() {
        return this.accountEmail;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DevicePollResponse(status=").append(this.status).append(", message=").append(this.message).append(", accessToken=");
        builder.append(this.accessToken).append(", refreshToken=").append(this.refreshToken).append(", expiresIn=");
        return builder.append(this.expiresIn).append(", accountEmail=").append(this.accountEmail).append(", displayName=").append(this.displayName).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevicePollResponse)) {
            return false;
        }
        DevicePollResponse other = (DevicePollResponse) obj;
        // Fields are compared in declaration order with the null-safe Intrinsics.areEqual;
        // expiresIn is the one primitive and uses !=.
        if (!Intrinsics.areEqual(this.status, other.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessToken, other.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshToken, other.refreshToken)) {
            return false;
        }
        if (this.expiresIn != other.expiresIn) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountEmail, other.accountEmail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, other.displayName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier fold over all seven fields as equals uses; each null string adds 0,
        // and expiresIn is added as its raw int value.
        int result = this.status.hashCode() * 31;
        result = (result + (this.message == null ? 0 : this.message.hashCode())) * 31;
        result = (result + (this.accessToken == null ? 0 : this.accessToken.hashCode())) * 31;
        // Folds in refreshToken, multiplies by 31, adds expiresIn, then multiplies again so
        // accountEmail can be added next.
        result = ((result + (this.refreshToken == null ? 0 : this.refreshToken.hashCode())) * 31 + this.expiresIn) * 31;
        result = (result + (this.accountEmail == null ? 0 : this.accountEmail.hashCode())) * 31;
        return result + (this.displayName != null ? this.displayName.hashCode() : 0);
    }

    /**
     * Stateless single instance built in the static block below; descriptor is shared by every
     * decode and encode.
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
            // A separate nullable wrapper is requested per element; the array order must match
            // indices 0 to 6, with the int serializer at index 4.
            KSerializer messageSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer accessTokenSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            return new KSerializer[]{stringSerializer, messageSerializer, accessTokenSerializer, BuiltinSerializersKt.getNullable(stringSerializer), IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Seven elements in index order; every element except status is marked optional, in
            // line with the constructor's defaults.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.DevicePollResponse", serializer, 7);
            pluginGeneratedSerialDescriptor.addElement("status", false);
            pluginGeneratedSerialDescriptor.addElement("message", true);
            pluginGeneratedSerialDescriptor.addElement("access_token", true);
            pluginGeneratedSerialDescriptor.addElement("refresh_token", true);
            pluginGeneratedSerialDescriptor.addElement("expires_in", true);
            pluginGeneratedSerialDescriptor.addElement("account_email", true);
            pluginGeneratedSerialDescriptor.addElement("display_name", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public DevicePollResponse deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            String status = null;
            String message = null;
            String accessToken = null;
            String refreshToken = null;
            String accountEmail = null;
            String displayName = null;
            int mask = 0;
            int expiresIn = 0;
            boolean reading = true;
            // Runs until decodeElementIndex returns -1; elements may come in any order, and a
            // repeated element overwrites the earlier value.
            while (reading) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        status = input.decodeStringElement(desc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        // An explicit null still sets bit 2, so the constructor keeps the null; in
                        // effect an absent message and a null message end up alike.
                        message = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, message);
                        mask |= 2;
                        break;
                    case 2:
                        accessToken = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, accessToken);
                        mask |= 4;
                        break;
                    case 3:
                        refreshToken = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, refreshToken);
                        mask |= 8;
                        break;
                    case 4:
                        // expiresIn is read as an int; a value the decoder cannot turn into an int
                        // fails here rather than defaulting to 0.
                        expiresIn = input.decodeIntElement(desc, 4);
                        mask |= 16;
                        break;
                    case 5:
                        accountEmail = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, accountEmail);
                        mask |= 32;
                        break;
                    case 6:
                        displayName = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, displayName);
                        mask |= 64;
                        break;
                    default:
                        // Any index other than -1 to 6 aborts decoding.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // The mask constructor runs here after endStructure, so a missing status fails only
            // once the whole structure has been read.
            return new DevicePollResponse(mask, status, message, accessToken, refreshToken, expiresIn, accountEmail, displayName);
        }

        public void serialize(Encoder encoder, DevicePollResponse value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            DevicePollResponse.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for Object-typed callers; any other type throws ClassCastException at the
            // cast.
            serialize(encoder, (DevicePollResponse) value);
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<DevicePollResponse> serializer() {
        return Companion.serializer();
    }

    /**
     * Stateless; its serializer() returns the same shared Serializer.INSTANCE as the static
     * method.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }
}
