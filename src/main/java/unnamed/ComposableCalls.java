package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function4;

/**
 * Calls a compiled composable lambda of two parameters, or a transition spec, (a ComposableLambda, which Kotlin's cast to a
 * function type would reject, as it checks the lambda's arity by its first FunctionN).
 */
public final class ComposableCalls {
    private ComposableCalls() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void invoke(Object lambda, Object first, Object second, Composer composer, int changed) {
        ((Function4) lambda).invoke(first, second, composer, changed);
    }

    /** Calls an AnimatedContent transition spec (a TransitionLambda, which is a Callback too). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static androidx.compose.animation.ContentTransform transition(Object spec, Object scope) {
        return (androidx.compose.animation.ContentTransform) ((kotlin.jvm.functions.Function1) spec).invoke(scope);
    }
}
