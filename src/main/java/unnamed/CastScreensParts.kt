package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// CastScreens' app pieces that no file holds: the theme it reads its colours and clickable from,
// and the glyph icon of its play button.

/** The app's theme as CastScreens reads it: its colours (AppColors) and a clickable. */
object AppTheme {
    @JvmField
    val LocalColors: ProvidableCompositionLocal<AppColors> = AppColorsKt.LocalColorScheme

    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit, a: Any?, b: Any?, c: Any?, d: Any?, defaults: Int): Modifier =
        modifier.clickable(onClick = onClick)
}

/** The glyphs that GlyphIcon draws. */
enum class Glyph(val symbol: String) {
    PLAY("▶"),
    PAUSE("❚❚"),
}

/** A glyph of [size] in [color] (a plain text symbol). */
object GlyphIcon {
    @JvmStatic
    @Composable
    fun render(glyph: Glyph, color: Long, size: Float, modifier: Modifier?) {
        Box((modifier ?: Modifier).size(size.dp), contentAlignment = Alignment.Center) {
            Text(glyph.symbol, color = Color(color.toULong()), fontSize = (size * 0.7f).sp)
        }
    }
}
