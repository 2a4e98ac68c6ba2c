/*
 * Packages the arguments of one BrowseComponents.ChipButton call as a two-argument function. It
 * takes a Composer and a changed-flags value, replays the call and returns Unit. Which constructor
 * built the object decides, through mode, how index and flags are routed into the call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipButtonLambda implements Function2 {

    public final String label;
    public final float size;
    public final boolean enabled;
    public final Function0 style;
    public final int index;
    public final int flags;
    public final int mode;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Mode 0 comes from the constructor that takes enabled first: flags feeds the
        // changed-flags value and index is the final argument. Mode 1 swaps those two roles. For
        // example, with flags 6 and index 2, mode 0 derives changed flags from 6|1 while mode 1
        // derives them from 2|1.
        switch (this.mode) {
            case 0:
                {
                    // The incoming changed value is unboxed but not used; only the stored fields
                    // decide the changed flags.
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    float size = this.size;
                    Function0 style = this.style;
                    boolean enabled = this.enabled;
                    String label = this.label;
                    BrowseComponents.ChipButton(size, style, label, enabled, composer, changedFlags, this.index);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                    String label = this.label;
                    Function0 style = this.style;
                    int flags = this.flags;
                    BrowseComponents.ChipButton(this.size, style, label, this.enabled, composer, changedFlags, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    public ChipButtonLambda(String label, float size, boolean enabled, Function0 style, int index, int flags) {
        this.mode = 1;
        this.label = label;
        this.size = size;
        this.enabled = enabled;
        this.style = style;
        this.index = index;
        this.flags = flags;
    }

    public ChipButtonLambda(boolean enabled, String label, int index, float size, Function0 style, int flags) {
        this.mode = 0;
        this.enabled = enabled;
        this.label = label;
        this.index = index;
        this.size = size;
        this.style = style;
        this.flags = flags;
    }
}
