/*
 * Java-callable wrappers that hand a composer and a block or modifier to Compose's effect and
 * spacer calls.
 */
package unnamed.castui;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;

/** LaunchedEffect (F) and Spacer (L). */
public final class CR {
    private CR() {
    }

    public static void F(Composer composer, bB block, Object key) {
        // A changed key cancels and restarts the block.
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void L(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
