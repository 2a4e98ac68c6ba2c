/*
 * Replays a pill button's call when Compose recomposes it: the runtime keeps this as the restart
 * block and passes a new composer, and the stored label, callback and flags go back in.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes RemoteUiComponents.PillButton with its arguments (its restart scope's block). */
public final class TextActionRestart implements Function2<Composer, Integer, Unit> {
    private final String label;
    private final Callback onClick;
    private final int changed;

    public TextActionRestart(String label, Callback onClick, int changed, int unused) {
        this.label = label;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Setting bit 0 marks the call as forced, so the button's body runs rather than being
        // skipped.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RemoteUiComponents.PillButton(label, onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
