/*
 * Holds a user record for kotlinx.serialization: an id, an email, a role and an optional display
 * name. Every key is optional. The $serializer records which keys arrived in a bitmask, and the
 * constructor fills in 0, an empty email, the role "viewer" or a null display name for the rest.
 * write$Self mirrors those same defaults and omits any field still equal to its default, unless
 * the format asks for defaults. Decoding the written form therefore rebuilds an equal object.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class UserWire {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    private final long id;
    private final String email;
    private final String role;
    private final String displayName;

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<UserWire> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer<UserWire> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Mask bits are 1 for id, 2 for email, 4 for role and 8 for displayName. For example, input
     * with only a role key gives mask 4, so id becomes 0, email "", role the decoded value and
     * displayName null.
     */
    public UserWire(int version, long id, String email, String role, String displayName) {
        this.id = (version & 1) == 0 ? 0L : id;
        if ((version & 2) == 0) {
            this.email = "";
        } else {
            this.email = email;
        }
        if ((version & 4) == 0) {
            // This literal must match the comparison in write$Self; otherwise a skipped role would
            // decode to a different value.
            this.role = "viewer";
        } else {
            this.role = role;
        }
        if ((version & 8) == 0) {
            this.displayName = null;
        } else {
            this.displayName = displayName;
        }
    }

    public int hashCode() {
        // Calls hashCode on email and role without null checks, since the constructor replaces
        // absent values with non-null defaults. Only displayName may be null and add 0.
        return (((((Long.hashCode(this.id) * 31) + this.email.hashCode()) * 31) + this.role.hashCode()) * 31) + (this.displayName != null ? this.displayName.hashCode() : 0);
    }

    public String toString() {
        return "UserWire(id=" + this.id + ", email=" + this.email + ", role=" + this.role + ", displayName=" + this.displayName + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserWire)) {
            return false;
        }
        UserWire userWire = (UserWire) other;
        if (this.id != userWire.id || !Intrinsics.areEqual(this.email, userWire.email) || !Intrinsics.areEqual(this.role, userWire.role) || !Intrinsics.areEqual(this.displayName, userWire.displayName)) {
            return false;
        }
        return true;
    }

    public static final void write$Self(UserWire self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // id is omitted when it is 0, which the constructor restores when the key is missing.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != 0) {
            output.encodeLongElement(serialDesc, 0, self.id);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.email, "")) {
            output.encodeStringElement(serialDesc, 1, self.email);
        }
        // Compares against the same "viewer" default the constructor fills in, so an omitted role
        // round-trips unchanged.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.role, "viewer")) {
            output.encodeStringElement(serialDesc, 2, self.role);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.displayName != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.displayName);
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Four elements, all optional, so an empty object decodes to a user holding every
            // default.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.UserWire", $serializer, 4);
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("email", true);
            pluginGeneratedSerialDescriptor.addElement("role", true);
            pluginGeneratedSerialDescriptor.addElement("display_name", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final UserWire deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(getDescriptor());
            long id = 0;
            int seen = 0;
            // email and role start as null here, but the constructor swaps in "" and "viewer" when
            // their bits are unset.
            String email = null;
            String role = null;
            String displayName = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(getDescriptor());
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = input.decodeLongElement(getDescriptor(), 0);
                    seen |= 1;
                } else if (index == 1) {
                    email = input.decodeStringElement(getDescriptor(), 1);
                    seen |= 2;
                } else if (index == 2) {
                    role = input.decodeStringElement(getDescriptor(), 2);
                    seen |= 4;
                } else if (index != 3) {
                    // Index 3 is handled in the else branch below, and any other index is
                    // rejected.
                    throw new UnknownFieldException(index);
                } else {
                    displayName = (String) input.decodeNullableSerializableElement(getDescriptor(), 3, StringSerializer.INSTANCE, displayName);
                    seen |= 8;
                }
            }
            input.endStructure(getDescriptor());
            // seen tells the constructor which locals hold decoded values and which need defaults.
            return new UserWire(seen, id, email, role, displayName);
        }

        public final void serialize(Encoder encoder, UserWire value) {
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            UserWire.write$Self(value, output, getDescriptor());
            output.endStructure(getDescriptor());
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (UserWire) value);
        }
    }
}
