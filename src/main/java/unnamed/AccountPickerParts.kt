package unnamed

import androidx.compose.foundation.border
import androidx.compose.runtime.Composer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norlemex.tv.catalog.Profile

// Compose's calls under the names that AccountPickerKt (the profile picker, compiled Compose output
// in Java) uses, each handing on to the real one; and the picker's pick action.

/** Modifier.clip. */
object DrawModifiers {
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

/** Modifier.border with its width in dp and a packed colour. */
object BorderModifiers {
    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)
}

/** A modifier materialized for a node that is emitted by hand (ComposeLayoutHelper). */
object ComposedModifiers {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = ComposeLayoutHelper.materialize(composer, modifier)
}

/** Material's Text (TextComposables.text). */
object TextKt {
    @JvmStatic
    fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = TextComposables.text(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults,
    )
}

/** The picker title's weight. */
object TextOverflowMode {
    @JvmField
    val titleWeight: FontWeight = FontWeight.Bold
}

/**
 * Whether the app runs as a TV: the profile picker lays out wider (larger avatars and title) on one.
 * SettingsContentLambda reads it too. MainContent provides it.
 */
object TvLocals {
    @JvmField
    val LocalIsTv = staticCompositionLocalOf { false }
}

/** A profile's pick in the picker: hands the profile to the picker's [onSelect]. */
class ProfileSelectAction(private val onSelect: (Any?) -> Unit, private val profile: Profile) : Callback {
    override fun call(): Any {
        onSelect(profile)
        return Unit
    }
}
