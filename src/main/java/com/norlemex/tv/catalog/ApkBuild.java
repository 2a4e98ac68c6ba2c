/*
 * Describes a downloadable build by an optional size in bytes and a required SHA-256 string, read
 * from the size_bytes and sha256 keys. Decoding tracks presence in a mask. The mask constructor
 * throws a missing-field error when sha256 is absent and sets the size to null when size_bytes is
 * absent. Encoding always writes sha256 and writes the size only when it is non-null or defaults
 * are requested.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Size and SHA-256 checksum of a downloadable APK build.
 */
@Serializable
public final class ApkBuild {
    public static final int $stable = 0;
    /**
     * Element 0; a boxed Long so that an absent size (null) is distinct from a size of 0.
     */
    private final java.lang.Long sizeBytes;
    /**
     * Element 1, required; decoded through the non-null string path.
     */
    private final java.lang.String sha256;
    public static final com.norlemex.tv.catalog.ApkBuild.Companion Companion = new Companion();

    /**
     * Used by the serializer; bit n of seenMask is set when field n was read.
     * sha256 is required, sizeBytes defaults to null.
     */
    public ApkBuild(int seenMask, java.lang.Long sizeBytes, java.lang.String sha256) {
        super();
        // The required bit is checked before anything is assigned. Worked example: a mask of 1
        // (size only) fails here with a missing-field error for sha256, while a mask of 2 passes
        // and leaves sizeBytes null.
        if (2 != (seenMask & 2)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 2, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((seenMask & 1) == 0) {
            this.sizeBytes = null;
        } else {
            this.sizeBytes = sizeBytes;
        }
        this.sha256 = sha256;
    }

    /**
     * Builds an instance directly from code, with no presence checks.
     */
    public ApkBuild(java.lang.Long sizeBytes, java.lang.String sha256) {
        super();
        this.sizeBytes = sizeBytes;
        this.sha256 = sha256;
    }

    public final java.lang.Long getSizeBytes() {
        return sizeBytes;
    }

    public final java.lang.String getSha256() {
        return sha256;
    }

    public static final void write$Self(com.norlemex.tv.catalog.ApkBuild self,
            CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
        // A null size is the default and is dropped unless defaults are requested; a known size
        // such as 1048576 is always written.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.sizeBytes != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, LongSerializer.INSTANCE, self.sizeBytes);
        }
        // sha256 is required, so it is written without a default check.
        output.encodeStringElement(serialDesc, 1, self.sha256);
    }

    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApkBuild)) {
            return false;
        }
        ApkBuild build = (ApkBuild) other;
        // Both fields are compared with null handling; a null size equals only another null size.
        if (!Intrinsics.areEqual(sizeBytes, build.sizeBytes)) {
            return false;
        }
        if (!Intrinsics.areEqual(sha256, build.sha256)) {
            return false;
        }
        return true;
    }

    @java.lang.Override()
    public final int hashCode() {
        java.lang.Long sizeBytes = this.sizeBytes;
        // Worked example: a null size contributes 0*31, so the hash is just sha256.hashCode().
        int result = (sizeBytes == null ? 0 : sizeBytes.hashCode()) * 31;
        return sha256.hashCode() + result;
    }

    @java.lang.Override()
    public final java.lang.String toString() {
        java.lang.Long sizeBytes = this.sizeBytes;
        java.lang.String sha256 = this.sha256;
        return "ApkBuild(sizeBytes=" + sizeBytes + ", sha256=" + sha256 + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final com.norlemex.tv.catalog.ApkBuild.$serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor serialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ApkBuild", INSTANCE, 2);
            // size_bytes is optional (true) and sha256 is required (false); together these drive
            // the mask check in the constructor.
            serialDescriptor.addElement("size_bytes", true);
            serialDescriptor.addElement("sha256", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {
            super();
        }

        @java.lang.Override()
        public final KSerializer[] childSerializers() {
            // A nullable Long serializer for the size and a plain string serializer for the
            // checksum, in descriptor order.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), StringSerializer.INSTANCE};
        }

        public final void serialize(kotlinx.serialization.encoding.Encoder encoder,
                com.norlemex.tv.catalog.ApkBuild value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            ApkBuild.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @java.lang.Override()
        public void serialize(Encoder encoder, java.lang.Object value) {
            serialize(encoder, (ApkBuild) value);
        }

        @java.lang.Override()
        public final com.norlemex.tv.catalog.ApkBuild deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            java.lang.Long sizeBytes = null;
            int keepReading = 1;
            int seenMask = 0;
            java.lang.String sha256 = null;
            while (keepReading != 0) {
                // -1 ends the loop, indexes 0 and 1 fill the locals and set bits 1 and 2, and any
                // other index throws UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        // decodeStringElement reads a non-null string, unlike the nullable path
                        // used for the size.
                        sha256 = input.decodeStringElement(descriptor, 1);
                        seenMask |= 2;
                        continue;
                    }
                    sizeBytes = (java.lang.Long) input.decodeNullableSerializableElement(
                            descriptor, 0, LongSerializer.INSTANCE, sizeBytes);
                    seenMask |= 1;
                    continue;
                }
                keepReading = 0;
            }
            input.endStructure(descriptor);
            // An input without sha256 reaches this call with bit 2 clear, and the constructor
            // raises the missing-field error.
            return new ApkBuild(seenMask, sizeBytes, sha256);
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
    public static KSerializer<ApkBuild> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
