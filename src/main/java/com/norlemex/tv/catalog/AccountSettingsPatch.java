/*
 * Carries the single dubbed-only flag as a one-field body whose dubbed_only key is required. It is
 * built either directly from code or by the serializer. Decoding goes through the mask
 * constructor, which reports a missing-field error when the key was absent. Encoding always writes
 * the flag. Equality and hashing compare only that flag.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class AccountSettingsPatch {
    public static final int $stable = 0;
    private final boolean dubbedOnly;
    public static final com.norlemex.tv.catalog.AccountSettingsPatch.Companion Companion = new Companion();

    /** Used by the serializer; bit 0 of seenMask must be set since dubbed_only is required. */
    public AccountSettingsPatch(int seenMask, boolean dubbedOnly) {
        super();
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.dubbedOnly = dubbedOnly;
    }

    /**
     * Builds the patch directly from code, without a presence mask or a missing-field check.
     */
    public AccountSettingsPatch(boolean dubbedOnly) {
        super();
        this.dubbedOnly = dubbedOnly;
    }

    public static final void write$Self(com.norlemex.tv.catalog.AccountSettingsPatch self,
            CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
        // Unlike the optional fields elsewhere in the package, this element is written
        // unconditionally, because it is required.
        output.encodeBooleanElement(serialDesc, 0, self.dubbedOnly);
    }

    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountSettingsPatch)) {
            return false;
        }
        AccountSettingsPatch patch = (AccountSettingsPatch) other;
        return dubbedOnly == patch.dubbedOnly;
    }

    @java.lang.Override()
    public final int hashCode() {
        // Matches Boolean.hashCode: 1231 for true, 1237 for false.
        return dubbedOnly ? 1231 : 1237;
    }

    @java.lang.Override()
    public final java.lang.String toString() {
        return "AccountSettingsPatch(dubbedOnly=" + dubbedOnly + ")";
    }

    /**
     * Describes one element, dubbed_only, at index 0, which must line up with write$Self and the
     * decode branch.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final com.norlemex.tv.catalog.AccountSettingsPatch.$serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor serialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.AccountSettingsPatch", INSTANCE, 1);
            // The false argument makes the key required, which is what the mask check in the
            // constructor enforces.
            serialDescriptor.addElement("dubbed_only", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {
            super();
        }

        @java.lang.Override()
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{BooleanSerializer.INSTANCE};
        }

        public final void serialize(kotlinx.serialization.encoding.Encoder encoder,
                com.norlemex.tv.catalog.AccountSettingsPatch value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            AccountSettingsPatch.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @java.lang.Override()
        public void serialize(Encoder encoder, java.lang.Object value) {
            serialize(encoder, (AccountSettingsPatch) value);
        }

        @java.lang.Override()
        public final com.norlemex.tv.catalog.AccountSettingsPatch deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int keepReading = 1;
            int seenMask = 0;
            boolean dubbedOnly = false;
            while (keepReading != 0) {
                // -1 ends the loop, index 0 reads the flag, and any other index throws
                // UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    dubbedOnly = input.decodeBooleanElement(descriptor, 0);
                    // With a single field the mask is assigned 1 rather than OR-ed. A repeated key
                    // just overwrites the flag.
                    seenMask = 1;
                    continue;
                }
                keepReading = 0;
            }
            input.endStructure(descriptor);
            // If the key never appeared, seenMask is still 0 and this constructor call raises the
            // missing-field error.
            return new AccountSettingsPatch(seenMask, dubbedOnly);
        }

        @java.lang.Override()
        public KSerializer[] typeParametersSerializers() {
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
    public static KSerializer<AccountSettingsPatch> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
