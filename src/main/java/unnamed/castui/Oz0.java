/*
 * Passes the caller's composer and modifier to ComposeLayoutHelper and returns its result
 * unchanged.
 */
package unnamed.castui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Composer.materialize(modifier). */
public final class Oz0 {
    private Oz0() {
    }

    public static Modifier N(Composer composer, Modifier modifier) {
        return unnamed.ComposeLayoutHelper.materialize(composer, modifier);
    }
}
