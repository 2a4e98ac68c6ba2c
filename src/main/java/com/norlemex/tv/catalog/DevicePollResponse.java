package com.norlemex.tv.catalog;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Serializable;
import unnamed.HashUtils;
import unnamed.HttpFormat;
import unnamed.Intrinsics;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.StringSerializer;
import unnamed.UnknownFieldException;
import unnamed.ContextUtils;
import unnamed.FlowCollectKt;
import unnamed.GeneratedSerializer;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.Compose;
import unnamed.IntSerializer;
import unnamed.StateFactory;

/**
 * Result of one poll. Only status is required; every other field may be absent and then holds
 * null, or 0 for expiresIn.
 */
public final class DevicePollResponse {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();

    private final String status;
    private final String message;
    private final String accessToken;
    private final String refreshToken;
    private final int expiresIn;
    private final String accountEmail;
    private final String displayName;

    // Used by the serializer; each bit of mask marks a field that was present in the input.
    public DevicePollResponse(int mask, String status, String message, String accessToken, String refreshToken, int expiresIn, String accountEmail, String displayName) {
        // Bit 1 is status, the only required element; the other six bits choose between the read
        // value and the default. For example, status, access_token and expires_in give a mask of
        // 1|4|16 = 21, which leaves message, refreshToken, accountEmail and displayName null.
        if (1 != (mask & 1)) {
            ContextUtils.X(mask, 1, Serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.status = status;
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
        // An absent expires_in reads as 0, which cannot be told apart from an explicit 0 once
        // decoded.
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
        output.u(serialDesc, 0, self.status);
        if (output.w() || self.message != null) {
            output.s(serialDesc, 1, StringSerializer.a, self.message);
        }
        if (output.w() || self.accessToken != null) {
            output.s(serialDesc, 2, StringSerializer.a, self.accessToken);
        }
        if (output.w() || self.refreshToken != null) {
            output.s(serialDesc, 3, StringSerializer.a, self.refreshToken);
        }
        // 0 is the constructor default, so an expiresIn of 0 is left out unless the encoder asks
        // for defaults. Changing one default without the other alters the round trip.
        if (output.w() || self.expiresIn != 0) {
            output.q(4, self.expiresIn, serialDesc);
        }
        if (output.w() || self.accountEmail != null) {
            output.s(serialDesc, 5, StringSerializer.a, self.accountEmail);
        }
        if (output.w() || self.displayName != null) {
            output.s(serialDesc, 6, StringSerializer.a, self.displayName);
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
        StringBuilder builder = HttpFormat.p("DevicePollResponse(status=", this.status, ", message=", this.message, ", accessToken=");
        Compose.V(builder, this.accessToken, ", refreshToken=", this.refreshToken, ", expiresIn=");
        return HashUtils.r(builder.append(this.expiresIn).append(", accountEmail=").append(this.accountEmail).append(", displayName="),
                this.displayName, ")");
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
        if (!Intrinsics.m(this.status, other.status)) {
            return false;
        }
        if (!Intrinsics.m(this.message, other.message)) {
            return false;
        }
        if (!Intrinsics.m(this.accessToken, other.accessToken)) {
            return false;
        }
        if (!Intrinsics.m(this.refreshToken, other.refreshToken)) {
            return false;
        }
        if (this.expiresIn != other.expiresIn) {
            return false;
        }
        if (!Intrinsics.m(this.accountEmail, other.accountEmail)) {
            return false;
        }
        if (!Intrinsics.m(this.displayName, other.displayName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines all seven fields in declaration order with a multiplier of 31, and null strings
        // contribute 0. Any field added to equals must be added here too.
        int result = this.status.hashCode() * 31;
        result = (result + (this.message == null ? 0 : this.message.hashCode())) * 31;
        result = (result + (this.accessToken == null ? 0 : this.accessToken.hashCode())) * 31;
        result = ((result + (this.refreshToken == null ? 0 : this.refreshToken.hashCode())) * 31 + this.expiresIn) * 31;
        result = (result + (this.accountEmail == null ? 0 : this.accountEmail.hashCode())) * 31;
        return result + (this.displayName != null ? this.displayName.hashCode() : 0);
    }

    @Serializable
    public static final class Serializer implements GeneratedSerializer {
        public static final int $stable = 8;

        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return FlowCollectKt.c;
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.a;
            KSerializer messageSerializer = StateFactory.J(stringSerializer);
            KSerializer accessTokenSerializer = StateFactory.J(stringSerializer);
            // Each position in this array must equal that element's index. Index 4 is the only
            // element that is not a string.
            return new KSerializer[]{stringSerializer, messageSerializer, accessTokenSerializer, StateFactory.J(stringSerializer), IntSerializer.a, StateFactory.J(stringSerializer), StateFactory.J(stringSerializer)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Seven elements, indices 0 to 6, in the order used by the switch in deserialize and
            // by writeSelf.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.DevicePollResponse", serializer, 7);
            pluginGeneratedSerialDescriptor.m("status", false);
            pluginGeneratedSerialDescriptor.m("message", true);
            pluginGeneratedSerialDescriptor.m("access_token", true);
            pluginGeneratedSerialDescriptor.m("refresh_token", true);
            pluginGeneratedSerialDescriptor.m("expires_in", true);
            pluginGeneratedSerialDescriptor.m("account_email", true);
            pluginGeneratedSerialDescriptor.m("display_name", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public DevicePollResponse deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.a(desc);
            String status = null;
            String message = null;
            String accessToken = null;
            String refreshToken = null;
            String accountEmail = null;
            String displayName = null;
            int mask = 0;
            int expiresIn = 0;
            boolean reading = true;
            while (reading) {
                int index = input.i(desc);
                switch (index) {
                    // -1 ends the object. A repeated key overwrites the previous value; for the
                    // nullable strings, the previous value is passed along in the call.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        status = input.f(desc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        message = (String) input.n(desc, 1, StringSerializer.a, message);
                        mask |= 2;
                        break;
                    case 2:
                        accessToken = (String) input.n(desc, 2, StringSerializer.a, accessToken);
                        mask |= 4;
                        break;
                    case 3:
                        refreshToken = (String) input.n(desc, 3, StringSerializer.a, refreshToken);
                        mask |= 8;
                        break;
                    case 4:
                        expiresIn = input.v(desc, 4);
                        mask |= 16;
                        break;
                    case 5:
                        accountEmail = (String) input.n(desc, 5, StringSerializer.a, accountEmail);
                        mask |= 32;
                        break;
                    case 6:
                        displayName = (String) input.n(desc, 6, StringSerializer.a, displayName);
                        mask |= 64;
                        break;
                    default:
                        // Indices past 6 are rejected rather than skipped.
                        throw new UnknownFieldException(index);
                }
            }
            input.l(desc);
            return new DevicePollResponse(mask, status, message, accessToken, refreshToken, expiresIn, accountEmail, displayName);
        }

        public void serialize(Encoder encoder, DevicePollResponse value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.a(desc);
            DevicePollResponse.writeSelf(value, output, desc);
            output.v();
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (DevicePollResponse) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }
}
