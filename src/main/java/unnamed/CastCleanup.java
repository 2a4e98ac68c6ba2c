package unnamed;

import android.content.Context;
import java.io.File;

/**
 * One title's remux for a Cast device (StartHlsTranscode): the stream it reads ([url]), the folder
 * under the app's cache where each run writes its HLS playlist and segments (a new numbered
 * folder per run, [segmentDir]), where the run starts, and the ffmpeg process (ProcessRunner's,
 * whose log and exit code the log thread keeps).
 */
public class CastCleanup extends ProcessRunner {
    public final Context context;
    public final String url;
    public final File cacheDir;
    public File segmentDir;
    public int segmentCounter;
    public long seekMs;
    /** A start asked for while one runs; a new start clears it. */
    public Object pending;

    public CastCleanup(Context context, String url) {
        this.context = context;
        this.url = url;
        this.cacheDir = new File(context.getCacheDir(), "cast-hls");
        this.segmentDir = new File(cacheDir, "g0");
    }

    /** Before a new run: the last run's exit code and log no longer count. */
    public void cleanup() {
        exitCode = -1;
    }

    /** Stops the running ffmpeg, if any. */
    public void reset() {
        Process running = process;
        process = null;
        if (running != null) running.destroy();
    }
}
