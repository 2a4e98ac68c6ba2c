/*
 * Holds the connection details of a remote-control server: host, port, token and display name, all
 * required. The nested $serializer decodes the four elements in any order into a four-bit mask,
 * and the mask constructor throws unless every bit is set. A decoded endpoint therefore has all
 * three strings present. write$Self always writes all four fields in descriptor order, and
 * equality and hashing cover every field, token included.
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
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Address, access token and display name of a remote-control server.
 */
@Serializable
public final class RemoteEndpoint {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    private final String host;
    /**
     * Stored as given; no range check is applied here.
     */
    private final int port;
    private final String token;
    private final String name;

    /** Constructor used by the serializer; all four fields are required. */
    public RemoteEndpoint(int seen1, int port, String host, String token, String name) {
        // 15 is binary 1111, with bit 0 host, bit 1 port, bit 2 token and bit 3 name; input
        // missing only name gives seen1 7, which fails and throws a missing-field exception.
        if (15 != (seen1 & 0xf)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 15, $serializer.INSTANCE.getDescriptor());
            // The call above always throws, so this line only ends the branch for Java's flow
            // analysis.
            throw null;
        }
        // Arguments arrive as port, host, token, name, which differs from the descriptor order
        // host, port, token, name; deserialize passes them in this constructor's order.
        this.host = host;
        this.port = port;
        this.token = token;
        this.name = name;
    }

    public static final void write$Self(RemoteEndpoint self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // No element is optional, so all four are written unconditionally; the indices must match
        // the addElement order.
        output.encodeStringElement(serialDesc, 0, self.host);
        output.encodeIntElement(serialDesc, 1, self.port);
        output.encodeStringElement(serialDesc, 2, self.token);
        output.encodeStringElement(serialDesc, 3, self.name);
    }

    public final String getHost() {
        return host;
    }

    public final String getName() {
        return name;
    }

    public final int getPort() {
        return port;
    }

    public final String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        // Folds host, port and token with multiplier 31, then adds the name hash last; the string
        // fields are dereferenced directly, so they must be non-null.
        int result = ((host.hashCode() * 31 + port) * 31 + token.hashCode()) * 31;
        return name.hashCode() + result;
    }

    /**
     * Parameter order is host, token, name, port, unlike both the field order and the serializer
     * constructor; swapping token and name still compiles because both are strings.
     */
    public RemoteEndpoint(String host, String token, String name, int port) {
        this.host = host;
        this.port = port;
        this.token = token;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteEndpoint)) {
            return false;
        }
        RemoteEndpoint endpoint = (RemoteEndpoint) other;
        // Two endpoints with the same host and port but a different token or name are unequal.
        return Intrinsics.areEqual(host, endpoint.host)
                && port == endpoint.port
                && Intrinsics.areEqual(token, endpoint.token)
                && Intrinsics.areEqual(name, endpoint.name);
    }

    @Override
    public String toString() {
        // The token appears in the output in full.
        return "RemoteEndpoint(host=" + host + ", port=" + port + ", token=" + token + ", name=" + name + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.norlemex.tv.remote.RemoteEndpoint", INSTANCE, 4);
            // All four elements are non-optional, matching the mask 15 the constructor demands.
            pluginDescriptor.addElement("host", false);
            pluginDescriptor.addElement("port", false);
            pluginDescriptor.addElement("token", false);
            pluginDescriptor.addElement("name", false);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        public final void serialize(Encoder encoder, RemoteEndpoint value) {
            CompositeEncoder output = encoder.beginStructure(descriptor);
            RemoteEndpoint.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (RemoteEndpoint) value);
        }

        @Override
        public RemoteEndpoint deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seen = 0;
            // Starts at 0 but only survives if port was read, since the constructor rejects a
            // clear port bit.
            int port = 0;
            String host = null;
            String token = null;
            String name = null;
            boolean reading = true;
            while (reading) {
                int elementIndex = input.decodeElementIndex(descriptor);
                switch (elementIndex) {
                    // -1 signals the end of the structure's elements.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        host = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        port = input.decodeIntElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        token = input.decodeStringElement(descriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        name = input.decodeStringElement(descriptor, 3);
                        seen |= 8;
                        break;
                    default:
                        // Indices above 3 are not elements of this descriptor.
                        throw new UnknownFieldException(elementIndex);
                }
            }
            input.endStructure(descriptor);
            // Port goes before host here to match the mask constructor's parameter order.
            return new RemoteEndpoint(seen, port, host, token, name);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Serializers follow descriptor order: string, int, string, string.
            return new KSerializer[] {stringSerializer, IntSerializer.INSTANCE, stringSerializer, stringSerializer};
        }
    }

    /**
     * Companion.serializer() as Kotlin callers write it (X.serializer()): from Kotlin, X.Companion names
     * the nested class, not this field.
     */
    public static KSerializer<RemoteEndpoint> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {

        public final KSerializer serializer() {
            // Returns the one shared serializer instance.
            return $serializer.INSTANCE;
        }
    }
}
