/*
 * Writes objects in protobuf wire format to an output stream, taking each tag from the Protobuf
 * entry of a field descriptor. encodeValue chooses the encoding by value class: text and byte
 * arrays as length-delimited fields, doubles and floats as fixed-width fields, other numbers and
 * booleans as varints, collections as repeated fields, and maps as entry messages. Other classes
 * go through registered encoders or the fallback. Nested messages are encoded twice, first into a
 * counting stream to measure them and then for real after the length prefix.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtoWriter implements EncodingVisitor {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Both maps are keyed by exact runtime class, so a subclass does not match its parent's
     * encoder.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final MapEntryEncoder fallbackEncoder;
    public final ProtoValueWriter valueWriter;
    /**
     * Not final: writeNestedMessage swaps in a counting stream for the sizing pass and restores it
     * afterwards.
     */
    public OutputStream output;

    public ProtoWriter(ByteArrayOutputStream byteArrayOutputStream, HashMap hashMap, HashMap hashMap2, MapEntryEncoder mapEntryEncoder) {
        // One ProtoValueWriter is shared by every value-encoder call. encodeValue resets its
        // fields before each use.
        ProtoValueWriter ProtoValueWriter2 = new ProtoValueWriter(this);
        this.valueWriter = ProtoValueWriter2;
        this.output = byteArrayOutputStream;
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = mapEntryEncoder;
    }

    /**
     * Reads the tag from the Protobuf entry in the descriptor's properties and throws
     * EncodingException when there is none.
     */
    public static int getFieldNumber(FieldDescriptor FieldDescriptor) {


        Map properties = FieldDescriptor.properties;

        Protobuf protobuf = (Protobuf) (Annotation) properties.get(Protobuf.class);
        if (protobuf != null) {
            return ((ProtobufConfig) protobuf).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override
    public final EncodingVisitor writeObject(FieldDescriptor FieldDescriptor, Object obj) throws IOException {
        encodeValue(FieldDescriptor, obj, true);
        return this;
    }

    public final void writeInt32Field(FieldDescriptor FieldDescriptor, int i, boolean z) throws IOException {
        // z means skip the default value: with z true a 0 writes nothing, and with z false the
        // field is written even when it is 0.
        if (!z || i != 0) {

            Protobuf protobuf = (Protobuf) (Annotation) FieldDescriptor.properties.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            // The key is the tag shifted left three bits, with wire type 0 for a varint. For
            // example, tag 3 gives 24.
            writeVarint32((((ProtobufConfig) protobuf).tag << 3) | 0);
            writeVarint32(i);
        }
    }

    public final void encodeValue(FieldDescriptor FieldDescriptor, Object obj, boolean z) throws IOException {
        // A null value writes nothing, whatever z is.
        if (obj == null) {
            return;
        }
        boolean z2 = obj instanceof CharSequence;
        if (z2) {

            CharSequence charSequence = (CharSequence) obj;

            // An empty string is dropped only when z is true, so list elements keep their empty
            // strings.
            if (z && charSequence.length() == 0) {
                return;
            }
            // Wire type 2, followed by the UTF-8 byte length rather than the char count. For
            // example, "é" has length 1 but writes a length of 2.
            writeVarint32((getFieldNumber(FieldDescriptor) << 3) | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            output.write(bytes);
            return;
        }
        if (obj instanceof Collection) {
            Iterator<Object> it = ((Collection<Object>) obj).iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Each element becomes its own field with the same tag and z false, so zeros
                // inside a collection are still written.
                encodeValue(FieldDescriptor, next, false);
            }
            return;
        } else if (obj instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                // Each entry is written as a nested message through NULL_ENCODER with z false, so
                // entries are never dropped for being empty.
                writeNestedMessage(NULL_ENCODER, FieldDescriptor, (Map.Entry) entry, false);
            }
            return;
        } else if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            // Wire type 1 with eight little-endian bytes. With z true both 0.0 and -0.0 are
            // skipped, because they compare equal.
            if (!z || doubleValue != 0.0d) {
                writeVarint32((getFieldNumber(FieldDescriptor) << 3) | 1);
                this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
                return;
            }
            return;
        } else if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            // Wire type 5 with four little-endian bytes. The zero check works as it does for
            // doubles.
            if (!z || floatValue != 0.0f) {
                writeVarint32((getFieldNumber(FieldDescriptor) << 3) | 5);
                this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
                return;
            }
            return;
        } else if (obj instanceof Number) {
            // Every other Number, such as Integer, Long or Short, is widened to a 64-bit varint,
            // so a negative value takes ten bytes.
            long longValue = ((Number) obj).longValue();
            if (!z || longValue != 0) {
                Protobuf protobuf = (Protobuf) (Annotation) FieldDescriptor.properties.get(Protobuf.class);
                if (protobuf == null) {
                    throw new EncodingException("Field has no @Protobuf config");
                }
                writeVarint32((((ProtobufConfig) protobuf).tag << 3) | 0);
                writeVarint64(longValue);
                return;
            }
            return;
        } else if (obj instanceof Boolean) {
            // A boolean becomes a varint 1 or 0 and follows z like an int.
            writeInt32Field(FieldDescriptor, ((Boolean) obj).booleanValue() ? 1 : 0, z);
            return;
        } else if (obj instanceof byte[]) {

            byte[] bArr = (byte[]) obj;
            // Length-delimited like strings. An empty array is dropped only when z is true.
            if (z && bArr.length == 0) {
                return;
            }
            writeVarint32((getFieldNumber(FieldDescriptor) << 3) | 2);
            writeVarint32(bArr.length);
            output.write(bArr);
            return;
        } else {
            Class<?> cls = obj.getClass();
            HashMap hashMap = this.objectEncoders;
            // Lookup order for any other class: registered object encoder, then registered value
            // encoder, then IntEncodable, then Enum, then the fallback encoder.
            ObjectEncoder ObjectEncoder = (ObjectEncoder) hashMap.get(cls);
            if (ObjectEncoder != null) {
                writeNestedMessage(ObjectEncoder, FieldDescriptor, obj, z);
                return;
            }
            Class<?> cls2 = obj.getClass();
            HashMap hashMap2 = this.valueEncoders;
            ValueEncoderEntry ValueEncoderEntry = (TypedValueEncoder) hashMap2.get(cls2);
            if (ValueEncoderEntry != null) {
                ProtoValueWriter writer = this.valueWriter;
                // Prepares the shared writer with inline mode off, the target field, and the
                // skip-default flag taken from z.
                writer.inlineMode = false;
                writer.field = FieldDescriptor;
                writer.skipDefault = z;
                ValueEncoderEntry.encode(obj, writer);
                return;
            } else if (obj instanceof IntEncodable) {
                // The skip-default flag is always true here, so a value of 0 writes nothing even
                // inside a collection. The same holds for ordinal 0 in the enum branch below.
                writeInt32Field(FieldDescriptor, ((IntEncodable) obj).value, true);
                return;
            } else if (obj instanceof Enum) {
                Enum<?> enumEntry = (Enum<?>) obj;
                writeInt32Field(FieldDescriptor, enumEntry.ordinal(), true);
                return;
            } else {
                writeNestedMessage(this.fallbackEncoder, FieldDescriptor, obj, z);
                return;
            }
        }
    }

    @Override
    public final EncodingVisitor writeLong(FieldDescriptor FieldDescriptor, long j) throws IOException {
        // Unlike encodeValue, writeLong always omits a 0.
        if (j != 0) {
            Protobuf protobuf = (Protobuf) (Annotation) FieldDescriptor.properties.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarint32((((ProtobufConfig) protobuf).tag << 3) | 0);
            writeVarint64(j);
        }
        return this;
    }

    /**
     * The sizing pass runs the encoder with output pointed at a counting stream. finally restores
     * the real stream even when the encoder throws, and the final count is the payload length.
     */
    public final void writeNestedMessage(ObjectEncoder ObjectEncoder, FieldDescriptor FieldDescriptor, Object obj, boolean z) throws IOException {
        CountingOutputStream CountingOutputStream = new CountingOutputStream();
        CountingOutputStream.count = 0L;
        long j;
        try {
            OutputStream outputStream = this.output;
            this.output = CountingOutputStream;
            try {
                ObjectEncoder.encode(obj, this);
            } finally {
                this.output = outputStream;
            }
            j = CountingOutputStream.count;
        } catch (Throwable th) {
            // A failure while closing is attached to the original error as a suppressed exception.
            try {
                CountingOutputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        CountingOutputStream.close();
        // An empty payload is dropped only when z is true.
        if (z && j == 0) {
            return;
        }
        // Writes the tag with wire type 2, then the length, then runs the encoder again on the
        // real stream. The encoder must emit the same bytes on both passes, or the length prefix
        // will not match.
        writeVarint32((getFieldNumber(FieldDescriptor) << 3) | 2);
        writeVarint64(j);
        ObjectEncoder.encode(obj, this);
    }

    /**
     * Emits seven bits per byte, lowest group first, with the high bit set on every byte but the
     * last. For example, 300 gives 0xAC then 0x02. The unsigned shift makes a negative int take
     * five bytes.
     */
    public final void writeVarint32(int i) throws IOException {
        while ((i & (-128)) != 0) {
            this.output.write((i & 127) | 128);
            i >>>= 7;
        }
        this.output.write(i & 127);
    }

    /**
     * Same scheme on 64 bits, so a negative long takes ten bytes.
     */
    public final void writeVarint64(long j) throws IOException {
        while ((j & (-128)) != 0) {
            this.output.write((((int) j) & 127) | 128);
            j >>>= 7;
        }
        this.output.write(((int) j) & 127);
    }

    public static final FieldDescriptor KEY_FIELD;

    public static final MapEntryEncoder NULL_ENCODER;

    public static final FieldDescriptor VALUE_FIELD;

    static {
        // Map entry descriptors get key tag 1 and value tag 2, each with an unmodifiable property
        // map that holds only its Protobuf config.
        ProtobufConfig config = new ProtobufConfig(1);
        HashMap mutablemap = new HashMap();
        mutablemap.put(Protobuf.class, config);
        Map properties = Collections.unmodifiableMap(new HashMap(mutablemap));
        KEY_FIELD = new FieldDescriptor("key", properties);
        config = new ProtobufConfig(2);
        mutablemap = new HashMap();
        mutablemap.put(Protobuf.class, config);
        properties = Collections.unmodifiableMap(new HashMap(mutablemap));
        VALUE_FIELD = new FieldDescriptor("value", properties);
        NULL_ENCODER = new MapEntryEncoder(1);
    }

}
