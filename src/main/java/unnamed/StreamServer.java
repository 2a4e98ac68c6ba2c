/*
 * Serves bytes of a file that TorrentStream is still downloading to HTTP clients, plus static
 * files from rootDir. streamRange sends a byte range. For each missing byte it waits for the byte
 * to arrive, checks whether the client is still connected, and reopens the file whenever the
 * engine's generation changes. Atomic fields hold progress shared between threads: bytesSent is
 * updated only by the session that has claimed seekPosition. stop clears started, closes the
 * server socket and calls shutdownNow on the worker pool, which interrupts tasks that are running.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.nio.charset.StandardCharsets;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public final class StreamServer {
    public final TorrentStream owner;
    public final boolean seekable;
    public final AtomicBoolean started;
    public final ThreadPoolExecutor executor;
    public final AtomicLong bytesSent;
    public final AtomicLong lastSeen;
    /**
     * Session id that owns bytesSent; 0 means no session has claimed it.
     */
    public final AtomicLong seekPosition;
    public ServerSocket serverSocket;
    public volatile boolean stopped;
    public volatile File rootDir;
    public int retries;
    /** Same as seekable: the server answers other hosts than this device too. */
    public final boolean allowRemote;
    public volatile int port;
    /** Where in the file playback starts (0, or the seek point). */
    public final AtomicLong startOffset = new AtomicLong(0L);
    /** The request being served (not HEAD), or 0. */
    public final AtomicLong activeRequest = new AtomicLong(0L);

    public StreamServer(TorrentStream server, boolean seekable) {
        this.owner = server;
        this.seekable = seekable;
        this.started = new AtomicBoolean(false);
        // The pool grows from zero to at most 12 threads and keeps idle ones for 30 seconds. A
        // SynchronousQueue holds no backlog, so a thirteenth concurrent task is rejected by the
        // default policy.
        this.executor = new ThreadPoolExecutor(0, 12, 30L, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory(3));
        this.bytesSent = new AtomicLong(0L);
        this.lastSeen = new AtomicLong(0L);
        this.seekPosition = new AtomicLong(0L);
        this.allowRemote = seekable;
    }

    public final AtomicBoolean getRunning() {
        return this.started;
    }

    public final boolean getLanAccess() {
        return this.seekable;
    }

    public final String path() {
        return getStreamPath();
    }

    /** The accept loop (DispatchTask2, kind 25): each connection is handled on the executor (kind 26). */
    public final void acceptConnections(ServerSocket socket) {
        new DispatchTask2(this, socket, 25).run();
    }

    /** Ends the accept loop and closes the socket; requests being served end with it. */
    public final void stop() {
        this.started.set(false);
        ServerSocket socket = this.serverSocket;
        if (socket != null) {
            try {
                // Errors on close are ignored so the executor is still shut down.
                socket.close();
            } catch (IOException ignored) {
            }
        }
        this.executor.shutdownNow();
    }

    /**
     * A session may report progress if it already owns seekPosition or if nobody does. E.g.
     * starting from 0, session 42 claims it; a later session 7 is refused while 42 keeps
     * reporting. Session 0 passes whenever nobody owns it.
     */
    public final boolean claimSession(long l) {
        return this.seekPosition.get() == l || this.seekPosition.compareAndSet(0L, l);
    }

    public final void streamRange(OutputStream outputStream, long position, long end, long session, Socket socket)
            throws IOException, InterruptedException {
        // The start position is reported as progress before any bytes are sent.
        if (claimSession(session)) {
            this.bytesSent.set(position);
        }
        RandomAccessFile raf = null;
        try {
            byte[] buffer = new byte[65536];
            // Remembers which engine generation the open file handle belongs to.
            int generation = 0;
            while (position <= end) {
                long startedAt = System.currentTimeMillis();
                long nextLoggedWaitMs = 10000L;
                // Wait until the byte at the current position has been downloaded.
                while (!this.owner.hasByte(position)) {
                    long waited = System.currentTimeMillis() - startedAt;
                    // Any open handle is dropped during the wait and reopened below once the byte
                    // is there.
                    if (raf != null) {
                        try {
                            raf.close();
                        } catch (Throwable ignored) {
                        }
                        raf = null;
                    }
                    if (claimSession(session)) {
                        this.bytesSent.set(position);
                    }
                    TorrentStream owner = this.owner;
                    if (!owner.engine.isActive(owner.id)) {
                        return;
                    }
                    // A one-millisecond read tells whether the client has closed the connection.
                    Object closed;
                    try {
                        socket.setSoTimeout(1);
                        closed = socket.getInputStream().read() == -1;
                    } catch (Throwable th) {
                        closed = ResultKt.createFailure(th);
                    }
                    Throwable error = closed instanceof Result.Failure ? ((Result.Failure) closed).exception : null;
                    if (error != null) {
                        // A timeout means the client is still connected but silent. End of stream,
                        // or any other error, counts as the client being gone.
                        closed = !(error instanceof SocketTimeoutException);
                    }
                    boolean clientGone = (Boolean) closed;
                    try {
                        // Restores a 30-second read timeout on the socket.
                        socket.setSoTimeout(30000);
                    } catch (Throwable ignored) {
                    }
                    if (clientGone) {
                        return;
                    }
                    // Logs each time the wait passes the next 10-second mark, e.g. at 10 s and
                    // then at 20 s, with the wait given in whole seconds.
                    if (waited >= nextLoggedWaitMs) {
                        nextLoggedWaitMs += 10000L;
                        Long waitedSeconds = waited / 1000;
                        kotlin.Pair waitedEntry = new kotlin.Pair("waited_s", waitedSeconds);
                        Long positionValue = position;
                        EventLog.log("waiting_byte", null, MapsKt.mapOf(waitedEntry, new kotlin.Pair("position", positionValue)), null, 10);
                    }
                    if (waited >= 120000L) {
                        return;
                    }
                }
                // Copies only through the end of the downloaded run; e.g. end 999 with
                // availableEnd 500 copies up to byte 499, then goes back to waiting for byte 500.
                long last = Math.min(end, this.owner.availableEnd(position) - 1L);
                if (last >= position) {
                    int currentGeneration = this.owner.engine.generation;
                    // The file is reopened when no handle is open or when the engine's generation
                    // has changed since it was opened.
                    if (raf == null || currentGeneration != generation) {
                        if (raf != null) {
                            try {
                                raf.close();
                            } catch (Throwable ignored) {
                            }
                        }
                        TorrentStream owner = this.owner;
                        long waitedForFile = 0L;
                        // The file may not exist yet; retry for up to 15 seconds while the stream is active.
                        while (true) {
                            try {
                                raf = new RandomAccessFile(((FileEntry) owner.entry).file, "r");
                                generation = currentGeneration;
                                break;
                            } catch (FileNotFoundException e) {
                                // Retries every 250 ms, at most 60 times over 15 s, and only while
                                // the stream stays active; otherwise the FileNotFoundException
                                // propagates.
                                if (waitedForFile < 15000L) {
                                    if (owner.engine.isActive(owner.id)) {
                                        Thread.sleep(250L);
                                        waitedForFile += 250L;
                                        continue;
                                    }
                                }
                                throw e;
                            }
                        }
                    }
                    raf.seek(position);
                    long remaining = last - position + 1L;
                    while (remaining > 0L) {
                        // Reads at most one 64 KiB buffer at a time and never past last. A zero or
                        // negative read ends this batch, and the outer loop checks availability
                        // again.
                        int read = raf.read(buffer, 0, (int) Math.min(remaining, 65536L));
                        if (read <= 0) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                        long count = read;
                        position += count;
                        remaining -= count;
                        if (claimSession(session)) {
                            this.bytesSent.set(position);
                        }
                    }
                    // Flushes after each run so the client receives the data before the next wait.
                    outputStream.flush();
                }
            }
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Throwable th3) {
                }
            }
        }
    }

    /**
     * Sends a named file from rootDir with a content type chosen by extension. It answers 404 when
     * rootDir is unset, when the file is missing, or when the name contains '..' or '/'.
     */
    public final void serveFile(OutputStream outputStream, String path, boolean headOnly) throws IOException {
        File root = this.rootDir;
        // The name is the text after '/hls/', or the whole path when that is absent, cut off at
        // any '?'; e.g. '/hls/seg1.ts?x=1' gives 'seg1.ts'.
        String name = StringsKt.substringBefore(StringsKt.substringAfter(path, "/hls/", path), '?', StringsKt.substringAfter(path, "/hls/", path));
        File file;
        if (root != null) {
            file = new File(root, name);
        } else {
            file = null;
        }
        if (root != null && file != null && file.isFile() && !StringsKt.contains(name, "..", false) && !StringsKt.contains(name, '/', false)) {
            // Extensions are matched case-sensitively, so 'SEG.TS' gets application/octet-stream.
            String contentType = StringsKt.endsWith(name, ".m3u8", false)
                    ? "application/vnd.apple.mpegurl"
                    : StringsKt.endsWith(name, ".ts", false) ? "video/mp2t"
                    : StringsKt.endsWith(name, ".vtt", false) ? "text/vtt" : "application/octet-stream";
            StringBuilder sb = new StringBuilder();
            sb.append("HTTP/1.1 200 OK\r\nContent-Type: ");
            sb.append(contentType);
            sb.append("\r\nContent-Length: ");
            sb.append(file.length());
            sb.append("\r\nAccess-Control-Allow-Origin: *\r\nCache-Control: no-cache\r\nConnection: close\r\n\r\n");
            outputStream.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            // HEAD requests get the same headers, including the real length, but no body.
            if (!headOnly) {
                FileInputStream input = new FileInputStream(file);
                try {
                    ByteStreamsKt.copyTo(input, outputStream, 8192);
                } catch (Throwable e) {
                    // The input stream is closed on both paths, and a copy failure is rethrown
                    // after closing.
                    CloseableKt.closeFinally(input, e);
                    throw e;
                }
                CloseableKt.closeFinally(input, null);
            }
            return;
        }
        String notFound = "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nAccess-Control-Allow-Origin: *\r\nConnection: close\r\n\r\n";
        byte[] bytes = notFound.getBytes(StandardCharsets.UTF_8);
        outputStream.write(bytes);
    }

    public final String getStreamPath() {
        // Uses the file's extension in lower case; e.g. 'Movie.MKV' gives '/stream.mkv', and a
        // name with no dot gives '/stream'.
        String s = StringsKt.substringAfterLast(((FileEntry) this.owner.entry).file, '.', "").toLowerCase(Locale.ROOT);
        return s.length() == 0 ? "/stream" : "/stream." + s;
    }

    /**
     * Writes the status line and headers, ended by a blank line. Content-Range is added only when
     * it is non-null, e.g. for a 206 partial response.
     */
    public final void writeHeaders(OutputStream outputStream, int status, String reason, long contentLength, String contentRange)
            throws IOException {
        StringBuilder headers = new StringBuilder();
        headers.append("HTTP/1.1 " + status + " " + reason + "\r\n");
        headers.append("Content-Type: " + MimeTypes.of(((FileEntry) this.owner.entry).file) + "\r\n");
        headers.append("Accept-Ranges: bytes\r\n");
        headers.append("Content-Length: " + contentLength + "\r\n");
        if (contentRange != null) {
            headers.append("Content-Range: " + contentRange + "\r\n");
        }
        headers.append("Connection: close\r\n\r\n");
        String headerString = headers.toString();
        byte[] bytes = headerString.getBytes(StandardCharsets.UTF_8);

        outputStream.write(bytes);
    }

}
