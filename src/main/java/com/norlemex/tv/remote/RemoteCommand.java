/*
 * Describes one player command as a serializable value: a required type string plus optional ms,
 * index, text and key fields, each null when absent. The nested $serializer reads elements in any
 * order and records each one in a bit mask. The mask constructor checks that mask and nulls any
 * optional field that did not arrive, while write$Self writes the fields back in descriptor order.
 * KNOWN lists the accepted type names, but neither constructor nor the serializer checks type
 * against it, so callers must test membership themselves.
 */
package com.norlemex.tv.remote;

import java.util.Set;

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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

/**
 * A command that drives the player. Only [type] is always required;
 * the rest are optional and type-specific.
 */
@Serializable
public final class RemoteCommand {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    /** Every command type that is recognised. */
    private static final Set<String> KNOWN = SetsKt.setOf(new String[] {"play", "pause", "toggle", "seekTo", "seekBy", "stop", "next", "goLive", "selectAudio", "selectSubtitle", "volumeUp", "volumeDown", "typeText", "key", "back"});
    /** KNOWN, as RemoteController names it. */
    public static final Set<String> known = KNOWN;
    /**
     * Not checked against KNOWN here; any string the input supplies is kept.
     */
    private final String type;
    /**
     * Each optional field is null when its element was absent from the input or masked out by the
     * defaultMask constructor, so null means not given rather than zero or empty.
     */
    private final Long ms;
    private final Integer index;
    private final String text;
    private final String key;

    /** Constructor used by the serializer; bit 0 of {@code seen1} (type) must be set. */
    public RemoteCommand(int seen1, String type, Long ms, Integer index, String text, String key) {
        // Bit layout shared with deserialize is 1 type, 2 ms, 4 index, 8 text, 0x10 key. For an
        // input holding type seekBy and ms 5000, seen1 is 3, so the check passes and index, text
        // and key come out null; a mask such as 2, lacking bit 0, throws a missing-field
        // exception.
        if (1 != (seen1 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
            // The call above always throws, so this line only ends the branch for Java's flow
            // analysis.
            throw null;
        }
        this.type = type;
        // The passed value is ignored when its bit is clear, so an argument for an absent element
        // never reaches the field.
        this.ms = (seen1 & 2) == 0 ? null : ms;
        this.index = (seen1 & 4) == 0 ? null : index;
        this.text = (seen1 & 8) == 0 ? null : text;
        this.key = (seen1 & 0x10) == 0 ? null : key;
    }

    public static final Set getKNOWN() {
        return KNOWN;
    }

    /** Optional fields are written only when set or when defaults are encoded. */
    public static final void write$Self(RemoteCommand self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Element indices 0 to 4 must match the addElement order in the $serializer descriptor;
        // reordering fields means changing this method, deserialize and the bit masks together.
        output.encodeStringElement(serialDesc, 0, self.type);
        // A null field is skipped unless the encoder asks for defaults, in which case the null
        // itself is written.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.ms != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, self.ms);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.index != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, self.index);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.text != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.text);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.key != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.key);
        }
    }

    /** Index into the track list for {@code selectAudio} / {@code selectSubtitle}. */
    public final Integer getIndex() {
        return index;
    }

    /** Symbolic key name for the {@code key} command. */
    public final String getKey() {
        return key;
    }

    /** Time value in milliseconds. */
    public final Long getMs() {
        return ms;
    }

    /** Text for the {@code typeText} command. */
    public final String getText() {
        return text;
    }

    /**
     * Non-null for instances read by the serializer, since decodeStringElement yields a string and
     * the mask check demands the element.
     */
    public final String getType() {
        return type;
    }

    @Override
    public String toString() {
        // Absent optionals print as null, for example RemoteCommand(type=stop, ms=null,
        // index=null, text=null, key=null).
        return new StringBuilder("RemoteCommand(type=").append(type).append(", ms=").append(ms).append(", index=").append(index).append(", text=").append(text).append(", key=").append(key).append(")").toString();
    }

