package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** A composable lambda of [block] under [key] (Compose's ComposableLambda), as ScreenContent builds its rows. */
public final class ComposableLambda2 {
    public final ComposableLambda lambda;

    public ComposableLambda2(int key, Object block, boolean tracked) {
        this.lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }
}
