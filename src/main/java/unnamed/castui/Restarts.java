package unnamed.castui;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** The changed flags that a restart block hands on (Compose's updateChangedFlags). */
public final class Restarts {
    private Restarts() {
    }

    public static int flags(int changed) {
        return RecomposeScopeImplKt.updateChangedFlags(changed);
    }
}
