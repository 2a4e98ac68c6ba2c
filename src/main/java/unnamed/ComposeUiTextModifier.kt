/*
 * The file-level JvmName makes this function callable from Java as ComposeUiTextModifier.text. It
 * adapts packed, nullable and zero-defaulted arguments to Material's Text. A zero colour, size or
 * line height becomes Unspecified, a null modifier becomes the bare Modifier, and a null style
 * falls back to the current LocalTextStyle.
 */
@file:JvmName("ComposeUiTextModifier")

package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Material's Text as the decompiled screens call it (ComposeUiTextModifier.text): its parameters in Text's
 * order, the colour packed as a Color and the size in sp (FloatStateFactory.toSp); 0 means unset.
 */
@Composable
fun text(
    text: String,
    modifier: Modifier? = null,
    color: Long = 0L,
    fontSize: Long = 0L,
    fontStyle: Any? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: Long = 0L,
    textDecoration: Any? = null,
    textAlign: Any? = null,
    lineHeight: Long = 0L,
    overflow: Int = 0,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: Any? = null,
    style: TextStyle? = null,
) {
    // A fontSize of 14 becomes 14.sp, and a fontSize of 0 leaves the size to the style. textAlign
    // and onTextLayout arrive as Any?, so a value of another type becomes null through the safe
    // cast and Text keeps its default.
    Text(
        text,
        modifier ?: Modifier,
        color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
        fontSize = if (fontSize == 0L) TextUnit.Unspecified else fontSize.toInt().sp,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign as? TextAlign,
        lineHeight = if (lineHeight == 0L) TextUnit.Unspecified else lineHeight.toInt().sp,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = @Suppress("UNCHECKED_CAST") (onTextLayout as? (TextLayoutResult) -> Unit),
        style = style ?: LocalTextStyle.current,
    )
}
