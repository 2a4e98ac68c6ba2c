/*
 * Holds the arguments of one profileItem call, so that Compose can call it again later without its
 * parent; invoke passes them unchanged to AccountPickerKt.profileItem.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.norlemex.tv.catalog.Profile;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes one of AccountPickerKt's profile items with the arguments of its last call. */
public final class ProfileItemBlock implements Function2<Composer, Integer, Unit> {
    private final Profile profile;
    private final boolean wide;
    private final Callback first;
    private final Callback onClick;
    private final int changed;

    public ProfileItemBlock(Profile profile, boolean wide, Callback first, Callback onClick, int changed) {
        this.profile = profile;
        this.wide = wide;
        this.first = first;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Setting bit 0 of the stored mask makes the repeated call run its body instead of
        // skipping it. The Integer that Compose passes in is not used.
        AccountPickerKt.profileItem(profile, wide, first, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
