/*
 * Calls rememberComposableLambda with tracking set to true, so block is wrapped once under key and
 * kept across recompositions.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** A remembered composable lambda (PlayerSearchUi's search-line content). */
public final class qx0 {
    private qx0() {
    }

    public static ComposableLambda r0(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
