/*
 * Exposes Compose's animateFloatAsState to the status panel's progress bar through one static
 * call.
 */
package unnamed;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** animateFloatAsState as the status panel calls it (its progress bar). */
public final class Animations {
    private Animations() {
    }

    public static State animateFloat(float target, Object spec, String label, Composer composer, int changed, int defaults) {
        // The untyped spec is cast to an AnimationSpec, 0.01F is the visibility threshold, and
        // null leaves no callback for when the animation ends.
        return AnimateAsStateKt.animateFloatAsState(target, (AnimationSpec) spec, 0.01F, label, null, composer, changed, defaults);
    }
}
