/*
 * Wraps one audio-renderer event as a Runnable: kind picks which of the event dispatcher's two
 * static helpers, c or d, receives the stored dispatcher and decoder counters.
 */
package unnamed;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioEventRunnable implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public AudioEventRunnable(AudioRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        // Kind 0 goes to c, and every other value, not just 1, goes to d.
        switch (this.kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.c(this.dispatcher, this.counters);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.d(this.dispatcher, this.counters);
                return;
        }
    }
}
