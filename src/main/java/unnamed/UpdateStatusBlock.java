/*
 * Keeps the state, updater, state-change callback and changed flags of one showUpdateStatus call,
 * and invoke redraws the panel by calling showUpdateStatus again with them and the composer it
 * receives.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes UpdateUiKt's status panel with the arguments of its last call. */
public final class UpdateStatusBlock implements Function2<Composer, Integer, Unit> {
    private final int changed;
    private final UpdateState state;
    private final ApkUpdater updater;
    private final Function1 onUpdateStateChange;

    public UpdateStatusBlock(int changed, int kind, UpdateState state, ApkUpdater updater, Function1 onUpdateStateChange) {
        this.changed = changed;
        this.state = state;
        this.updater = updater;
        this.onUpdateStateChange = onUpdateStateChange;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The lowest bit is set on the saved flags, which then pass through updateChangedFlags
        // before the panel is called.
        UpdateUiKt.showUpdateStatus(state, updater, onUpdateStateChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
