// Stand-in for the Google Cast framework (not the library): starts and ends the one session with
// the stand-in device and tells the app's listeners.
package com.google.android.gms.cast.framework;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SessionManager {
    private final StandInCastDevice device;
    private final List<SessionManagerListener<CastSession>> listeners = new CopyOnWriteArrayList<>();
    private CastSession current;
    private int started;

    SessionManager(StandInCastDevice device) {
        this.device = device;
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    @SuppressWarnings("unchecked")
    public <T> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        // The type argument is ignored and there is no main-thread check, which the library makes.
        listeners.add((SessionManagerListener<CastSession>) listener);
    }

    public <T> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        listeners.remove(listener);
    }

    /** What selecting the device's route does. */
    public void startSession() {
        if (current != null) return;
        CastSession session = new CastSession(device, "session-" + (++started));
        for (SessionManagerListener<CastSession> l : listeners) l.onSessionStarting(session);
        session.connected = true;
        current = session;
        device.record("connect");
        for (SessionManagerListener<CastSession> l : listeners) l.onSessionStarted(session, session.sessionId);
    }

    /**
     * Any thread may end the session here; the library's endCurrentSession must run on the main
     * thread.
     */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = current;
        if (session == null) return;
        for (SessionManagerListener<CastSession> l : listeners) l.onSessionEnding(session);
        if (stopCasting) device.stop();
        device.record(stopCasting ? "stop" : "disconnect");
        session.connected = false;
        current = null;
        for (SessionManagerListener<CastSession> l : listeners) l.onSessionEnded(session, 0);
    }
}
