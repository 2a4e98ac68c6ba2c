/*
 * Receives events for an Sg0 source: start and stop, plus changes to count, position, index,
 * enabled flag, text, title and progress.
 */
package unnamed;

public interface SubtitleEventListener {
    void onCountChanged(final Sg0 p0, final int p1);
    
    void onPositionChanged(final Sg0 p0, final int p1);
    
    void onStarted(final Sg0 p0);
    
    void onIndexChanged(final Sg0 p0, final int p1);
    
    void onEnabledChanged(final Sg0 p0, final boolean p1);
    
    void onTextChanged(final Sg0 p0, final String p1);
    
    void onStopped(final Sg0 p0);
    
    void onTitleChanged(final Sg0 p0, final String p1);
    
    void onProgressChanged(final Sg0 p0, final int p1);
}
