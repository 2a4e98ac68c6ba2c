/*
 * Models a watchlist reply as a list of WatchlistEntryWire items plus an optional server time,
 * converted with kotlinx.serialization under the keys "items" and "server_time". Decoding runs
 * through $serializer.deserialize, which reads elements in any order and records in a bitmask
 * which ones arrived. It hands that mask to the mask constructor, which fills in an empty list or
 * null for the rest. Encoding runs through serialize and writeSelf, which leave out fields still
 * at those defaults unless the encoder asks for them. Both directions share the $childSerializers
 * table for the list.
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
public final class WatchlistResponse {
    public static final int $stable = 8;
    public static final Companion Companion = new Companion();
    /**
     * Slot 0 serializes items. Slot 1 is null because childSerializers builds serverTime's
     * serializer from StringSerializer.INSTANCE, and writeSelf and deserialize also use StringSerializer.INSTANCE directly, so nothing
     * reads this slot.
     */
    private static final KSerializer[] $childSerializers = {new ArrayListSerializer(WatchlistEntryWire.Companion.serializer()), null};
    private final List<WatchlistEntryWire> items;
    /**
     * Null both when server_time is absent and when it arrives as JSON null; the two cases can't
     * be told apart afterwards.
     */
    private final String serverTime;

    // Bit 0 of i marks items as present, bit 1 marks serverTime; absent fields take their defaults.
    public WatchlistResponse(int i, String serverTime, List list) {
        // Example: a payload with only server_time gives i = 2, so items becomes the empty list
        // and serverTime keeps the decoded string.
        this.items = (i & 1) == 0 ? CollectionsKt.emptyList() : list;
        if ((i & 2) == 0) {
            this.serverTime = null;
        } else {
            this.serverTime = serverTime;
        }
    }

    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    // Fields still holding their defaults are skipped unless the output asks for every field.
    public static final void writeSelf(WatchlistResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializers = $childSerializers;
        // The check is List equality, so any empty list counts as the default and is skipped,
        // while a list with one entry is written.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.items, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 0, serializers[0], self.items);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.serverTime != null) {
            // encodeNullableSerializableElement lets a null serverTime still be written when the
            // encoder asks for defaults.
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.serverTime);
        }
    }

    public final List<WatchlistEntryWire> getItems() {
        return this.items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatchlistResponse)) {
            return false;
        }
        WatchlistResponse watchlistResponse = (WatchlistResponse) obj;
        if (!Intrinsics.areEqual(this.items, watchlistResponse.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverTime, watchlistResponse.serverTime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The + 0 leaves the value unchanged; with an empty list (hash 1) and a null serverTime
        // the result is 31.
        int hash = (this.items.hashCode() + 0) * 31;
        String str = this.serverTime;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "WatchlistResponse(items=" + this.items + ", serverTime=" + this.serverTime + ')';
    }

    /**
     * One shared stateless instance pairs the descriptor with the read and write logic; the
     * private constructor keeps INSTANCE the only one.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.WatchlistResponse", INSTANCE, 2);
            // The second argument marks each element optional, matching deserialize, which has no
            // missing-field check.
            descriptorBuilder.addElement("items", true);
            // The wire key is server_time, while the property and toString use serverTime.
            descriptorBuilder.addElement("server_time", true);
            descriptor = descriptorBuilder;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{WatchlistResponse.getChildSerializers()[0], BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final WatchlistResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = $serializer.descriptor;
            // Every element read below goes through this composite, and endStructure has to follow
            // the loop before the object is built.
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            KSerializer[] serializers = WatchlistResponse.getChildSerializers();
            List items = null;
            boolean reading = true;
            String serverTime = null;
            // Example: a body with both keys ends with seen = 3, while an empty object leaves 0
            // and so yields an empty list and a null serverTime.
            int seen = 0;
            while (reading) {
                // -1 ends the loop. Any index other than 0 or 1 throws UnknownFieldException, so an element index
                // outside the descriptor is never silently skipped.
                int index = composite.decodeElementIndex(serialDesc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        // The current value goes back in as the previous value, so a repeated key
                        // is decoded with the earlier value on hand; the mask bit is set either
                        // way.
                        serverTime = (String) composite.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, serverTime);
                        seen |= 2;
                    } else {
                        items = (List) composite.decodeSerializableElement(serialDesc, 0, serializers[0], items);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            composite.endStructure(serialDesc);
            return new WatchlistResponse(seen, serverTime, items);
        }

        public final void serialize(Encoder encoder, WatchlistResponse value) {
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // writeSelf has to run between beginStructure and endStructure: it writes the fields,
            // and these two calls open and close the enclosing structure.
            WatchlistResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // WatchlistResponse has no type parameters, so there are none to report.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WatchlistResponse) value);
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
    public static KSerializer<WatchlistResponse> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        /**
         * Hands back the same $serializer.INSTANCE on every call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
