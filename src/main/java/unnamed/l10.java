/*
 * Both methods hand Compose's own InfiniteTransition and State straight back, with no holder
 * types, unlike castui.l10.
 */
package unnamed;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** An infinite transition and its float animation, as PlayerSearchUi calls them. */
public final class l10 {
    private l10() {
    }

    /**
     * The two trailing zeros pass no changed flags and no defaulted parameters, so label is used
     * as given.
     */
    public static InfiniteTransition V(String label, Composer composer) {
        return InfiniteTransitionKt.rememberInfiniteTransition(label, composer, 0, 0);
    }

    /**
     * Unlike castui.l10.o, changed is passed on to animateFloat.
     */
    public static State o(InfiniteTransition transition, float initial, float target, InfiniteRepeatableSpec spec, String label,
            Composer composer, int changed) {
        return InfiniteTransitionKt.animateFloat(transition, initial, target, spec, label, composer, changed, 0);
    }
}
