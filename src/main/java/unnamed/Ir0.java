package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.DurationBasedAnimationSpec;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.RepeatMode;

/**
 * Animation specs as PlayerSearchUi calls them: a tween (duration, delay, easing; a null easing is
 * FastOutSlowIn), and that tween repeated forever, restarting (1) or reversing (2).
 */
public final class Ir0 {
    private Ir0() {
    }

    public static DurationBasedAnimationSpec Q(int durationMillis, int delayMillis, Easing easing, int defaults) {
        return AnimationSpecKt.tween(durationMillis, delayMillis, easing != null ? easing : EasingKt.getFastOutSlowInEasing());
    }

    public static InfiniteRepeatableSpec t(DurationBasedAnimationSpec animation, int repeatMode, int defaults) {
        return PlayerSearchPartsKt.repeatForever(animation, repeatMode == 2 ? RepeatMode.Reverse : RepeatMode.Restart);
    }
}
