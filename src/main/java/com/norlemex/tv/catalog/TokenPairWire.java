/*
 * Carries an access token, a refresh token and an expiry value, mapped to access_token,
 * refresh_token and expires_in through kotlinx.serialization. The nested $serializer collects
 * elements into locals, with one seenMask bit per element, and passes the mask to the mask-taking
 * constructor. That constructor requires both tokens and sets expires_in to 900 when it is absent.
 * writeSelf mirrors this: it always writes both tokens and writes expires_in only when it is not
 * 900 or defaults are requested.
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
public final class TokenPairWire {
    public static final int $stable = 0;
    private final String accessToken;
    /**
     * Holds 900 when expires_in is absent from input.
     */
    private final int expiresIn;
    private final String refreshToken;
    /**
     * Shared instance behind the static serializer() method; its serializer() returns
     * $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();

    // Used by the deserializer; both tokens (the low two bits of seenMask) are required.
    public TokenPairWire(int seenMask, int expiresIn, String accessToken, String refreshToken) {
        // Required bits: 3 = access_token(1) | refresh_token(2). Example: input with only
        // access_token gives seenMask 1, so refresh_token is reported missing and
        // MissingFieldException is thrown before any field is set.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        // Example: expires_in 3600 in input sets bit 4 and is kept. Without it the field becomes
        // 900, even though the local passed in by deserialize is 0.
        if ((seenMask & 4) == 0) {
            this.expiresIn = 900;
        } else {
            this.expiresIn = expiresIn;
        }
    }

    // Writes expiresIn only when the encoder asks for defaults or it differs from its default.
    public static final void writeSelf(TokenPairWire self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.accessToken);
        output.encodeStringElement(serialDesc, 1, self.refreshToken);
        // A value of 900 is left out, and decoding the output restores it to 900 through the
        // constructor default.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.expiresIn != 900) {
            output.encodeIntElement(serialDesc, 2, self.expiresIn);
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
        return new StringBuilder("TokenPairWire(accessToken=").append(accessToken).append(", refreshToken=").append(refreshToken).append(", expiresIn=").append(expiresIn).append(")").toString();
    }

    public int hashCode() {
        // Combines both tokens and expiresIn with multiplier 31, in the order equals compares
        // them.
        return (this.accessToken.hashCode() * 31 + this.refreshToken.hashCode()) * 31 + this.expiresIn;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenPairWire)) {
            return false;
        }
        TokenPairWire tokenPairWire = (TokenPairWire) obj;
        if (!Intrinsics.areEqual(this.accessToken, tokenPairWire.accessToken) || !Intrinsics.areEqual(this.refreshToken, tokenPairWire.refreshToken) || this.expiresIn != tokenPairWire.expiresIn) {
            return false;
        }
        return true;
    }

    /**
     * Stateless singleton reached through INSTANCE; its three-element descriptor is built once in
     * the static block.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Three elements in index order, which sets the seenMask bits: access_token 1,
            // refresh_token 2, expires_in 4.
            PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.TokenPairWire", INSTANCE, 3);
            // The false flag makes both tokens required, while expires_in is added as optional.
            descriptorBuilder.addElement("access_token", false);
            descriptorBuilder.addElement("refresh_token", false);
            descriptorBuilder.addElement("expires_in", true);
            descriptor = descriptorBuilder;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[3];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            // The array order must match the descriptor indexes: two string serializers, then the
            // int serializer for expires_in.
            serializers[2] = IntSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public final TokenPairWire deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String accessToken = null;
            boolean reading = true;
            int seenMask = 0;
            // expiresIn starts at 0; the constructor replaces it with 900 when bit 4 is unset.
            int expiresIn = 0;
            String refreshToken = null;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        accessToken = input.decodeStringElement(descriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        refreshToken = input.decodeStringElement(descriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        expiresIn = input.decodeIntElement(descriptor, 2);
                        seenMask |= 4;
                        break;
                    // Any index outside -1 to 2 throws UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // The missing-field check runs in the constructor after endStructure, so the whole
            // structure is read before a missing token is reported.
            return new TokenPairWire(seenMask, expiresIn, accessToken, refreshToken);
        }

        public final void serialize(Encoder encoder, TokenPairWire value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            TokenPairWire.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped KSerializer entry point to the typed overload; a value of
            // another type fails with ClassCastException.
            serialize(encoder, (TokenPairWire) value);
        }

        private $serializer() {}

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<TokenPairWire> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<TokenPairWire> serializer() {
            // Returns the same $serializer.INSTANCE on every call, so all callers share one
            // descriptor.
            return $serializer.INSTANCE;
        }
    }
}
