/*
 * Models a serializable record with three int counters (accepted, ignored, unknown), a list of
 * ProgressEntryWire entries and a nullable server_time string, and converts it to and from
 * kotlinx.serialization formats. Decoding goes through $serializer.deserialize. It reads keys in
 * any order, records each field it sees as a bit in seenMask, and passes the values and the mask
 * to the mask constructor, which fills in defaults for absent fields. Encoding goes through
 * $serializer.serialize into the static writeSelf, which leaves out fields that equal those
 * defaults unless the encoder asks for them. The static childSerializers array supplies the list
 * serializer to both directions, and both serializer accessors return the single
 * $serializer.INSTANCE.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Response body with three counters, a list of entries and an optional server time. Every field is
 * optional on the wire: an absent field becomes 0, CollectionsKt.emptyList() or null.
 */
@Serializable
public final class ProgressPutResponse {
    public static final int $stable;
    /**
     * Only slot 3 is filled: an ArrayListSerializer over ProgressEntryWire.$serializer.INSTANCE,
     * shared by writeSelf, deserialize and $serializer.childSerializers(). The null slots are
     * never read, because the int and string fields name their serializers directly.
     */
    private static final KSerializer[] childSerializers = new KSerializer[]{null, null, null, new ArrayListSerializer(ProgressEntryWire.$serializer.INSTANCE), null};
    public static final Companion Companion;
    private final int accepted;
    private final int ignored;
    /**
     * Holds CollectionsKt.emptyList() when the items key was absent, otherwise the list decoded
     * from it.
     */
    private final List items;
    /**
     * The server_time key on the wire; null both when the key is absent and when it carries an
     * explicit null.
     */
    private final String serverTime;
    private final int unknown;

    static {
        // Runs after the childSerializers initialiser above, since Java runs static initialisers
        // and static blocks in textual order.
        Companion = new Companion();
        $stable = 8;
    }

    // Deserialization constructor: each bit of seenMask marks a field that was present in the input.
    public ProgressPutResponse(int seenMask, int accepted, int ignored, int unknown, List items, String serverTime) {
        super();
        // Example: input {"accepted":3,"items":[]} gives seenMask 1|8 = 9, so accepted is 3,
        // ignored and unknown fall back to 0, items keeps the decoded empty list, and serverTime
        // is null whatever argument was passed.
        if((seenMask & 1) == 0) {
            this.accepted = 0;
        }
        else {
            this.accepted = accepted;
        }
        if((seenMask & 2) == 0) {
            this.ignored = 0;
        }
        else {
            this.ignored = ignored;
        }
        if((seenMask & 4) == 0) {
            this.unknown = 0;
        }
        else {
            this.unknown = unknown;
        }
        if((seenMask & 8) == 0) {
            this.items = CollectionsKt.emptyList();
        }
        else {
            this.items = items;
        }
        if((seenMask & 16) == 0) {
            this.serverTime = null;
        }
        else {
            this.serverTime = serverTime;
        }
    }

    /**
     * Lets $serializer reach the private array; callers receive the array itself, not a copy.
     */
    public static final KSerializer[] getChildSerializers() {
        return ProgressPutResponse.childSerializers;
    }

    /**
     * A field is written only when output.shouldEncodeElementDefault() is true or its value differs from the one the mask
     * constructor uses for an absent field. A skipped field therefore reads back as the same
     * value.
     */
    public static final void writeSelf(ProgressPutResponse self, CompositeEncoder output, SerialDescriptor descriptor) {
        // Elements are written in serial index order 0 to 4, matching the addElement order in the
        // $serializer descriptor.
        if(output.shouldEncodeElementDefault(descriptor, 0) || self.accepted != 0) {
            output.encodeIntElement(descriptor, 0, self.accepted);
        }
        if(output.shouldEncodeElementDefault(descriptor, 1) || self.ignored != 0) {
            output.encodeIntElement(descriptor, 1, self.ignored);
        }
        if(output.shouldEncodeElementDefault(descriptor, 2) || self.unknown != 0) {
            output.encodeIntElement(descriptor, 2, self.unknown);
        }
        // Intrinsics.areEqual compares items against CollectionsKt.emptyList(), the absent-items default, rather than testing for
        // emptiness.
        if(output.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(self.items, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(descriptor, 3, ProgressPutResponse.childSerializers[3], self.items);
        }
        if(output.shouldEncodeElementDefault(descriptor, 4) || self.serverTime != null) {
            // When defaults are requested, a null serverTime is still written through the nullable
            // path as an explicit null rather than skipped.
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, self.serverTime);
        }
    }

    /**
     * Of the five fields, only the list has an accessor here; the counters and serverTime show up
     * only through toString, equals and hashCode.
     */
    public final List getItems() {
        return this.items;
    }

