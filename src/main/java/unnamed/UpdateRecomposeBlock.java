/*
 * Captures the text, click callback and changed flags of one UpdateUiKt call, and when the
 * composer reruns it, calls the same composable again with those values and the composer it
 * receives, so the banner or button redraws with what it last showed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes UpdateUiKt's banner (kind 8) or action button (kind 7) with the arguments of its last call. */
public final class UpdateRecomposeBlock implements Function2<Composer, Integer, Unit> {
    private final String text;
    private final Callback onClick;
    private final int changed;
    private final int kind;

    public UpdateRecomposeBlock(String text, Callback onClick, int changed, int kind) {
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Only kind 8 selects the banner; any other kind goes to the action button.
        if (kind == 8) {
            UpdateUiKt.showUpdateBanner(text, onClick, composer, flags);
        } else {
            UpdateUiKt.showUpdateAction(text, onClick, composer, flags);
        }
        return Unit.INSTANCE;
    }
}
