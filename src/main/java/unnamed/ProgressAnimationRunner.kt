/*
 * When active, waits for progress to reach 1, pauses 260 ms, fades fadeTarget to 1 over 380 ms,
 * then invokes the callback in completionHolder. With reduced motion, it invokes the callback at
 * once.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ProgressAnimationRunner(
    private val isActive: Boolean,
    private val reduceMotion: Boolean,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val fadeTarget: Animatable<Float, AnimationVector1D>,
    private val completionHolder: MutableState<*>,
) {
    suspend fun run() {
        if (!isActive) return
        if (reduceMotion) {
            (completionHolder.value as Callback).invoke()
            return
        }
        // Polls about once per 16 ms frame until progress reaches 1.
        while (progress.value < 1f) {
            delay(16L)
        }
        delay(260L)
        fadeTarget.animateTo(1f, AnimationSpecs.tween(380, easing = Easings.standard))
        (completionHolder.value as Callback).invoke()
    }
}