    @Override
    public String toString() {
        return "ProgressPutResponse(accepted=" + this.accepted + ", ignored=" + this.ignored + ", unknown=" + this.unknown + ", items=" + this.items + ", serverTime=" + this.serverTime + ")";
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier chain in field order: accepted, ignored, unknown, items,
        // serverTime. Example: accepted=1, others 0, items empty (List hashCode 1), serverTime
        // null: ((1*31+0)*31+0) = 961, then (1 + 961*31) * 31 = 29792 * 31 = 923552, plus 0.
        return (this.serverTime == null ? 0 : this.serverTime.hashCode()) + (this.items.hashCode() + ((this.accepted * 0x1F + this.ignored) * 0x1F + this.unknown) * 0x1F) * 0x1F;
    }

    @Override
    public boolean equals(Object other) {
        // Compares all five fields and stops at the first difference. Because items goes through
        // Intrinsics.areEqual, lists with equal contents compare equal, which is consistent with
        // hashCode using items.hashCode().
        if(this == other) {
            return true;
        }
        if(!(other instanceof ProgressPutResponse)) {
            return false;
        }
        if(this.accepted != ((ProgressPutResponse)other).accepted) {
            return false;
        }
        if(this.ignored != ((ProgressPutResponse)other).ignored) {
            return false;
        }
        if(this.unknown != ((ProgressPutResponse)other).unknown) {
            return false;
        }
        if(!Intrinsics.areEqual(this.items, ((ProgressPutResponse)other).items)) {
            return false;
        }
        return Intrinsics.areEqual(this.serverTime, ((ProgressPutResponse)other).serverTime);
    }

    /**
     * Stateless singleton implementing GeneratedSerializer; its descriptor is built once in the
     * static block and shared by every encode and decode.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.norlemex.tv.catalog.ProgressPutResponse", INSTANCE, 5);
            // The true argument marks every element optional, which is why the mask constructor
            // has no missing-field check. The names, such as server_time, are the wire keys, and
            // their order fixes the serial indices 0 to 4 that writeSelf and deserialize use.
            generated.addElement("accepted", true);
            generated.addElement("ignored", true);
            generated.addElement("unknown", true);
            generated.addElement("items", true);
            generated.addElement("server_time", true);
            descriptor = generated;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Slot i must line up with serial index i. Slot 3 reuses the class's shared list
            // serializer, and slot 4 wraps StringSerializer with getNullable so server_time can
            // carry null.
            KSerializer itemsSerializer = ProgressPutResponse.getChildSerializers()[3];
            KSerializer serverTimeSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            KSerializer[] serializers = new KSerializer[5];
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            serializers[0] = intSerializer;
            serializers[1] = intSerializer;
            serializers[2] = intSerializer;
            serializers[3] = itemsSerializer;
            serializers[4] = serverTimeSerializer;
            return serializers;
        }

        @Override
        public final ProgressPutResponse deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            KSerializer[] serializers = ProgressPutResponse.getChildSerializers();
            // The locals start at the same values the mask constructor uses for absent fields, and
            // seenMask records which ones were actually read.
            int seenMask = 0;
            int accepted = 0;
            int ignored = 0;
            int unknown = 0;
            // Stays null unless items is read. With bit 8 unset, the constructor substitutes CollectionsKt.emptyList(),
            // so this null never reaches the items.hashCode() call in hashCode.
            List items = null;
            String serverTime = null;
            boolean reading = true;
            while(reading) {
                // -1 ends the object, and an index outside 0–4 throws UnknownFieldException. A repeated key
                // overwrites the earlier value for the int fields.
                int index = input.decodeElementIndex(descriptor);
                switch(index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        accepted = input.decodeIntElement(descriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        ignored = input.decodeIntElement(descriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        unknown = input.decodeIntElement(descriptor, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        // The list read earlier, if any, is handed to the decoder as the prior
                        // value; what happens to it on a repeated key depends on the format.
                        items = (List) input.decodeSerializableElement(descriptor, 3, serializers[3], items);
                        seenMask |= 8;
                        break;
                    case 4:
                        serverTime = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, serverTime);
                        seenMask |= 16;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // Reached only after the loop ends on -1; a thrown UnknownFieldException skips it.
            input.endStructure(descriptor);
            // The mask, not these local values, decides which arguments the constructor keeps.
            return new ProgressPutResponse(seenMask, accepted, ignored, unknown, items, serverTime);
        }

        /**
         * Opens the structure, lets writeSelf emit the fields, then closes it; endStructure runs
         * only if writeSelf returns normally.
         */
        public final void serialize(Encoder encoder, ProgressPutResponse response) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            ProgressPutResponse.writeSelf(response, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped KSerializer interface; a value of another type fails the cast
            // with ClassCastException.
            this.serialize(encoder, (ProgressPutResponse) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so there are no parameter serializers to report.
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
    public static KSerializer<ProgressPutResponse> serializer() {
        return Companion.serializer();
    }

    /**
     * Holder whose serializer() returns the shared $serializer.INSTANCE; the static Companion
     * field keeps the one instance created in the static block.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
