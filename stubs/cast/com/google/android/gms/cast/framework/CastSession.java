// Stand-in for the Google Cast framework (not the library): a session with the stand-in device,
// holding its media client, volume and mute.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CastSession {
    final String sessionId;
    private final StandInCastDevice device;
    private final RemoteMediaClient remoteMediaClient;
    private final List<Cast.Listener> castListeners = new CopyOnWriteArrayList<>();
    volatile boolean connected;

    CastSession(StandInCastDevice device, String sessionId) {
        this.device = device;
        this.sessionId = sessionId;
        this.remoteMediaClient = new RemoteMediaClient(device);
    }

    public boolean isConnected() {
        return connected;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }

    public CastDevice getCastDevice() {
        return new CastDevice(device.name);
    }

    public double getVolume() {
        return device.volume;
    }

    public boolean isMute() {
        return device.muted;
    }

    public void setVolume(double volume) {
        // This stub's setVolume and setMute declare no IOException, unlike the library's, and tell
        // the listeners at once, before returning.
        device.record("volume " + volume);
        device.volume = volume;
        for (Cast.Listener l : castListeners) l.onVolumeChanged();
    }

    public void setMute(boolean mute) {
        device.record("mute " + mute);
        device.muted = mute;
        for (Cast.Listener l : castListeners) l.onVolumeChanged();
    }

    public void addCastListener(Cast.Listener listener) {
        castListeners.add(listener);
    }

    public void removeCastListener(Cast.Listener listener) {
        castListeners.remove(listener);
    }
}
