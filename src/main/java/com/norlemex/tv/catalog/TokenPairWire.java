package com.norlemex.tv.catalog;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Fq;
import unnamed.HashUtils;
import unnamed.HttpFormat;
import unnamed.PH;
import unnamed.Qk;
import unnamed.Vk0;
import unnamed.Zk0;
import unnamed.cJ;
import unnamed.dy0;
import unnamed.kX;
import unnamed.pB;
import unnamed.q50;
import unnamed.zH;

/**
 * Access and refresh token pair. Both tokens are required. expiresIn is optional and defaults to
 * 900.
 */
public final class TokenPairWire {
    public static final int $stable = 0;
    private final String accessToken;
    private final int expiresIn;
    private final String refreshToken;
    public static final Companion Companion = new Companion();

    // Used by the deserializer; both tokens (the low two bits of seenMask) are required.
    public TokenPairWire(int seenMask, int expiresIn, String accessToken, String refreshToken) {
        // 3 covers bits 0 and 1, the two tokens. Example: when only access_token and expires_in
        // are present, seenMask is 5, 5 & 3 is 1, and construction does not complete.
        if (3 != (seenMask & 3)) {
            dy0.X(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        if ((seenMask & 4) == 0) {
            // This 900 must stay equal to the value writeSelf compares against. Otherwise a value
            // skipped on write would read back as a different number.
            this.expiresIn = 900;
        } else {
            this.expiresIn = expiresIn;
        }
    }

    // Writes expiresIn only when the encoder asks for defaults or it differs from its default.
    public static final void writeSelf(TokenPairWire self, Vk0 output, SerialDescriptor serialDesc) {
        output.u(serialDesc, 0, self.accessToken);
        output.u(serialDesc, 1, self.refreshToken);
        if (output.w() || self.expiresIn != 900) {
            output.q(2, self.expiresIn, serialDesc);
        }
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final int getExpiresIn() {
        return this.expiresIn;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public String toString() {
        String accessToken = this.accessToken;
        String refreshToken = this.refreshToken;
        int expiresIn = this.expiresIn;
        // The returned text contains both token strings in full.
        return HashUtils.appendLast(HttpFormat.concatPrefix("TokenPairWire(accessToken=", accessToken, ", refreshToken=", refreshToken, ", expiresIn="),
                expiresIn, ")");
    }

    public int hashCode() {
        // Uses the same three fields that equals compares, so equal pairs hash equally.
        return HttpFormat.mixHash(this.accessToken.hashCode() * 31, 31, this.refreshToken) + this.expiresIn;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenPairWire)) {
            return false;
        }
        TokenPairWire tokenPairWire = (TokenPairWire) obj;
        if (!PH.m(this.accessToken, tokenPairWire.accessToken) || !PH.m(this.refreshToken, tokenPairWire.refreshToken) || this.expiresIn != tokenPairWire.expiresIn) {
            return false;
        }
        return true;
    }

    @Fq
    public static final class $serializer implements pB {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Descriptor order fixes indices 0 to 2. The constructor takes expiresIn before the
            // tokens, so arguments must be matched by name, not by position.
            q50 descriptorBuilder = new q50("com.norlemex.tv.catalog.TokenPairWire", INSTANCE, 3);
            descriptorBuilder.m("access_token", false);
            descriptorBuilder.m("refresh_token", false);
            descriptorBuilder.m("expires_in", true);
            descriptor = descriptorBuilder;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[3];
            Zk0 stringSerializer = Zk0.a;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = zH.a;
            return serializers;
        }

        @Override
        public final TokenPairWire deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            Qk input = decoder.beginStructure(descriptor);
            String accessToken = null;
            boolean reading = true;
            int seenMask = 0;
            // Starting at 0 has no effect on the result: when expires_in is absent, bit 4 stays
            // clear and the constructor substitutes 900.
            int expiresIn = 0;
            String refreshToken = null;
            while (reading) {
                int index = input.i(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        accessToken = input.f(descriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        refreshToken = input.f(descriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        expiresIn = input.v(descriptor, 2);
                        seenMask |= 4;
                        break;
                    // Any index outside -1 to 2 throws cJ.
                    default:
                        throw new cJ(index);
                }
            }
            input.l(descriptor);
            return new TokenPairWire(seenMask, expiresIn, accessToken, refreshToken);
        }

        public final void serialize(Encoder encoder, TokenPairWire value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            Vk0 output = encoder.beginStructure(descriptor);
            TokenPairWire.writeSelf(value, output, descriptor);
            output.v();
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return kX.c;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (TokenPairWire) value);
        }

        private $serializer() {}

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<TokenPairWire> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
