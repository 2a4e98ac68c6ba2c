package unnamed.castui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import unnamed.AppColors
import unnamed.CastScreens

// CastScreens' lambdas, which no file holds: the restart blocks of its composables, the wave
// icon's and the connecting waves' draw blocks, the seek buttons, and the pointer-input and
// effect blocks (a suspending block: SuspendBlock).

private fun restart(composer: Any?) = composer as Ok

/** castChip's restart. */
class Mf(private val selected: Boolean, private val onClick: WA, private val modifier: androidx.compose.ui.Modifier?, private val changed: Int) : bB {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        CastScreens.castChip(Restarts.flags(changed or 1), restart(composer), onClick, modifier, selected)
        return Ks0.a
    }
}

/** drawWaveLayer's restart. */
class Of(private val color: Long, private val modifier: androidx.compose.ui.Modifier?, private val size: Float, private val active: Boolean,
    private val steps: List<*>?, private val changed: Int, private val defaults: Int) : bB {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        CastScreens.drawWaveLayer(color, modifier, size, active, steps, restart(composer), Restarts.flags(changed or 1), defaults)
        return Ks0.a
    }
}

/** castScreen's restart. */
class Kf(
    private val title: String?, private val deviceName: String?, private val imageUrl: String?, private val position: Long,
    private val duration: Long, private val isPlaying: Boolean, private val isUpdating: Boolean, private val volume: Float,
    private val isMuted: Boolean, private val caption: String?, private val fallbackText: String?, private val onBack: WA,
    private val onPlayPause: WA, private val onSeek: XA, private val onSeekTo: XA, private val onVolumeChange: XA,
    private val onMuteToggle: WA, private val onCaptionClick: WA, private val onAudioClick: WA, private val onDisconnect: WA,
    private val changed: Int, private val changed1: Int,
) : bB {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        CastScreens.castScreen(title, deviceName, imageUrl, position, duration, isPlaying, isUpdating, volume, isMuted, caption,
            fallbackText, onBack, onPlayPause, onSeek, onSeekTo, onVolumeChange, onMuteToggle, onCaptionClick, onAudioClick,
            onDisconnect, restart(composer), Restarts.flags(changed or 1), Restarts.flags(changed1))
        return Ks0.a
    }
}

/** connectingScreen's restart. */
class Qf(private val deviceName: String?, private val labelPrefix: String?, private val imageUrl: String?, private val onCancel: WA,
    private val changed: Int, kind: Int) : bB {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        CastScreens.connectingScreen(deviceName, labelPrefix, imageUrl, onCancel, restart(composer), Restarts.flags(changed or 1))
        return Ks0.a
    }
}

/** captionLabel's (kind 0) and statusPill's (kind 1) restart. */
class If(private val text: String?, private val onClick: WA, private val changed: Int, private val kind: Int) : bB {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        if (kind == 0) {
            CastScreens.captionLabel(text, onClick, restart(composer), Restarts.flags(changed or 1))
        } else {
            CastScreens.statusPill(text, onClick, restart(composer), Restarts.flags(changed or 1))
        }
        return Ks0.a
    }
}

/** volumeSlider's restart. */
class Lf(private val volume: Float, private val isMuted: Boolean, private val onVolumeChange: XA, private val onMuteToggle: WA,
    private val modifier: androidx.compose.ui.Modifier?, private val changed: Int) : bB {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        CastScreens.volumeSlider(volume, isMuted, onVolumeChange, onMuteToggle, modifier, restart(composer), Restarts.flags(changed or 1))
        return Ks0.a
    }
}

/** volumeRow's restart. */
class Jf(private val changed: Int, kind: Int, private val icon: NF, private val onClick: WA) : bB {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        CastScreens.volumeRow(icon, onClick, restart(composer), Restarts.flags(changed or 1))
        return Ks0.a
    }
}

/** The seek buttons: 10 s back (kind 0) or forward (kind 1), handed to onSeek in ms. */
class Hf(private val kind: Int, private val onSeek: XA) : WA {
    override fun invoke() {
        onSeek(if (kind == 0) -10_000L else 10_000L)
    }
}

/**
 * The wave icon: three quarter arcs from the bottom-left corner, each at its step's alpha, and
 * the source dot there while active.
 */
class Nf(private val color: Long, private val steps: List<*>, private val active: Boolean) : XA {
    override fun invoke(scope: Any?) {
        val draw = scope as DrawScope
        val base = Color(color.toULong())
        val side = draw.size.minDimension
        val corner = Offset(0f, draw.size.height)
        steps.forEachIndexed { index, alpha ->
            val radius = side * (0.4f + 0.27f * index)
            draw.drawArc(base.copy(alpha = (alpha as Number).toFloat()), 270f, 90f, false,
                Offset(corner.x - radius, corner.y - radius), androidx.compose.ui.geometry.Size(radius * 2, radius * 2),
                style = Stroke(side * 0.09f))
        }
        if (active) draw.drawCircle(base, side * 0.14f, corner)
    }
}

/** The connecting screen's waves: three rings that widen and fade from the centre as the waves value runs. */
class Pf(private val colors: AppColors, private val waves: GG, kind: Int) : XA {
    override fun invoke(scope: Any?) {
        val draw = scope as DrawScope
        val progress = waves.f.value
        for (index in 0 until 3) {
            val t = (progress + index / 3f) % 1f
            draw.drawCircle(Color(colors.accent.toULong()).copy(alpha = (1f - t) * 0.5f), draw.size.minDimension / 2 * t,
                style = Stroke(2f * draw.density))
        }
    }
}

/** The screens' root: it takes the taps that no control takes, so they don't reach the player beneath. */
class Rf(kind: Int, continuation: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(receiver: Any?) = (receiver as PointerInputScope).detectTapGestures { }
}

class Tf(kind: Int, continuation: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(receiver: Any?) = (receiver as PointerInputScope).detectTapGestures { }
}

/** The connecting label's dots: 0 to 3 and again, a step each 450 ms (FrameTickerCoroutine's tickFrames). */
class Sf(private val dots: uV, continuation: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(receiver: Any?) {
        delay(450L)
        while (true) {
            dots.intValue = (dots.intValue + 1) % 4
            delay(450L)
        }
    }
}

/** A tap on the volume track sets the level there (StatefulInvoker's stage 0). */
class Vf(private val onVolumeChange: XA, private val pending: m10, continuation: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(receiver: Any?) {
        val scope = receiver as PointerInputScope
        scope.detectTapGestures { offset ->
            val level = Vz0.s(offset.x / scope.size.width, 0f, 1f)
            pending.floatValue = level
            onVolumeChange(level)
        }
    }
}

/** A drag along the volume track shows the dragged level and sets it as the drag ends. */
class Zf(private val dragging: OV, private val dragValue: m10, private val onVolumeChange: XA, private val pending: m10,
    continuation: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(receiver: Any?) {
        val scope = receiver as PointerInputScope
        scope.detectHorizontalDragGestures(
            onDragStart = { offset ->
                dragValue.floatValue = Vz0.s(offset.x / scope.size.width, 0f, 1f)
                dragging.value = true
            },
            onDragEnd = {
                dragging.value = false
                pending.floatValue = dragValue.floatValue
                onVolumeChange(dragValue.floatValue)
            },
            onDragCancel = { dragging.value = false },
        ) { change, _ -> dragValue.floatValue = Vz0.s(change.position.x / scope.size.width, 0f, 1f) }
    }
}
