/*
 * Holds an immutable track entry made of an integer index, a name and a selected flag. RemoteState
 * uses it for its audio and subtitle lists, and it converts to and from kotlinx.serialization
 * formats. All three elements are required: write$Self writes every one each time.
 * $serializer.deserialize collects them in the seen0 bitmask, and the constructor throws unless
 * all three bits are set.
 */
package com.norlemex.tv.remote;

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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class RemoteTrack {
    private final int index;
    private final String name;
    private final boolean selected;
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();

    public final int getIndex() {
        return this.index;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    /** getSelected and getName under the names that the remote screen reads. */
    public final boolean isSelected() {
        return this.selected;
    }

    public final String getLabel() {
        return this.name;
    }

    /**
     * Parameters come in the order name, selected, index, which differs from the field and serial
     * order of index, name, selected. Positional callers must follow this signature.
     */
    public RemoteTrack(String name2, boolean selected2, int index2) {
        this.index = index2;
        this.name = name2;
        this.selected = selected2;
    }

    // Used by the serializer; seen0 is a bitmask of the fields present in the input, all three are required.
    public RemoteTrack(int seen0, int index2, String name2, boolean selected2) {
        // 7 covers bits 0, 1 and 2, for index, name and selected. Input with index and name but no
        // selected gives seen0 = 3, and 3 & 7 = 3, so the helper throws MissingFieldException; the
        // throw null after it is never reached.
        if (7 != (seen0 & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.index = index2;
        this.name = name2;
        this.selected = selected2;
    }

    /**
     * Writes all three elements with no default check, since none of them has a default to fall
     * back on. Indices 0 to 2 must match the descriptor order.
     */
    public static final void write$Self(RemoteTrack $this, CompositeEncoder output, SerialDescriptor default_mod) {
        output.encodeIntElement(default_mod, 0, $this.index);
        output.encodeStringElement(default_mod, 1, $this.name);
        output.encodeBooleanElement(default_mod, 2, $this.selected);
    }

    /**
     * Compares index, then name through the null-tolerant Intrinsics.areEqual, then selected,
     * stopping at the first difference.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteTrack)) {
            return false;
        }
        RemoteTrack remoteTrack = (RemoteTrack) other;
        if (this.index != remoteTrack.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, remoteTrack.name)) {
            return false;
        }
        if (this.selected != remoteTrack.selected) {
            return false;
        }
        return true;
    }

    /**
     * Combines the same three fields as equals. For example, index 2, name "a" (hash 97) and
     * selected true give (2*31 + 97)*31 + 1231 = 159*31 + 1231 = 6160.
     */
    @Override
    public final int hashCode() {
        return (this.index * 31 + this.name.hashCode()) * 31 + (this.selected ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        int i = this.index;
        String str = this.name;
        boolean z = this.selected;
        return "RemoteTrack(index=" + i + ", name=" + str + ", selected=" + z + ")";
    }

    /**
     * Reads and writes the three elements. RemoteState's $childSerializers wraps this INSTANCE in
     * an ArrayListSerializer for its two track lists.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.norlemex.tv.remote.RemoteTrack", INSTANCE, 3);
            // false marks each element required, matching mask 7 in the seen0 constructor.
            serialDesc.addElement("index", false);
            serialDesc.addElement("name", false);
            serialDesc.addElement("selected", false);
            descriptor = serialDesc;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public final RemoteTrack deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String name = null;
            boolean readMore = true;
            int seen0 = 0;
            int index = 0;
            boolean selected = false;
            while (readMore) {
                // Elements may arrive in any order. -1 ends the loop, and any index other than 0
                // to 2 throws UnknownFieldException.
                int elementIndex = input.decodeElementIndex(descriptor);
                switch (elementIndex) {
                    case -1:
                        readMore = false;
                        break;
                    case 0:
                        index = input.decodeIntElement(descriptor, 0);
                        seen0 |= 1;
                        break;
                    case 1:
                        name = input.decodeStringElement(descriptor, 1);
                        seen0 |= 2;
                        break;
                    case 2:
                        selected = input.decodeBooleanElement(descriptor, 2);
                        seen0 |= 4;
                        break;
                    default:
                        throw new UnknownFieldException(elementIndex);
                }
            }
            input.endStructure(descriptor);
            // Arguments go in serial order here, unlike the public constructor; unread fields keep
            // their placeholders until the seen0 check throws.
            return new RemoteTrack(seen0, index, name, selected);
        }

        public final void serialize(Encoder encoder, RemoteTrack value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            RemoteTrack.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }

        /**
         * RemoteTrack has no type parameters, so this returns the shared empty array.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Untyped bridge for the serializer interface. A value that is not a RemoteTrack fails the
         * cast with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (RemoteTrack) value);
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
    public static KSerializer<RemoteTrack> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer<RemoteTrack> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
