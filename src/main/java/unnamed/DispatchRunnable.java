/*
 * Defers one call that carries a long value and runs it later as a Runnable. Kind 0 passes the
 * target and value to the audio event dispatcher's e method, and any other kind passes them to
 * PreloadMediaSource's d method.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final long timeUs;

    public DispatchRunnable(Object obj, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.timeUs = j;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        long j = this.timeUs;
        // The target is cast according to kind, so a kind that does not match the target's type
        // throws ClassCastException.
        switch (i) {
            case 0:
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) obj, j);
                break;
            default:
                PreloadMediaSource.d((PreloadMediaSource) obj, j);
                break;
        }
    }
}
