/*
 * Holds a batch of update events and an optional server time string for kotlinx.serialization.
 * Both keys may be absent. The $serializer decodes them into a presence mask, and the constructor
 * substitutes an empty list for missing events and null for a missing server_time. The list
 * serializer is built once in $childSerializers and shared by write$Self, deserialize and
 * childSerializers, and it hands each array item to UpdateEventWire's serializer.
 */
package com.norlemex.tv.catalog;

import java.util.List;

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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

@Serializable
public final class UpdatesResponse {
    public static final int $stable = 8;
    public static final Companion Companion = new Companion();
    /**
     * Index 0 is the list serializer for events. Index 1 is null because server_time uses
     * StringSerializer directly at each call site.
     */
    private static final KSerializer[] $childSerializers = {new ArrayListSerializer(UpdateEventWire.$serializer.INSTANCE), null};
    private final List<UpdateEventWire> events;
    private final String serverTime;

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<UpdatesResponse> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer<UpdatesResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * The parameters come serverTime first and then events, the reverse of the element indices;
     * deserialize passes them in this order. For example, mask 2 gives an empty events list and
     * keeps serverTime.
     */
    public UpdatesResponse(int version, String serverTime, List events) {
        // An absent events key becomes an empty list, so a decoded response holds a list even
        // without that key.
        this.events = (1 & version) == 0 ? CollectionsKt.emptyList() : events;
        if ((version & 2) == 0) {
            this.serverTime = null;
        } else {
            this.serverTime = serverTime;
        }
    }

    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    public final List<UpdateEventWire> getEvents() {
        return this.events;
    }

    public final String getServerTime() {
        return this.serverTime;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdatesResponse)) {
            return false;
        }
        UpdatesResponse updatesResponse = (UpdatesResponse) other;
        if (!Intrinsics.areEqual(this.events, updatesResponse.events) || !Intrinsics.areEqual(this.serverTime, updatesResponse.serverTime)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes the list with the usual 31 fold, and a null serverTime adds 0.
        return (this.events.hashCode() * 31) + (this.serverTime == null ? 0 : this.serverTime.hashCode());
    }

    public String toString() {
        List<UpdateEventWire> list = this.events;
        String str = this.serverTime;
        return "UpdatesResponse(events=" + list + ", serverTime=" + str + ")";
    }

    public static final void write$Self(UpdatesResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializers = $childSerializers;
        // events is skipped when it equals an empty list, so an empty array and a missing key
        // encode alike unless defaults are requested. Decoding either one yields an empty list.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.events, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 0, serializers[0], self.events);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.serverTime != null) {
            // The nullable writer allows null to be emitted when the format encodes defaults.
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.serverTime);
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
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.UpdatesResponse", $serializer, 2);
            // Both elements are marked optional, which lets the constructor fill defaults instead
            // of throwing.
            pluginGeneratedSerialDescriptor.addElement("events", true);
            pluginGeneratedSerialDescriptor.addElement("server_time", true);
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
            // Reuses the shared list serializer at index 0 rather than building a second one.
            return new KSerializer[]{UpdatesResponse.getChildSerializers()[0], BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final UpdatesResponse deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(getDescriptor());
            KSerializer[] serializers = UpdatesResponse.getChildSerializers();
            boolean reading = true;
            List events = null;
            String serverTime = null;
            int seen = 0;
            while (reading) {
                int index = input.decodeElementIndex(getDescriptor());
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The list decoded so far is passed as previousValue, so a repeated events key
                    // reaches the list serializer along with it.
                    events = (List) input.decodeSerializableElement(getDescriptor(), 0, serializers[0], events);
                    seen |= 1;
                } else if (index != 1) {
                    throw new UnknownFieldException(index);
                } else {
                    serverTime = (String) input.decodeNullableSerializableElement(getDescriptor(), 1, StringSerializer.INSTANCE, serverTime);
                    seen |= 2;
                }
            }
            input.endStructure(getDescriptor());
            // Argument order follows the constructor, serverTime before events.
            return new UpdatesResponse(seen, serverTime, events);
        }

        public final void serialize(Encoder encoder, UpdatesResponse value) {
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            UpdatesResponse.write$Self(value, output, getDescriptor());
            output.endStructure(getDescriptor());
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (UpdatesResponse) value);
        }
    }
}
