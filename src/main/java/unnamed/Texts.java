/*
 * Unwraps the app's font holders and passes everything else unchanged to TextComposables.text,
 * which in turn reaches ComposeUiTextModifier.text. The changed and defaults masks are passed on
 * exactly as received.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

/** Material's Text (TextComposables.text) under the name that RemoteUiComponents calls it by, with its font holders. */
public final class Texts {
    private Texts() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontStyle, FontWeightSpec fontWeight,
            FontFamilySpec fontFamily, long letterSpacing, Object textDecoration, Object textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Object onTextLayout, TextStyle style, Composer composer,
            int changed, int changed1, int defaults) {
        // A null holder passes null; otherwise its value field is passed, so callers need not
        // build a FontWeight or FontFamily themselves.
        TextComposables.text(text, modifier, color, fontSize, fontStyle, fontWeight == null ? null : fontWeight.value,
                fontFamily == null ? null : fontFamily.value, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
                softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults);
    }
}