    /** Bits 1 to 4 of {@code defaultMask} leave the matching optional field null. */
    public RemoteCommand(String type, Long ms, Integer index, String text, String key, int defaultMask) {
        this.type = type;
        // Unlike the serializer constructor, bit 0 has no effect here and type is kept as given;
        // with defaultMask 0x1C (4 + 8 + 16) only type and ms keep their arguments.
        this.ms = (defaultMask & 2) != 0 ? null : ms;
        this.index = (defaultMask & 4) != 0 ? null : index;
        this.text = (defaultMask & 8) != 0 ? null : text;
        this.key = (defaultMask & 0x10) != 0 ? null : key;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteCommand)) {
            return false;
        }
        RemoteCommand command = (RemoteCommand) other;
        // areEqual treats two nulls as equal, so two commands differ only where some field differs
        // in value or presence.
        return Intrinsics.areEqual(type, command.type)
                && Intrinsics.areEqual(ms, command.ms)
                && Intrinsics.areEqual(index, command.index)
                && Intrinsics.areEqual(text, command.text)
                && Intrinsics.areEqual(key, command.key);
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 31 and absent ones count as 0; with only type
        // set the result is type.hashCode() times 31^4 = 923521, wrapping on int overflow. type is
        // dereferenced directly, so it must be non-null.
        int result = type.hashCode() * 31;
        result = (result + (ms == null ? 0 : ms.hashCode())) * 31;
        result = (result + (index == null ? 0 : index.hashCode())) * 31;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        return result + (key != null ? key.hashCode() : 0);
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Five elements in field order; only type is marked non-optional, which is why
            // deserialize requires bit 0.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.remote.RemoteCommand", INSTANCE, 5);
            pluginDescriptor.addElement("type", false);
            pluginDescriptor.addElement("ms", true);
            pluginDescriptor.addElement("index", true);
            pluginDescriptor.addElement("text", true);
            pluginDescriptor.addElement("key", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        public final void serialize(Encoder encoder, RemoteCommand value) {
            CompositeEncoder output = encoder.beginStructure(descriptor);
            RemoteCommand.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface; a value that is not a RemoteCommand fails with
            // ClassCastException.
            serialize(encoder, (RemoteCommand) value);
        }

        @Override
        public RemoteCommand deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Each decoded element sets its bit in seen, and the constructor later checks bit 0
            // and nulls optionals whose bit stays clear.
            int seen = 0;
            String type = null;
            Long ms = null;
            Integer index = null;
            String text = null;
            String key = null;
            boolean reading = true;
            while (reading) {
                int elementIndex = input.decodeElementIndex(descriptor);
                switch (elementIndex) {
                    // -1 is the decoder's signal that the structure has no more elements.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        type = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        // The current ms is passed as the previous value; if the element repeats,
                        // the last value read is kept.
                        ms = (Long) input.decodeNullableSerializableElement(descriptor, 1, LongSerializer.INSTANCE, ms);
                        seen |= 2;
                        break;
                    case 2:
                        index = (Integer) input.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, index);
                        seen |= 4;
                        break;
                    case 3:
                        text = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, text);
                        seen |= 8;
                        break;
                    case 4:
                        key = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, key);
                        seen |= 0x10;
                        break;
                    default:
                        // An index outside 0 to 4 is an element this descriptor does not define.
                        throw new UnknownFieldException(elementIndex);
                }
            }
            input.endStructure(descriptor);
            return new RemoteCommand(seen, type, ms, index, text, key);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // RemoteCommand has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One serializer per element in descriptor order; the four optional fields use
            // nullable wrappers so an explicit null can be decoded.
            return new KSerializer[] {stringSerializer, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer)};
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<RemoteCommand> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {

        public final KSerializer serializer() {
            // Returns the single shared serializer instance rather than building one per call.
            return $serializer.INSTANCE;
        }
    }
}
