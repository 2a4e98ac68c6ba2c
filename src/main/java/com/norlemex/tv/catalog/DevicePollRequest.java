/*
 * Immutable wrapper around one required string that kotlinx.serialization writes and reads as the
 * single element device_code. Callers build it with the one-argument constructor, while
 * Serializer.deserialize uses the mask constructor so that an input without device_code fails with
 * a missing-field error. Serializer.serialize delegates to writeSelf, which always writes the
 * element because it has no default. equals, hashCode and toString all depend on that one field
 * alone.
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
public final class DevicePollRequest {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();

    private final String deviceCode;

    /**
     * Constructor for callers; it takes the value as given, and unlike the mask constructor it
     * performs no presence check.
     */
    public DevicePollRequest(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    // Used by the serializer; bit 0 of mask marks that the required field was present.
    public DevicePollRequest(int mask, String deviceCode) {
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, Serializer.INSTANCE.getDescriptor());
            // Never reached, because throwMissingFieldException always throws; it only closes the
            // branch.
            throw null;
        }
        this.deviceCode = deviceCode;
    }

    public static final void writeSelf(DevicePollRequest self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Written unconditionally; as a required element it has no default to skip, and element 0
        // is the only element in the descriptor.
        output.encodeStringElement(serialDesc, 0, self.deviceCode);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevicePollRequest)) {
            return false;
        }
        // Two requests are equal exactly when their device codes are equal, compared null-safely
        // through Intrinsics.areEqual.
        return Intrinsics.areEqual(this.deviceCode, ((DevicePollRequest) obj).deviceCode);
    }

    @Override
    public final int hashCode() {
        return this.deviceCode.hashCode();
    }

    @Override
    public final String toString() {
        return "DevicePollRequest(deviceCode=" + this.deviceCode + ")";
    }

    /**
     * Single shared instance created in the static block, so descriptor and INSTANCE are set
     * before any use.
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
            // One entry, for element 0, the plain string serializer.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // One element, marked not optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.DevicePollRequest", serializer, 1);
            pluginGeneratedSerialDescriptor.addElement("device_code", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public DevicePollRequest deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            boolean reading = true;
            int mask = 0;
            String deviceCode = null;
            // Stops at -1, the end marker; each read of element 0 overwrites the last, and any
            // other index throws UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    deviceCode = input.decodeStringElement(desc, 0);
                    // Plain assignment suffices here, because 1 is the only bit this type uses.
                    mask = 1;
                }
            }
            input.endStructure(desc);
            // The mask constructor, not the public one, runs here, so a missing device_code is
            // rejected.
            return new DevicePollRequest(mask, deviceCode);
        }

        public void serialize(Encoder encoder, DevicePollRequest value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            DevicePollRequest.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for Object-typed callers; a wrong type fails the cast.
            serialize(encoder, (DevicePollRequest) value);
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<DevicePollRequest> serializer() {
        return Companion.serializer();
    }

    /**
     * Stateless; its serializer() returns the shared Serializer.INSTANCE.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }
}
