/*
 * Coroutine body that starts a new ffmpeg HLS transcode for a cast session. It finds the bundled
 * executable, stops any running transcoder and moves output to a fresh numbered segment folder,
 * keeping only it and the previous folder. It then builds the command line from the seek position,
 * audio track and copy choice, and starts the process with a daemon log thread. It yields true if
 * the process started, and false if the executable is missing or the start fails.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class StartHlsTranscode extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope given to create, read back when the body runs.
     */
    public Object scope;
    public final CastCleanup session;
    public final long startPosMs;
    public final Integer audioTrack;
    public final boolean copyAudio;

    public StartHlsTranscode(CastCleanup session, long startPosMs, Integer audioTrack, boolean copyAudio, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.startPosMs = startPosMs;
        this.audioTrack = audioTrack;
        this.copyAudio = copyAudio;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each invocation builds a fresh copy bound to the given scope and runs its body at once.
        return ((StartHlsTranscode) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }


    public final Continuation create(Continuation continuation, Object obj) {
        StartHlsTranscode transcode = new StartHlsTranscode(this.session, this.startPosMs, this.audioTrack, this.copyAudio, continuation);
        transcode.scope = obj;
        return transcode;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope;
        ResultKt.throwOnFailure(obj);
        coroutineScope = (CoroutineScope) this.scope;
        CastCleanup castCleanup = this.session;
        File file = new File(castCleanup.context.getApplicationInfo().nativeLibraryDir, "libffmpegexec.so");
        File file2 = file.exists() ? file : null;
        // Without the bundled ffmpeg executable no transcode is possible, so the result is false
        // before any session state changes.
        if (file2 == null) {
            return Boolean.valueOf(false);
        }
        this.session.cleanup();
        // Stop the previous transcoder, forcing it down if it does not exit in time
        Process process = this.session.process;
        if (process != null) {
            this.session.process = null;
            try {
                // The old process gets 1.5 s to exit. After that it is killed, forcibly on API 26
                // and later, and given 0.5 s more. Any error here is ignored so the new start goes
                // ahead.
                if (!process.waitFor(1500L, TimeUnit.MILLISECONDS)) {
                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        process.destroyForcibly();
                    } else {
                        process.destroy();
                    }
                    process.waitFor(500L, TimeUnit.MILLISECONDS);
                }
            } catch (Throwable ignored) {
            }
        }
        File file3 = this.session.segmentDir;
        // The counter goes up before the folder is named, so a counter of 2 gives a new folder
        // "g3".
        this.session.segmentCounter = this.session.segmentCounter + 1;
        CastCleanup castCleanup2 = this.session;
        File file4 = new File(this.session.cacheDir, "g" + this.session.segmentCounter);
        long j = 0;
        file4.mkdirs();
        castCleanup2.segmentDir = file4;
        // Remove every segment folder except the new one and the previous one
        File[] listFiles = this.session.cacheDir.listFiles();
        if (listFiles != null) {
            CastCleanup castCleanup3 = this.session;
            for (File file5 : listFiles) {
                // Entries in the cache directory are compared by name. Continuing the example,
                // everything except g3 and the old folder g2 is deleted recursively, and a failed
                // delete does not stop the loop.
                if (!Intrinsics.areEqual(file5.getName(), castCleanup3.segmentDir.getName())) {
                    if (!Intrinsics.areEqual(file5.getName(), file3.getName())) {
                        Object obj2;
                        try {
                            obj2 = FilesKt.deleteRecursively(file5);
                        } catch (Throwable th2) {
                            obj2 = ResultKt.createFailure(th2);
                        }
                        Throwable exceptionOrNull = obj2 instanceof Result.Failure ? ((Result.Failure) obj2).exception : null;
                        if (exceptionOrNull != null) {
                            String name = file5.getName();
                            exceptionOrNull.getMessage();
                        }
                    }
                }
            }
        }
        // A negative start position is clamped to 0, which also leaves out the seek options below.
        this.session.seekMs = RangesKt.coerceAtLeast(this.startPosMs, j);
        this.session.pending = null;
        ArrayList arrayList = CollectionsKt.arrayListOf(new String[]{file2.getAbsolutePath(), "-nostdin", "-y", "-loglevel", "warning", "-reconnect", "1", "-reconnect_streamed", "1", "-reconnect_delay_max", "10"});
        if (this.session.seekMs > j) {
            String[] strArr = new String[3];
            strArr[0] = "-noaccurate_seek";
            strArr[1] = "-ss";
            Locale locale = Locale.US;
            // The seek is passed in seconds with three decimals under Locale.US, so the separator
            // is always a dot: 90500 ms becomes "90.500". Placed before -i with -noaccurate_seek,
            // ffmpeg seeks the input rather than decoding up to the point.
            double seconds = ((double) this.session.seekMs) / 1000.0d;
            strArr[2] = String.format(locale, "%.3f", Arrays.copyOf(new Object[]{new Double(seconds)}, 1));
            CollectionsKt.addAll(arrayList, strArr);
        }
        // Only the first video stream is mapped, and it is copied without re-encoding.
        CollectionsKt.addAll(arrayList, ArraysKt.asList(new String[]{"-i", this.session.url, "-map", "0:v:0"}));
        Integer num = this.audioTrack;
        // With no track chosen, "0:a:0?" maps the first audio stream if one exists; the trailing ?
        // keeps inputs with no audio from failing.
        CollectionsKt.addAll(arrayList, num != null ? ArraysKt.asList(new String[]{"-map", "0:a:" + num}) : ArraysKt.asList(new String[]{"-map", "0:a:0?"}));
        CollectionsKt.addAll(arrayList, ArraysKt.asList(new String[]{"-c:v", "copy"}));
        // Audio is either copied or re-encoded to stereo AAC at 192 kbit/s.
        CollectionsKt.addAll(arrayList, this.copyAudio ? ArraysKt.asList(new String[]{"-c:a", "copy"}) : ArraysKt.asList(new String[]{"-c:a", "aac", "-ac", "2", "-b:a", "192k"}));
        // The output is an event-type HLS playlist with 4-second segments, a 1-second first
        // segment, and a list size of 0 so every segment stays listed. temp_file makes ffmpeg
        // write each segment under a temporary name and rename it only when it is complete.
        CollectionsKt.addAll(arrayList, ArraysKt.asList(new String[]{"-max_muxing_queue_size", "2048", "-f", "hls", "-hls_time", "4", "-hls_init_time", "1", "-hls_list_size", "0", "-hls_playlist_type", "event", "-hls_flags", "independent_segments+temp_file", "-hls_segment_filename", new File(this.session.segmentDir, "seg%05d.ts").getAbsolutePath(), new File(this.session.segmentDir, "index.m3u8").getAbsolutePath()}));
        CastCleanup castCleanup4 = this.session;
        Object obj3;
        try {
            // Merging stderr into stdout puts all of the process output on one stream, which the
            // named daemon log thread is given along with the process.
            Process start = new ProcessBuilder(arrayList).redirectErrorStream(true).start();
            castCleanup4.process = start;
            Thread thread = new Thread(new DispatchTask2(coroutineScope, castCleanup4, start, 27));
            thread.setDaemon(true);
            thread.setName("cast-transcode-log");
            thread.start();
            obj3 = Boolean.valueOf(true);
        } catch (Throwable th3) {
            obj3 = ResultKt.createFailure(th3);
        }
        Throwable exceptionOrNull2 = obj3 instanceof Result.Failure ? ((Result.Failure) obj3).exception : null;
        if (exceptionOrNull2 != null) {
            exceptionOrNull2.getMessage();
        }
        if (!(obj3 instanceof Result.Failure)) {
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }
}
