/*
 * Holds a signup request of email, password and optional display name and converts it to and from
 * a kotlinx.serialization format. Decoding runs through $serializer.deserialize, which reads
 * elements by index into locals, records each one in a bit mask, and passes mask and values to the
 * four-argument constructor. That constructor rejects a missing email or password and turns an
 * absent display name into null. Encoding runs through $serializer.serialize, which opens a
 * structure and lets writeSelf emit the fields. Indices 0, 1 and 2 and mask bits 1, 2 and 4 must
 * agree across the descriptor, writeSelf, deserialize and the constructor.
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class SignupRequestWire {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    private final String email;
    private final String password;
    /**
     * Element 2, named display_name in the encoded form, and the only one that may be missing.
     */
    private final String displayName;

    /** Deserialization constructor; the bits of {@code seen} mark which fields were present. */
    public SignupRequestWire(String email, String password, String displayName, int seen) {
        // email and password are required
        if (3 != (seen & 3)) {
            // Mask 3 is the two required bits. For example seen = 5 (email and display name only)
            // gives 5 & 3 = 1, so this throws and the descriptor names password as missing.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // The call above throws MissingFieldException, so this throw is never reached; it only
            // ends the branch so the final fields need no assignment on it.
            throw null;
        }
        this.email = email;
        this.password = password;
        // Bit 4 clear means display_name was absent, so the passed argument is ignored and null is
        // stored.
        if ((seen & 4) == 0) {
            this.displayName = null;
        } else {
            this.displayName = displayName;
        }
    }

    /**
     * Writes into a structure the caller has already opened with beginStructure and must close
     * with endStructure afterwards, as serialize does.
     */
    public static final void writeSelf(SignupRequestWire wire, CompositeEncoder output, SerialDescriptor descriptor) {
        output.encodeStringElement(descriptor, 0, wire.email);
        output.encodeStringElement(descriptor, 1, wire.password);
        // A null display name is skipped unless output.shouldEncodeElementDefault() is true, and a non-null one is always
        // written. The null here must stay in step with the constructor's default for bit 4.
        if (output.shouldEncodeElementDefault(descriptor, 2) || wire.displayName != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, wire.displayName);
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in declaration order and counts a null display name
        // as 0; it covers the same three fields as equals, so equal objects hash alike.
        int partial = (email.hashCode() * 31 + password.hashCode()) * 31;
        String displayName = this.displayName;
        return partial + (displayName == null ? 0 : displayName.hashCode());
    }

    @Override
    public final String toString() {
        String email = this.email;
        String password = this.password;
        String displayName = this.displayName;
        return new StringBuilder("SignupRequestWire(email=").append(email).append(", password=").append(password).append(", displayName=").append(displayName).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SignupRequestWire)) {
            return false;
        }
        SignupRequestWire wire = (SignupRequestWire) o;
        if (!Intrinsics.areEqual(email, wire.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(password, wire.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(displayName, wire.displayName)) {
            return false;
        }
        return true;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The position of each addElement call is that element's index, and its boolean marks
            // the element optional, so only display_name may be left out.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.SignupRequestWire", INSTANCE, 3);
            pluginDescriptor.addElement("email", false);
            pluginDescriptor.addElement("password", false);
            pluginDescriptor.addElement("display_name", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Order must follow the descriptor: two plain strings, then a nullable string for
            // display_name.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final SignupRequestWire deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            String email = null;
            int reading = 1;
            int seen = 0;
            String password = null;
            String displayName = null;
            // Fields are read until index -1 comes back, and any other unknown index throws UnknownFieldException. A
            // repeated field replaces the earlier local. Missing required fields are not checked
            // in this loop but in the constructor, through the bits of seen.
            while (reading != 0) {
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }
                            // The current local goes in as the old value. Bit 4 is set even when
                            // the element decodes to null, so an explicit null and a missing key
                            // both end as a null displayName.
                            displayName = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, displayName);
                            seen |= 4;
                            continue;
                        }
                        password = composite.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        continue;
                    }
                    email = composite.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            composite.endStructure(descriptor);
            // Required fields are checked in this constructor through seen, so a missing email or
            // password surfaces there as MissingFieldException.
            return new SignupRequestWire(email, password, displayName, seen);
        }

        public final void serialize(Encoder encoder, SignupRequestWire wire) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            SignupRequestWire.writeSelf(wire, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped interface entry point; it casts and delegates, so an argument of another
            // type fails with ClassCastException.
            serialize(encoder, (SignupRequestWire) o);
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
    public static KSerializer<SignupRequestWire> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the one shared $serializer instance, which has no instance fields.
            return $serializer.INSTANCE;
        }
    }
}
