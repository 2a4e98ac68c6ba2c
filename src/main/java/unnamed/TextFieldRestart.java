/*
 * Replays a settings item's call on recomposition: Compose keeps this as the item's restart block,
 * and each call hands the stored label, sublabel, IME action, change handler and defaults back
 * with the new composer.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes RemoteUiComponents.RemoteSettingsItem with its arguments (its restart scope's block). */
public final class TextFieldRestart implements Function2<Composer, Integer, Unit> {
    private final String label;
    private final String sublabel;
    private final int imeAction;
    private final Function1 onValueChange;
    private final int changed;
    private final int defaults;

    public TextFieldRestart(String label, String sublabel, int imeAction, Function1 onValueChange, int changed, int defaults) {
        this.label = label;
        this.sublabel = sublabel;
        this.imeAction = imeAction;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Bit 0 of the changed mask forces the item's body to run; only changed is adjusted, and
        // defaults is passed on as it was stored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RemoteUiComponents.RemoteSettingsItem(label, sublabel, imeAction, onValueChange, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
