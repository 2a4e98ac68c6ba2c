/*
 * Runs one of several deferred jobs, picked by an integer kind, on whatever thread executes it.
 * Some kinds forward one argument to a media3 listener or consumer. Others drain a child process's
 * output, run a socket accept loop, or serve a single HTTP connection. Kind 25 accepts connections
 * on a StreamServer's socket and schedules a new kind 26 task on the server's executor for each
 * one, so accepting and serving run on separate threads. Any throwable leaves run unchanged
 * through sneakyThrow.
 */
package unnamed;


import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.session.MediaBrowser;


import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.LockSupport;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DispatchTask2 implements Runnable {
    /**
     * Selects the branch in run; each kind expects specific types in target and argument, and a
     * mismatch fails with ClassCastException only when run is called.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask2(Object marker, Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public DispatchTask2(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 1:
                    ((AudioRendererEventListener.EventDispatcher) this.target).decoderReleased((String) this.argument);
                    break;
                case 6:
                    ((AudioSink.Listener) this.target).onAudioTrackReleased((AudioSink.AudioTrackConfig) this.argument);
                    break;
                case 10:
                    ((Consumer) this.target).accept((MediaBrowser.Listener) this.argument);
                    break;
                case 22:
                    // Feeds each UTF-8 line of the process's standard output, read through an 8 KB
                    // buffer, to a LineSink built with the builder; a read failure ends the task
                    // quietly.
                    Process process = (Process) this.target;
                    StringBuilder sb = (StringBuilder) this.argument;
                    try {
                        InputStream inputStream = process.getInputStream();
                        Charset charset = StandardCharsets.UTF_8;
                        TextStreamsKt.forEachLine(new BufferedReader(new InputStreamReader(inputStream, charset), 8192), new LineSink(10, sb));
                        break;
                    } catch (Throwable unused) {
                        break;
                    }
                case 23:
                    Releasable releasable = (Releasable) this.target;
                    ServerSocket serverSocket = (ServerSocket) this.argument;
                    // Serves clients one at a time on this thread until the running flag is
                    // cleared or accept fails; a failed accept, for example after the socket is
                    // closed, becomes null and ends the loop.
                    while (releasable.running) {
                        Object accepted;
                        try {
                            accepted = serverSocket.accept();
                        } catch (Throwable th2) {
                            accepted = ResultKt.createFailure(th2);
                        }
                        if (accepted instanceof Result.Failure) {
                            accepted = null;
                        }
                        Socket client = (Socket) accepted;
                        if (client == null) {
                            break;
                        }
                        Object failure2 = Unit.INSTANCE;
                        // A failing client handler is caught per connection, so the loop goes on
                        // to the next accept.
                        try {
                            releasable.handleClient(client);
                        } catch (Throwable th3) {
                            failure2 = ResultKt.createFailure(th3);
                        }
                        Throwable error2 = failure2 instanceof Result.Failure ? ((Result.Failure) failure2).exception : null;
                        if (error2 != null) {
                            error2.getMessage();
                        }
                    }
                    break;
                case 25:
                    ServerSocket serverSocket2 = (ServerSocket) this.argument;
                    // Loops while the started flag is set; each accepted socket is handed to the
                    // executor as a kind 26 task and the loop returns to accept at once.
                    while (((StreamServer) this.target).started.get()) {
                        Socket socket2;
                        try {
                            socket2 = serverSocket2.accept();
                            try {
                                StreamServer streamServer = (StreamServer) this.target;
                                streamServer.executor.execute(new DispatchTask2(streamServer, socket2, 26));
                                continue;
                            } catch (RejectedExecutionException unused2) {
                            }
                        } catch (Exception e) {
                            // When accept fails after the server has been stopped, there is no
                            // pause; the loop re-checks the flag and exits.
                            if (((StreamServer) this.target).started.get()) {
                                e.getMessage();
                                // A lasting failure, such as no file descriptors left, is retried
                                // after a pause rather than in a busy loop.
                                LockSupport.parkNanos(100_000_000L);
                            }
                            continue;
                        }
                        // The executor refused the connection, so it is dropped.
                        try {
                            socket2.close();
                        } catch (Throwable unused3) {
                        }
                    }
                    break;
                case 26: {
                    StreamServer streamServer2 = (StreamServer) this.target;
                    Socket socket3 = (Socket) this.argument;
                    Intrinsics.checkNotNull(socket3);
                    // The socket is always closed once the request has been handled.
                    Throwable closeCause = null;
                    try {
                        try {
                            // Only loopback clients are served unless remote access is allowed.
                            if (streamServer2.allowRemote || socket3.getInetAddress().isLoopbackAddress()) {
                                socket3.setSoTimeout(30000);
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket3.getInputStream()));
                                // The request line, such as "GET /hls/a.m3u8 HTTP/1.1"; if the
                                // client closes before sending it, nothing is written and the
                                // socket is just closed.
                                String line = bufferedReader.readLine();
                                if (line != null) {
                                    String rangeHeader = null;
                                    // Headers are read up to the blank line or end of stream; only
                                    // a Range header is kept, matched without regard to case. Its
                                    // value is the trimmed text after the first colon, so "Range:
                                    // bytes=0-99" gives "bytes=0-99".
                                    while (true) {
                                        String line2 = bufferedReader.readLine();
                                        if (line2 == null || line2.length() == 0) {
                                            break;
                                        }
                                        if (StringsKt.startsWith(line2, "Range:", true)) {
                                            rangeHeader = StringsKt.trim((CharSequence) StringsKt.substringAfter(line2, ':', line2)).toString();
                                        }
                                    }
                                    // The HEAD check is a case-sensitive prefix test on the
                                    // request line.
                                    boolean headOnly = StringsKt.startsWith(line, "HEAD", false);
                                    // The path is the second space-separated token, "/hls/a.m3u8"
                                    // in the example; a request line with no space falls back to
                                    // "/".
                                    String path = (String) CollectionsKt.getOrNull(StringsKt.split(line, new String[]{" "}, false, 0), 1);
                                    if (path == null) {
                                        path = "/";
                                    }
                                    OutputStream outputStream = socket3.getOutputStream();
                                    // Paths under /hls/ go to serveFile and skip the range and
                                    // request-id handling below.
                                    if (StringsKt.startsWith(path, "/hls/", false)) {
                                        Intrinsics.checkNotNull(outputStream);
                                        streamServer2.serveFile(outputStream, path, headOnly);
                                        outputStream.flush();
                                    } else {
                                        // Every other request takes a new id from lastSeen, but
                                        // only non-HEAD requests mark it as active, so a HEAD
                                        // probe never replaces a running stream's id.
                                        long requestId = streamServer2.lastSeen.incrementAndGet();
                                        if (!headOnly) {
                                            streamServer2.activeRequest.set(requestId);
                                        }
                                        try {
                                            long totalLength = ((StreamSource) streamServer2.owner.source).length;
                                            // parseRange yields an inclusive start and end, or
                                            // null; a null with pastTheEnd true gives 416, and any
                                            // other null serves the whole source.
                                            Pair range = RangeOps.parseRange(rangeHeader, totalLength);
                                            if (range == null && RangeOps.pastTheEnd(rangeHeader, totalLength)) {
                                                // A range that starts past the end gets 416 with the length.
                                                Intrinsics.checkNotNull(outputStream);
                                                streamServer2.writeHeaders(outputStream, 416, "Range Not Satisfiable", 0L, "bytes */" + totalLength);
                                            } else if (range == null) {
                                                Intrinsics.checkNotNull(outputStream);
                                                streamServer2.writeHeaders(outputStream, 200, "OK", totalLength, null);
                                                if (!headOnly) {
                                                    // The full body is the inclusive range 0 to
                                                    // totalLength - 1.
                                                    streamServer2.streamRange(outputStream, 0L, totalLength - 1, requestId, socket3);
                                                }
                                            } else {
                                                long rangeStart = ((Number) range.getFirst()).longValue();
                                                long rangeEnd = ((Number) range.getSecond()).longValue();
                                                Intrinsics.checkNotNull(outputStream);
                                                // Bounds are inclusive: bytes=100-199 of a 1000-byte
                                                // source gives a length of 100 and "bytes
                                                // 100-199/1000".
                                                streamServer2.writeHeaders(outputStream, 206, "Partial Content", (rangeEnd - rangeStart) + 1, "bytes " + rangeStart + "-" + rangeEnd + "/" + totalLength);
                                                if (!headOnly) {
                                                    streamServer2.streamRange(outputStream, rangeStart, rangeEnd, requestId, socket3);
                                                }
                                            }
                                            outputStream.flush();
                                        } finally {
                                            // Clears the active id only while it still holds this
                                            // request's id, so a newer request that has since
                                            // taken over keeps its own.
                                            streamServer2.activeRequest.compareAndSet(requestId, 0L);
                                        }
                                    }
                                }
                            } else {
                                // The refusal is an empty-bodied response written as raw bytes,
                                // after which the finally closes the socket.
                                OutputStream outputStream2 = socket3.getOutputStream();
                                outputStream2.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                                outputStream2.flush();
                            }
                        } catch (Exception e2) {
                            e2.getMessage();
                        }
                    } catch (Throwable th) {
                        closeCause = th;
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(socket3, closeCause);
                    }
                    break;
                }
                case 27:
                    ProcessRunner runner = (ProcessRunner) this.target;
                    Process process2 = (Process) this.argument;
                    // Reads the process's UTF-8 output line by line into a LogBufferFunction for
                    // the runner until end of stream; a failed read still moves on to waitFor.
                    try {
                        InputStream inputStream2 = process2.getInputStream();
                        Charset charset2 = StandardCharsets.UTF_8;
                        TextStreamsKt.forEachLine(new BufferedReader(new InputStreamReader(inputStream2, charset2), 8192), new LogBufferFunction(runner, 1));
                    } catch (Throwable unused4) {
                    }
                    Object integer = -1;
                    try {
                        Object waitResult = process2.waitFor();
                        integer = new Integer(((Number) waitResult).intValue());
                    } catch (Throwable th4) {
                        integer = ResultKt.createFailure(th4);
                    }
                    // A failed or interrupted wait is recorded as exit code -1.
                    int exitCode = ((Number) (integer instanceof Result.Failure ? -1 : integer)).intValue();
                    // The exit code is stored only if the runner still refers to this process, so
                    // a process that was replaced cannot overwrite a newer one's result.
                    if (runner.process == process2) {
                        runner.exitCode = exitCode;
                    }
                    break;
                default:
                    ((VideoRendererEventListener.EventDispatcher) this.target).videoSizeChanged((VideoSize) this.argument);
                    break;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from run() without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
