/*
 * Mutable session holder: player config, position and retry count starting at zero, ads loader,
 * and listener list.
 */
package unnamed;

public final class SessionState {
    public PlayerConfig playerConfig;
    public long position = 0;
    public int retryCount = 0;
    public AdsLoader adsLoader;
    public final ListenerList listeners = new ListenerList();
}
