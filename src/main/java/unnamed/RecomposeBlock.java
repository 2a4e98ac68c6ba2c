package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes AccountPickerKt's manage-profiles button with the arguments of its last call; the kind
 * is 5, the only one that it is made with.
 */
public final class RecomposeBlock implements Function2<Composer, Integer, Unit> {
    private final Callback onClick;
    private final int changed;

    public RecomposeBlock(Callback onClick, int changed, int kind) {
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        AccountPickerKt.manageProfilesButton(onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
