/*
 * Runs one connection-state notification for a cast session, with operation choosing the branch.
 * Each branch first updates fields of owner.state, then walks its listener list while holding that
 * list's lock. For every entry with a remote listener, it sends a binder transaction. A
 * RemoteException from one listener is logged and the loop goes on to the next. The disconnect and
 * failed-connection paths end by clearing the session.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

// operation: 0 = disconnected, 1 = connection result, 2 = suspend handler, otherwise = connection suspended
public final class ConnectionNotifier implements Runnable {
    public final int operation;
    public final CastConnectionCallback owner;
    /**
     * Status code or suspension reason that is forwarded to listeners. For operation 1 it also
     * decides between success (0) and failure.
     */
    public final int argument;

    public ConnectionNotifier(CastConnectionCallback owner, int argument, int operation) {
        this.operation = operation;
        this.owner = owner;
        this.argument = argument;
    }

    private final void notifyDisconnected() {
        CastConnectionCallback owner = this.owner;
        CastConnectionState state = owner.state;
        // Cached session data is reset before any listener is told: both statuses become -1, level
        // becomes 0.0, and metadata, status and extra info become null.
        state.primaryStatus = -1;
        state.secondaryStatus = -1;
        state.cachedMetadata = null;
        state.cachedStatus = null;
        state.level = 0.0;
        state.resetState();
        state.statusFlag = false;
        state.extraInfo = null;
        CastConnectionState current = owner.state;
        current.connectionState = 1;
        int i = argument;
        synchronized (current.listeners) {
            for (ListenerEntry entry : (List<ListenerEntry>) owner.state.listeners) {
                RemoteSessionListener listenerGroup = entry.target.remoteListener;
                if (listenerGroup != null) {
                    try {
                        // Each listener gets a fresh ConnectionStatus wrapping argument, written
                        // as a typed parcel and sent with transaction code 3, the same code the
                        // failure path uses.
                        ConnectionStatus status = new ConnectionStatus(i);
                        BinderProxyBase proxy = (RemoteSessionListenerProxy) listenerGroup;
                        Parcel parcel = proxy.obtainData();
                        ParcelHelper.writeTyped(parcel, status);
                        proxy.sendTransaction(parcel, 3);
                    } catch (RemoteException unused) {
                        LogHolder.LOGGER.log("Unable to call %s on %s.", "onDisconnected", RemoteSessionListener.class.getSimpleName());
                    }
                }
            }
        }
        // The session is cleared and finishWith runs only after the loop has finished and the lock
        // is released. finishWith receives the state's own result field.
        owner.state.clearSession();
        CastConnectionState castSession = owner.state;
        castSession.finishWith(castSession.result);
    }

    private final void notifyConnectionFailed() {
        CastConnectionCallback owner = this.owner;
        int i = argument;
        // Argument 0 takes the success path: connectionState 2, both flags set, and onConnected
        // called on each entry. Any other value is reported to remote listeners as a failure.
        if (i == 0) {
            CastConnectionState castSession = owner.state;
            castSession.connectionState = 2;
            castSession.connectedFlag = true;
            castSession.readyFlag = true;
            synchronized (castSession.listeners) {
                for (ListenerEntry entry : (List<ListenerEntry>) owner.state.listeners) {
                    entry.onConnected();
                }
            }
        } else {
            CastConnectionState castSession = owner.state;
            castSession.connectionState = 1;
            synchronized (castSession.listeners) {
                for (ListenerEntry entry : (List<ListenerEntry>) owner.state.listeners) {
                    RemoteSessionListener listenerGroup = entry.target.remoteListener;
                    if (listenerGroup != null) {
                        try {
                            ConnectionStatus status = new ConnectionStatus(i);
                            BinderProxyBase proxy = (RemoteSessionListenerProxy) listenerGroup;
                            Parcel parcel = proxy.obtainData();
                            ParcelHelper.writeTyped(parcel, status);
                            proxy.sendTransaction(parcel, 3);
                        } catch (RemoteException unused) {
                            LogHolder.LOGGER.log("Unable to call %s on %s.", "onConnectionFailed", RemoteSessionListener.class.getSimpleName());
                        }
                    }
                }
            }
            // Only the failure path clears the session; the success path leaves it in place.
            owner.state.clearSession();
        }
    }

    @Override
    public final void run() {
        switch (operation) {
            case 0:
                notifyDisconnected();
                return;
            case 1:
                notifyConnectionFailed();
                return;
            case 2:
                // Operation 2 only forwards argument to the suspend handler and leaves
                // connectionState and the listeners untouched.
                owner.state.suspendHandler.onSuspended(argument);
                return;
            default:
                CastConnectionCallback owner = this.owner;
                CastConnectionState state = owner.state;
                // Suspension sets connectionState to 3. Unlike the other paths, it writes argument
                // as a raw int rather than a ConnectionStatus and uses transaction code 2.
                state.connectionState = 3;
                int i = argument;
                synchronized (state.listeners) {
                    for (ListenerEntry entry : (List<ListenerEntry>) owner.state.listeners) {
                        RemoteSessionListener callback = entry.target.remoteListener;
                        if (callback != null) {
                            try {
                                RemoteSessionListenerProxy proxy = (RemoteSessionListenerProxy) callback;
                                Parcel parcel = proxy.obtainData();
                                parcel.writeInt(i);
                                proxy.sendTransaction(parcel, 2);
                            } catch (RemoteException exception) {
                                LogHolder.LOGGER.log("Unable to call %s on %s.", "onConnectionSuspended", RemoteSessionListener.class.getSimpleName());
                            }
                        }
                    }
                    // Returning from inside the synchronized block still releases the list's lock.
                    return;
                }
        }
    }
}
