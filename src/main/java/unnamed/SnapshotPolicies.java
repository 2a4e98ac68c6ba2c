package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import com.norlemex.tv.catalog.Magnet;

/** Compose's structural equality policy for mutable state; and the rate a source needs (estimateRate). */
public final class SnapshotPolicies {
    private SnapshotPolicies() {
    }

    public static final SnapshotMutationPolicy Structural = SnapshotStateKt.structuralEqualityPolicy();

    /** The same, under the name that PlayerStatusKt uses. */
    public static final SnapshotMutationPolicy STRUCTURAL = Structural;

    /**
     * The bytes a second that [magnet] needs to play over [durationSeconds] (StreamSpeedMonitor's name for
     * {@link PlaybackLaunchPartsKt#needBytes}); null when its size is unknown.
     */
    public static Long estimateRate(Magnet magnet, Integer durationSeconds, boolean isEpisode) {
        return PlaybackLaunchPartsKt.needBytes(durationSeconds, isEpisode, magnet);
    }
}
