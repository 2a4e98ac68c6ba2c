package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes AccountPickerKt's profile picker with the arguments of its last call; the kind
 * is 5, the only one that it is made with.
 */
public final class ProfilePickerBlock implements Function2<Composer, Integer, Unit> {
    private final int changed;
    private final List profiles;
    private final Callback onManage;
    private final Function1 onSelect;

    public ProfilePickerBlock(int changed, int kind, List profiles, Callback onManage, Function1 onSelect) {
        this.changed = changed;
        this.profiles = profiles;
        this.onManage = onManage;
        this.onSelect = onSelect;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        AccountPickerKt.profilePicker(profiles, onManage, onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
