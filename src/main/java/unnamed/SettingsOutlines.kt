package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The decompiled screens' layout modifiers (Compose's padding, width and clickable), with dp as plain floats. */
object LayoutOutlines {
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic
    fun widthMax(modifier: Modifier, max: Float): Modifier = modifier.widthIn(max = max.dp)

    @JvmStatic
    fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
}

/** A clickable modifier, as AccountSettingsContent's back arrow takes it (the other slots are defaults). */
object LocalColorScheme {
    @JvmStatic
    fun provide(modifier: Modifier, onClick: () -> Unit, a: Any?, b: Any?, c: Any?, d: Any?, defaults: Int): Modifier =
        modifier.clickable(onClick = onClick)
}

/** A text size in sp, as the decompiled screens pass it to ComposeUiTextModifier.text. */
object FloatStateFactory {
    @JvmStatic
    fun toSp(value: Int): Long = value.toLong()
}

/** The weight and family of the settings title and its paragraphs. */
object TextDefaults {
    @JvmField
    val overflow: FontWeight = FontWeight.Bold
}

object TextStyleDefaults {
    @JvmField
    val titleStyle: FontFamily = FontFamily.Default

    @JvmField
    val baseParagraphStyle: FontFamily = FontFamily.Default
}

/** The app's colours that the settings rows use, packed as Compose packs a Color. */
class AppColors(@JvmField val titleColor: Long, @JvmField val secondaryColor: Long)

/** The arrangement that a row starts from (RowLayout.measurePolicy's). */
object Arrangements {
    @JvmField
    val START: Arrangement.Horizontal = Arrangement.Start
}

object ComposeLayoutHelper {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
