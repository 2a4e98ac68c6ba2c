package unnamed;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.functions.Function1;

/** The waiting line's change: the new line fades in as the old one fades out (AnimatedContent's transitionSpec). */
public final class TransitionLambda implements Callback, Function1<AnimatedContentTransitionScope<?>, Object> {
    private final int kind;

    public TransitionLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(AnimatedContentTransitionScope<?> scope) {
        return PlayerStatusPartsKt.fadeThrough();
    }

    @Override
    public Object run() {
        return null;
    }
}
