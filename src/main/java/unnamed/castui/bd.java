/*
 * Draws an empty Box, or wraps a box measure policy in WR so that rt0.a can unwrap it later.
 */
package unnamed.castui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** An empty Box (a) and a box's measure policy (e). */
public final class bd {
    private bd() {
    }

    /**
     * changed is ignored, and Box always gets zero flags.
     */
    public static void a(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, 0);
    }

    public static WR e(jc alignment, boolean propagateMinConstraints) {
        return new WR(unnamed.BoxAlignment.rememberMeasurePolicy(alignment, propagateMinConstraints));
    }
}
