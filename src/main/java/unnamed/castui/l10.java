/*
 * Wraps Compose's infinite transition in JG and its float animation in GG, and o unwraps the
 * transition from JG before animating it.
 */
package unnamed.castui;

import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.runtime.Composer;

/** rememberInfiniteTransition (V) and its animateFloat (o). */
public final class l10 {
    private l10() {
    }

    public static JG V(String label, Composer composer) {
        return new JG(InfiniteTransitionKt.rememberInfiniteTransition(label, composer, 0, 0));
    }

    /**
     * The raw spec passes through unchecked, and changed is dropped in favour of zero flags.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static GG o(JG transition, float initial, float target, InfiniteRepeatableSpec spec, String label, Composer composer,
            int changed) {
        return new GG(InfiniteTransitionKt.animateFloat(transition.value, initial, target, spec, label, composer, 0, 0));
    }
}
