/*
 * Holds the arguments of one ChipButton call so that Compose can run that call again when its
 * restart scope is invalidated. invoke passes ChipButton the same label, width, checked state,
 * click callback and defaults.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes RemoteUiComponents.ChipButton with its arguments (its restart scope's block). */
public final class ChipRestart implements Function2<Composer, Integer, Unit> {
    private final String label;
    private final float width;
    private final boolean checked;
    private final Callback onClick;
    private final int changed;
    private final int defaults;

    public ChipRestart(String label, float width, boolean checked, Callback onClick, int changed, int defaults) {
        this.label = label;
        this.width = width;
        this.checked = checked;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // ORs bit 1 into the stored flags before updateChangedFlags adjusts them for the rerun.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RemoteUiComponents.ChipButton(width, flags, defaults, composer, onClick, label, checked);
        return Unit.INSTANCE;
    }
}
