package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import kotlin.math.exp

/**
 * Eases the progress value toward a 90% ceiling over time and advances the
 * shown line index every 3.5 seconds, updating every 120 ms until cancelled.
 */
class SliderAnimation(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val slider: MutableIntState,
) {
    suspend operator fun invoke() {
        progress.snapTo(0f)
        val startMs = System.currentTimeMillis()
        val tauSeconds = 14.0
        val ceiling = 0.9
        val lineDurationSeconds = 3.5
        while (true) {
            val t = (System.currentTimeMillis() - startMs) / 1000.0
            // At t = 14 s this gives 0.9 × (1 − e⁻¹) ≈ 0.57; it approaches 0.9 but never reaches
            // it.
            val v = (1 - exp(-t / tauSeconds)) * ceiling
            progress.snapTo(v.toFloat())
            // At t = 8 s, 8 / 3.5 truncates to 2, then wraps by the label count; an empty label
            // list throws here.
            val lineIndex = (t / lineDurationSeconds).toInt() % PlayerSearchUi.searchLineLabels.size
            slider.intValue = lineIndex
            BrushHolder.delay(120L)
        }
    }
}
