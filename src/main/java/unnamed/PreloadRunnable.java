/*
 * Runnable that calls one of two static PreloadMediaSource methods on the held source. The mode
 * set at construction picks which one.
 */
package unnamed;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class PreloadRunnable implements Runnable {

    public final int mode;
    public final PreloadMediaSource source;

    public PreloadRunnable(PreloadMediaSource preloadMediaSource, int mode) {
        this.mode = mode;
        this.source = preloadMediaSource;
    }

    @Override
    public final void run() {
        // Mode 0 calls b. Any other value calls c.
        switch (this.mode) {
            case 0:
                PreloadMediaSource.b(this.source);
                return;
            default:
                PreloadMediaSource.c(this.source);
                return;
        }
    }
}
