/*
 * A player control contract extending PlayerListener, covering source preparation, play-state
 * queries and lifecycle calls such as pause and release.
 */
package unnamed;

public interface PlayerCallback extends PlayerListener {

    public void prepareSource(PointerEventTracker pointerEventTracker, LoadPhase loadPhase, long v);

    public boolean isPlaying();

    public void release();

    public void stop();

    public void pause();

    public void reset();
}
