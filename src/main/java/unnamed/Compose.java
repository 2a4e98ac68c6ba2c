package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/** LazyListScope's item and items as ScreenContent calls them (key, content, and the defaults mask). */
public final class Compose {
    private Compose() {
    }

    @SuppressWarnings("unchecked")
    public static void item(LazyListScope scope, Object key, ComposableLambda2 content, int defaults) {
        scope.item(key, null, (Function3) content.lambda);
    }

    @SuppressWarnings("unchecked")
    public static void items(LazyListScope scope, int count, Object key, ComposableLambda2 content, int defaults) {
        scope.items(count, null, index -> null, (Function4) content.lambda);
    }
}
