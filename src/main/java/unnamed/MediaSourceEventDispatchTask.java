/*
 * Bundles one load event, meaning its LoadEventInfo and MediaLoadData, with a dispatcher and a
 * target listener, so the delivery can run later as a Runnable. When it runs, eventType picks
 * which static EventDispatcher helper receives all four objects. 0 goes to c, 1 goes to d, and any
 * other value goes to a.
 */
package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * Runs one of the dispatcher's listener callbacks, chosen by the event type.
 */
public final class MediaSourceEventDispatchTask implements Runnable {

    public final LoadEventInfo loadEventInfo;
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaSourceEventListener listener;
    public final MediaLoadData mediaLoadData;
    /**
     * Only 0 and 1 are told apart, and every other number takes the default branch.
     */
    public final int eventType;

    public MediaSourceEventDispatchTask(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int eventType) {
        this.eventType = eventType;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.eventType) {
            case 0:
                MediaSourceEventListener.EventDispatcher.c(this.dispatcher, this.listener, this.loadEventInfo, this.mediaLoadData);
                return;
            case 1:
                MediaSourceEventListener.EventDispatcher.d(this.dispatcher, this.listener, this.loadEventInfo, this.mediaLoadData);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.a(this.dispatcher, this.listener, this.loadEventInfo, this.mediaLoadData);
                return;
        }
    }
}
