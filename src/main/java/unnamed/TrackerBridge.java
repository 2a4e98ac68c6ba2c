/*
 * Rewrites bencoded torrent metadata and tracker query strings so that HTTPS tracker URLs point at
 * local HTTP ports on 127.0.0.1. Each port belongs to a loopback ServerSocket handed to
 * ProfileSource.launch with a PendingAction. The index-walking helpers skipElement, getColon and
 * decodeBencodeString parse raw bytes. extractTrackers and rewriteTorrent loop over dictionary
 * key/value pairs, and both call bridgeUrl for each HTTPS URL, so even reading trackers can open
 * sockets. Whole-buffer failures fall back to an empty list or the input bytes.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Result.Failure;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class TrackerBridge {
    public static final TrackerBridge INSTANCE = new TrackerBridge();

    // tracker URL -> local bridge port
    public static final HashMap bridgePorts = new HashMap();

    public static final Lazy defaultPool = TrackerClients.defaultClient;

    public static final Lazy secondaryPool = TrackerClients.mainTrackerHost;

    public static final Lazy tertiaryPool = TrackerClients.mainTrackerClient;
    public static volatile Function0 taskDispatcher = null;

    // Collects the "announce" and "announce-list" tracker URLs of a bencoded torrent dictionary.
    public final List extractTrackers(byte[] bytes) {
        List emptyList = EmptyList.INSTANCE;
        Object trackers;
        try {
            // Anything but a dictionary, including an empty array, yields an empty list; bytes
            // that run past the end throw inside the try and also end as an empty list.
            if (bytes.length == 0 || (char) bytes[0] != 'd') {
                return emptyList;
            }
            List urls = new ArrayList();
            int valueStart;
            // Each pass reads a key at nPos and its value at valueStart, then skips past the
            // value. For d8:announce3:urle, the key starts at 1, the value at 11, and the next
            // index, 16, holds the closing 'e'.
            for (int nPos = 1; (char) bytes[nPos] != 'e'; nPos = skipElement(valueStart, bytes)) {
                valueStart = skipElement(nPos, bytes);
                String key = decodeBencodeString(nPos, bytes);
                if (key.equals("announce")) {
                    urls.add(decodeBencodeString(valueStart, bytes));
                } else if (key.equals("announce-list")) {
                    // announce-list is treated as a list of lists: every string in an inner list
                    // is taken as a URL, and any non-list element at the outer level is skipped.
                    int depth = valueStart + 1;
                    while ((char) bytes[depth] != 'e') {
                        if ((char) bytes[depth] == 'l') {
                            depth++;
                            for (; (char) bytes[depth] != 'e'; depth = skipElement(depth, bytes)) {
                                urls.add(decodeBencodeString(depth, bytes));
                            }
                            depth++;
                            continue;
                        }
                        depth = skipElement(depth, bytes);
                    }
                }
            }
            // Blank URLs are dropped before any rewriting.
            List nonBlank = new ArrayList();
            for (Object obj : urls) {
                if (!StringsKt.isBlank((String) obj)) {
                    nonBlank.add(obj);
                }
            }
            Iterable v = nonBlank;
            List result = new ArrayList(CollectionSizes.sizeOrDefault(v, 10));
            trackers = result;
            for (String url : (Iterable<String>) v) {
                // HTTPS URLs, matched case-insensitively, are swapped for local bridge URLs, which
                // can start a server socket as a side effect.
                if (StringsKt.startsWith(url, "https://", true)) {
                    url = bridgeUrl(url);
                }
                result.add(url);
            }
        } catch (Throwable thr) {
            trackers = new Failure(thr);
        }
        return (List) (trackers instanceof Failure ? emptyList : trackers);
    }

    // Returns the index just past the bencoded element starting at n.
    public static int skipElement(int n, byte[] bytes) {
        char type = (char) bytes[n];
        switch (type) {
            // Lists and dictionaries recurse over their elements until the closing 'e', then step
            // past it.
            case 'd':
            case 'l':
                n++;
                while ((char) bytes[n] != 'e') {
                    n = skipElement(n, bytes);
                }
                return n + 1;
            case 'i':
                while ((char) bytes[n] != 'e') {
                    n++;
                }
                return n + 1;
            // Any other leading byte is read as a string length prefix: the result is the parsed
            // length plus the index after the colon, so 4:spam at n returns n+6.
            default:
                int colon = getColon(n, bytes);
                return Integer.parseInt(new String(bytes, n, colon - 1 - n, Charsets.US_ASCII)) +
                       colon;
        }
    }

    public static String decodeBencodeString(int n, byte[] bytes) {
        // The length prefix counts bytes, so the UTF-8 decode covers exactly len bytes after the
        // colon; a non-digit prefix makes parseInt throw NumberFormatException.
        int colon = getColon(n, bytes);
        int len = Integer.parseInt(new String(bytes, n, colon - 1 - n, Charsets.US_ASCII));
        return new String(bytes, colon, len, Charsets.UTF_8);
    }

    // Returns the index just past the next ':'.
    public static int getColon(int n, byte[] bytes) {
        while ((char) bytes[n] != ':') {
            n++;
        }
        return n + 1;
    }

    public static byte[] encodeBencodeString(String string) {
        // The prefix is the UTF-8 byte count, not the character count: "ab" encodes as 2:ab, and a
        // lone é also gets the prefix 2:.
        byte[] data = string.getBytes(Charsets.UTF_8);
        byte[] prefix = (data.length + ":").getBytes(Charsets.US_ASCII);
        // copyOf pads the prefix with zeros up to the full length, and arraycopy then fills that
        // tail with the data.
        byte[] result = Arrays.copyOf(prefix, prefix.length + data.length);

        System.arraycopy(data, 0, result, prefix.length, data.length);

        ObjectEquality.checkNotNull(result);

        return result;
    }

    // True for a "tr=" query parameter whose decoded value is an HTTPS URL.
    public static boolean isHttpsTrackerParam(String string) {
        try {
            String str = StringsKt.substringAfter(string, "?", string);
            String param = StringsKt.substringBefore(str, "=", str);
            if (!param.equals("tr")) {
                return false;
            }
            String value = URLDecoder.decode(StringsKt.substringAfter(string, "=", ""), "UTF-8");
            return StringsKt.startsWith(value, "https://", true);
        } catch (Throwable thr) {
            // Checked exceptions from URLDecoder.decode are rethrown unchanged through rethrow
            // rather than wrapped.
            throw rethrow(thr);
        }
    }

    // Starts (or reuses) a local bridge server for an HTTPS tracker and returns its local URL.
    public final String bridgeUrl(String string) {
        int port;
        synchronized (this) {
            // A URL already in bridgePorts reuses its port; a new URL while the map holds 64
            // entries gets port -1, so the original URL is returned.
            Integer existingPort = (Integer) bridgePorts.get(string);

            if (existingPort != null) {
                port = existingPort;
            } else if (bridgePorts.size() >= 64) {
                port = -1;
            } else {
                Object started;
                try {
                    // Port 0 lets the system pick a free port; the backlog is 32 and the socket
                    // binds to loopback only.
                    ServerSocket serverSocket = new ServerSocket(0,
                            32, InetAddress.getByName("127.0.0.1"));

                    int serverPort = serverSocket.getLocalPort();
                    // One bridge server per distinct tracker URL.
                    ProfileSource.launch("https-tracker-bridge-" + serverPort, new PendingAction(
                            this, serverSocket, string, 2));

                    // The port is recorded only after launch returns; if the socket or the launch
                    // throws, nothing is stored and the URL stays unbridged.
                    bridgePorts.put(string, serverPort);

                    String path = StringsKt.substringBefore(string, "/announce", string);

                    started = serverPort;
                } catch (Throwable thr) {
                    started = new Failure(thr);
                }
                Throwable error = started instanceof Failure ? ((Failure) started).exception : null;
                if (error != null) {
                    error.getMessage();
                }
                Integer fallback = -1;
                // A failure maps to -1, and the port > 0 test below then returns the input URL.
                port = ((Number) (started instanceof Failure ? fallback : started)).intValue();
            }
        }
        // A positive port yields the loopback announce URL on that port; anything else returns the
        // input string.
        return port > 0 ? "http://127.0.0.1:" + port + "/announce"
                : string;
    }

    // Rewrites the HTTPS trackers of a bencoded torrent dictionary to local bridge URLs.
    public final byte[] rewriteTorrent(byte[] bytes) {
        Object lambda;
        try {
            // Non-dictionary input is returned as the same array, and any later parse failure also
            // returns the original bytes rather than a partial copy.
            if (bytes.length == 0 || (char) bytes[0] != 'd') {
                return bytes;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // 100, 101 and 108 are the ASCII codes of 'd', 'e' and 'l', which open and close
            // bencoded containers.
            out.write(100);
            int valEnd;

            for (int idx = 1; (char) bytes[idx] != 101; idx = valEnd) {
                int keyStart = skipElement(idx, bytes);
                // The key text runs from just past its colon up to keyStart, the end of the key
                // element.
                final String key = new String(bytes, getColon(idx, bytes),
                        keyStart - getColon(idx, bytes), Charsets.US_ASCII);

                valEnd = skipElement(keyStart, bytes);
                // The raw key bytes, length prefix included, are copied unchanged ahead of the
                // value.
                out.write(bytes, idx, keyStart - idx);

                if (key.equals("announce")) {
                    String ref = decodeBencodeString(keyStart, bytes);
                    if (StringsKt.startsWith(ref, "https://", true)) {
                        ref = bridgeUrl(ref);
                    }
                    out.write(encodeBencodeString(ref));
                } else if (key.equals("announce-list")) {
                    byte[] alist = rewriteAnnounceList(keyStart, bytes);
                    out.write(alist);
                } else {
                    // Values of other keys are copied byte for byte, so unrelated fields and their
                    // order are kept.
                    out.write(bytes, keyStart, valEnd - keyStart);
                }
            }

            out.write(101);
            lambda = out.toByteArray();
        } catch (Throwable thr) {
            lambda = new Failure(thr);
        }
        return (byte[]) (lambda instanceof Failure ? bytes : lambda);
    }

    /**
     * Expects n at the 'l' that opens the announce-list value. It rebuilds the list with each
     * inner-list URL re-encoded, and bridged when it is HTTPS; non-list elements at the outer
     * level are left out of the output.
     */
    public final byte[] rewriteAnnounceList(int n, byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(108);
        n++;

        while ((char) bytes[n] != 'e') {
            if ((char) bytes[n] == 'l') {
                out.write(108);
                ++n;
                for (; (char) bytes[n] != 'e'; n = skipElement(n, bytes)) {
                    String url = decodeBencodeString(n, bytes);
                    if (StringsKt.startsWith(url, "https://", true)) {
                        url = bridgeUrl(url);
                    }
                    out.write(encodeBencodeString(url));
                }
                out.write(101);
                n++;
            } else {
                n = skipElement(n, bytes);
            }
        }

        out.write(101);
        return out.toByteArray();
    }

    public static void writeResponse(Socket client, int status, byte[] body) throws IOException {
        // The reason phrase is a fixed X, Content-Length is the body's byte count, and Connection:
        // close marks this as the last response on the socket.
        String headers =
                "HTTP/1.1 " + status + " X\r\nContent-Type: text/plain\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        OutputStream out = client.getOutputStream();

        out.write(headers.getBytes(Charsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    // Reads one line (without the line terminator), capped at 16384 characters.
    public static String readLine(BufferedInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();

        int ch;
        // Each byte becomes one char, so non-ASCII UTF-8 input turns into one char per byte.
        while ((ch = in.read()) >= 0) {
            if (ch == '\n') {
                return StringsKt.removeSuffix(sb.toString(), "\r");
            }

            sb.append((char) ch);
            // Past 16384 chars the partial line is returned, and the rest stays in the stream for
            // the next read.
            if (sb.length() > 16384) {
                return sb.toString();
            }
        }

        // null is returned only when the stream ended before any byte of this line was read.
        return sb.length() == 0 ? null : sb.toString();
    }

    public static String rewriteQuery(String queryString) {
        // Splits on '&'; if any parameter is an HTTPS tr value, each parameter goes through the
        // ActionInvoker transform and they are joined again with '&', otherwise the input is
        // returned unchanged.
        List params = StringsKt.split(queryString, new String[]{"&"}, false, 0);
        if (!params.isEmpty()) {
            for (Object param : params) {
                if (isHttpsTrackerParam((String) param)) {
                    return CollectionsKt.joinToString(params,
                            "&", "", "", -1, "...", (kotlin.jvm.functions.Function1) new ActionInvoker(24));
                }
            }
        }
        return queryString;
    }

    /**
     * The unchecked generic cast lets any Throwable, checked ones included, escape without a
     * throws clause; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
