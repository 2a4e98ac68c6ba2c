// Stand-in for libtorrent4j (not the library): bencoding for the stand-in's .torrent files and resume data.
package org.libtorrent4j;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Bencode {
    private final byte[] data;
    private int pos;
    /** Where the top-level dictionary's "info" value starts and ends, for the info hash. */
    int infoStart = -1, infoEnd = -1;

    private Bencode(byte[] data) {
        this.data = data;
    }

    static Bencode parser(byte[] data) {
        return new Bencode(data);
    }

    /** Integers become Long, strings byte[], lists List, dictionaries Map with String keys. */
    Object decode() {
        return value(0);
    }

    private Object value(int depth) {
        if (pos >= data.length) throw new IllegalArgumentException("truncated bencoding");
        byte b = data[pos];
        if (b == 'i') {
            int end = indexOf('e', pos);
            // Long.parseLong also accepts leading zeros and -0, as in i03e, which the bencoding
            // standard rejects; a number outside the long range throws NumberFormatException.
            long v = Long.parseLong(new String(data, pos + 1, end - pos - 1, StandardCharsets.US_ASCII));
            pos = end + 1;
            return v;
        }
        if (b == 'l') {
            pos++;
            List<Object> list = new ArrayList<>();
            while (data[pos] != 'e') list.add(value(depth + 1));
            pos++;
            return list;
        }
        if (b == 'd') {
            pos++;
            Map<String, Object> map = new LinkedHashMap<>();
            while (data[pos] != 'e') {
                String key = new String((byte[]) value(depth + 1), StandardCharsets.UTF_8);
                int start = pos;
                map.put(key, value(depth + 1));
                if (depth == 0 && key.equals("info")) {
                    infoStart = start;
                    infoEnd = pos;
                }
            }
            pos++;
            return map;
        }
        int colon = indexOf(':', pos);
        int len = Integer.parseInt(new String(data, pos, colon - pos, StandardCharsets.US_ASCII));
        byte[] s = new byte[len];
        System.arraycopy(data, colon + 1, s, 0, len);
        pos = colon + 1 + len;
        return s;
    }

    private int indexOf(char c, int from) {
        for (int i = from; i < data.length; i++) if (data[i] == c) return i;
        throw new IllegalArgumentException("truncated bencoding");
    }

    static byte[] encode(Object v) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, v);
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static void write(ByteArrayOutputStream out, Object v) {
        if (v instanceof Number) {
            out.writeBytes(("i" + ((Number) v).longValue() + "e").getBytes(StandardCharsets.US_ASCII));
        } else if (v instanceof String || v instanceof byte[]) {
            byte[] s = v instanceof String ? ((String) v).getBytes(StandardCharsets.UTF_8) : (byte[]) v;
            out.writeBytes((s.length + ":").getBytes(StandardCharsets.US_ASCII));
            out.writeBytes(s);
        } else if (v instanceof List) {
            out.write('l');
            for (Object o : (List<Object>) v) write(out, o);
            out.write('e');
        } else {
            out.write('d');
            // TreeMap orders the keys by UTF-16 code units, while the bencoding standard sorts
            // them as raw bytes; the two orders agree for ASCII keys.
            for (Map.Entry<String, Object> e : new TreeMap<>((Map<String, Object>) v).entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
            out.write('e');
        }
    }

    static String str(Object v) {
        return v == null ? null : new String((byte[]) v, StandardCharsets.UTF_8);
    }
}
