/*
 * Wraps a single required refresh_token string and converts it to and from kotlinx.serialization
 * formats. $serializer.deserialize reads the one key into a local and a one-bit mask. The mask
 * constructor then throws a missing-field exception if the key was absent. Serialization always
 * writes the token through writeSelf, and the plain constructor builds an instance directly
 * without the presence check.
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
public final class RefreshRequest {
    public static final int $stable;
    public static final Companion Companion;
    private final String refreshToken;

    static {
        Companion = new Companion();
        $stable = 0;
    }

    // Deserialization constructor: bit 0 of seenMask marks that refresh_token was present.
    public RefreshRequest(int seenMask, String refreshToken) {
        super();
        // Bit 1 stands for refresh_token, the only element. seenMask 0 means the key never
        // appeared, for example in an empty object, and decoding then fails with the descriptor
        // naming the missing key.
        if(1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, RefreshRequest.$serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws before this line; throw null only marks the branch
            // as ending, so Java accepts the single assignment of the final field below.
            throw null;
        }
        this.refreshToken = refreshToken;
    }

    /**
     * Direct constructor with no presence check; it stores the argument as given.
     */
    public RefreshRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public static final void writeSelf(RefreshRequest self, CompositeEncoder output, SerialDescriptor descriptor) {
        // Written unconditionally: the element is required, so there is no default to skip.
        output.encodeStringElement(descriptor, 0, self.refreshToken);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof RefreshRequest)) {
            return false;
        }
        // Intrinsics.areEqual compares the tokens with String.equals and treats two nulls as
        // equal; hashCode below uses the same single field, so equal requests hash alike.
        return Intrinsics.areEqual(this.refreshToken, ((RefreshRequest)other).refreshToken);
    }

    @Override
    public int hashCode() {
        return this.refreshToken.hashCode();
    }

    @Override
    public String toString() {
        return "RefreshRequest(refreshToken=" + this.refreshToken + ")";
    }

    /**
     * Stateless singleton serializer whose descriptor is built once in the static block.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.RefreshRequest", INSTANCE, 1);
            // false makes refresh_token required; it is the only element, at index 0, and its name
            // is the wire key.
            generated.addElement("refresh_token", false);
            descriptor = generated;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final RefreshRequest deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String refreshToken = null;
            boolean reading = true;
            int seenMask = 0;
            while(reading) {
                // -1 ends the object. Any index other than 0 throws UnknownFieldException before input.l is called.
                int index = input.decodeElementIndex(descriptor);
                if(index == -1) {
                    reading = false;
                }
                else if(index == 0) {
                    refreshToken = input.decodeStringElement(descriptor, 0);
                    // Assigned rather than OR-ed because this is the only bit; a repeated key
                    // leaves the mask at 1 and keeps the last token read.
                    seenMask = 1;
                }
                else {
                    throw new UnknownFieldException(index);
                }
            }
            // Reached only when the loop ends on -1; the presence check then happens in the mask
            // constructor.
            input.endStructure(descriptor);
            return new RefreshRequest(seenMask, refreshToken);
        }

        /**
         * Opens the structure, lets writeSelf write the token and closes it, in that order.
         */
        public final void serialize(Encoder encoder, RefreshRequest request) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            RefreshRequest.writeSelf(request, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped KSerializer interface; any other type fails the cast with
            // ClassCastException.
            this.serialize(encoder, (RefreshRequest) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<RefreshRequest> serializer() {
        return Companion.serializer();
    }

    /**
     * Holder whose serializer() returns the shared $serializer.INSTANCE, reached through the
     * static Companion field.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
