package unnamed.castui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotMutationPolicy;

/** A mutable state with its policy (X), and the casting title's seek bar (j): StateFactory.collect. */
public final class zo {
    private zo() {
    }

    @SuppressWarnings("unchecked")
    public static OV X(Object value, SnapshotMutationPolicy policy) {
        return new OV(value, policy);
    }

    public static void j(long position, long duration, long buffered, XA onSeekTo, Composer composer, int changed) {
        unnamed.StateFactory.collect(position, duration, buffered, onSeekTo, composer, changed);
    }
}
