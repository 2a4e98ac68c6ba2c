/*
 * Passes horizontal scrolling on to CastModifiers and remembers a ScrollState for the caller.
 */
package unnamed.castui;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Modifier.horizontalScroll (F0) and rememberScrollState (N0). */
public final class OH {
    private OH() {
    }

    public static Modifier F0(Modifier modifier, ScrollState state) {
        return CastModifiers.horizontalScroll(modifier, state);
    }

    /**
     * The trailing 1 marks the initial offset as defaulted, so the state starts at zero.
     */
    public static ScrollState N0(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
