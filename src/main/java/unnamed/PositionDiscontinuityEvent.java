/*
 * Carries one position-discontinuity report through a media3 ListenerSet. The constructor stores
 * the event time, the old and new positions and the reason, and invoke casts each listener to
 * AnalyticsListener and passes it with the stored values to DefaultAnalyticsCollector.h.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class PositionDiscontinuityEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Player.PositionInfo newPosition;
    public final Player.PositionInfo oldPosition;
    public final int reason;

    public PositionDiscontinuityEvent(AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.eventTime = eventTime;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // A listener of any other type makes this cast throw ClassCastException.
        AnalyticsListener listener = (AnalyticsListener) obj;
        int reason = this.reason;
        Player.PositionInfo oldPosition = this.oldPosition;
        DefaultAnalyticsCollector.h(eventTime, reason, oldPosition, newPosition, listener);
    }
}
