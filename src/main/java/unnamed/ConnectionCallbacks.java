/*
 * Notified when a client connects or when its connection is suspended.
 */
package unnamed;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int i);
}
