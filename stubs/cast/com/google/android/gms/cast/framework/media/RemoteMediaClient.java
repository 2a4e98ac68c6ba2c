// Stand-in for the Google Cast framework (not the library): the media client of a session with the
// stand-in device. A load runs on a thread of its own (the device fetches the media), and its
// result, status and progress reach the app's listeners on the main thread; the progress also
// every period that a listener asked for, as the framework reports it.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.StandInCastDevice;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RemoteMediaClient {
    private final StandInCastDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final List<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();

    public RemoteMediaClient(StandInCastDevice device) {
        this.device = device;
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    /** A request's outcome: its status, whose code 0 is success. */
    public static final class MediaChannelResult {
        private final Status status;

        /**
         * Here a class; the library's MediaChannelResult is an interface that extends Result.
         */
        public MediaChannelResult(int statusCode) {
            this.status = new Status(statusCode);
        }

        public Status getStatus() {
            return status;
        }
    }

    public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
        PendingResult<MediaChannelResult> result = new PendingResult<>();
        // Any thread may call load and the other methods here; the library's RemoteMediaClient
        // calls must come from the main thread.
        Thread t = new Thread(() -> {
            int http = device.load(request.getMediaInfo(), request.getCurrentTime(), request.getAutoplay(), request.getActiveTrackIds());
            // 2100 is the framework's code for a failed request.
            result.complete(new MediaChannelResult(http >= 200 && http < 300 ? 0 : 2100));
            notifyStatus();
        }, "cast-standin-load");
        t.setDaemon(true);
        t.start();
        return result;
    }

    public PendingResult<MediaChannelResult> seek(long positionMs) {
        device.seek(positionMs);
        notifyStatus();
        return done();
    }

    public PendingResult<MediaChannelResult> play() {
        device.record("play");
        device.setPlaying(true);
        notifyStatus();
        return done();
    }

    public PendingResult<MediaChannelResult> pause() {
        device.record("pause");
        device.setPlaying(false);
        notifyStatus();
        return done();
    }

    public PendingResult<MediaChannelResult> stop() {
        device.record("stop");
        device.stop();
        notifyStatus();
        return done();
    }

    public PendingResult<MediaChannelResult> setActiveMediaTracks(long[] trackIds) {
        device.record("tracks " + trackIds.length);
        device.activeTrackIds = trackIds;
        notifyStatus();
        return done();
    }

    public MediaInfo getMediaInfo() {
        return device.mediaInfo;
    }

    public long getApproximateStreamPosition() {
        return device.position();
    }

    public int getPlayerState() {
        return device.playerState;
    }

    public boolean isPlaying() {
        return device.playerState == com.google.android.gms.cast.MediaStatus.PLAYER_STATE_PLAYING;
    }

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public boolean addProgressListener(ProgressListener listener, long periodMs) {
        progressListeners.add(listener);
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!progressListeners.contains(listener)) return;
                MediaInfo info = device.mediaInfo;
                listener.onProgressUpdated(device.position(), info == null ? 0L : Math.max(0L, info.getStreamDuration()));
                main.postDelayed(this, periodMs);
            }
        }, periodMs);
        return true;
    }

    public void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    /**
     * Completes with success at once, unlike the library, whose result waits for the receiver's
     * reply and can fail.
     */
    private PendingResult<MediaChannelResult> done() {
        PendingResult<MediaChannelResult> r = new PendingResult<>();
        r.complete(new MediaChannelResult(0));
        return r;
    }

    private void notifyStatus() {
        main.post(() -> {
            MediaInfo info = device.mediaInfo;
            long duration = info == null ? 0L : Math.max(0L, info.getStreamDuration());
            for (ProgressListener l : progressListeners) l.onProgressUpdated(device.position(), duration);
            for (Callback c : callbacks) c.onStatusUpdated();
        });
    }
}
