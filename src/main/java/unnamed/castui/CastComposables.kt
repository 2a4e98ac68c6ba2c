/*
 * Compose helpers that take colours as packed Long values and small int codes, and turn them into
 * Compose's types before calling Material's Text and Foundation's Image. seekBar draws a track
 * filled by position over duration, turns a tap into a position in ms for the caller, and labels
 * both ends with clock's strings.
 */
package unnamed.castui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The composables that CastScreens' shrunk calls (No0.b, QR.g, zo.j) stand for, with plain parameters. */
object CastComposables {
    /**
     * The Long holds Color's packed 64-bit value, so its bits are read back unchanged as a ULong,
     * not converted as a number.
     */
    private fun color(packed: Long): Color = Color(packed.toULong())

    @JvmStatic
    fun argb(packed: Long): Int = color(packed).toArgb()

    /** Material's Text; a size of 0 and an alignment of 0 are Text's defaults. */
    @JvmStatic
    @Composable
    fun text(text: String, modifier: Modifier, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        textAlign: Int, overflow: Int, maxLines: Int) {
        // A maxLines of 0 or below lifts the line limit, and any overflow code but 2 clips.
        Text(
            text, modifier, color(color), if (fontSize == 0L) TextUnit.Unspecified else fontSize.toInt().sp,
            fontWeight = fontWeight, fontFamily = fontFamily,
            textAlign = when (textAlign) {
                1 -> TextAlign.Left
                2 -> TextAlign.Right
                3 -> TextAlign.Center
                4 -> TextAlign.Justify
                5 -> TextAlign.Start
                6 -> TextAlign.End
                else -> null
            },
            overflow = if (overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
            maxLines = if (maxLines <= 0) Int.MAX_VALUE else maxLines,
        )
    }

    /** An icon tinted with [tint]. */
    @JvmStatic
    @Composable
    fun icon(icon: NF, description: String?, modifier: Modifier, tint: Long) {
        // The tint takes the image's shape and paints it in one colour, since Compose's tint
        // filter blends with SrcIn by default.
        Image(icon.value, description, modifier, colorFilter = ColorFilter.tint(color(tint)))
    }

    /**
     * The casting title's seek bar, which no file holds: the played part of a track and the
     * position and duration; a tap on the track seeks the device there ([onSeekTo], in ms).
     */
    @JvmStatic
    @Composable
    fun seekBar(position: Long, duration: Long, onSeekTo: (Any?) -> Unit) {
        // Example: position 30000 of duration 120000 gives 0.25. A zero or negative duration gives
        // 0, and a position past the end is held at 1.
        val fraction = if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f
        Column(Modifier.fillMaxWidth()) {
            Box(
                Modifier.fillMaxWidth().height(16.dp).pointerInput(duration, onSeekTo) {
                    // The pointer block restarts when duration or onSeekTo change, so taps map
                    // against current values. A tap 40% across a 200000 ms track seeks to 80000.
                    detectTapGestures { offset ->
                        if (duration > 0) onSeekTo((offset.x / size.width).coerceIn(0f, 1f).times(duration).toLong())
                    }
                },
                contentAlignment = Alignment.CenterStart,
            ) {
                Box(Modifier.fillMaxWidth().height(4.dp).background(Color.White.copy(alpha = 0.3f)))
                // Drawn after the dim full-width track, so the played part covers it from the
                // start edge.
                Box(Modifier.fillMaxWidth(fraction).height(4.dp).background(Color.White))
            }
            Row(Modifier.fillMaxWidth().padding(top = 2.dp)) {
                // The weight pushes the duration label to the far edge.
                Text(clock(position), color = Color.White, fontSize = 12.sp, modifier = Modifier.weight(1f))
                Text(clock(duration), color = Color.White, fontSize = 12.sp)
            }
        }
    }

    private fun clock(ms: Long): String {
        // Negative times show as 0:00. Under an hour the format is m:ss, so 75000 ms gives 1:15.
        // From an hour up it is h:mm:ss, so 3725000 ms gives 1:02:05.
        val s = (ms / 1000).coerceAtLeast(0)
        return if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%d:%02d".format(s / 60, s % 60)
    }
}
