package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/** Compose's structural equality policy for mutable state. */
public final class SnapshotPolicies {
    private SnapshotPolicies() {
    }

    public static final SnapshotMutationPolicy Structural = SnapshotStateKt.structuralEqualityPolicy();

    /** The same, under the name that PlayerStatusKt uses. */
    public static final SnapshotMutationPolicy STRUCTURAL = Structural;
}
