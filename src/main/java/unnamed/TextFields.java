/*
 * Hands a text field call to RemoteComposeCalls.basicTextField, passing the style,
 * keyboard-options and cursor-brush holders on as objects. The only member is this static method,
 * since the constructor is private.
 */
package unnamed;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** Foundation's BasicTextField under the name that RemoteUiComponents calls it by, with its style holders. */
public final class TextFields {
    private TextFields() {
    }

    public static void basicField(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
            TextStyleSpec style, KeyboardOptionsSpec keyboardOptions, KeyboardActions keyboardActions, boolean singleLine,
            int maxLines, int minLines, Object visualTransformation, Object onTextLayout, Object interactionSource,
            SolidBrush cursorBrush, Function3 decorationBox, Composer composer, int changed, int changed1, int defaults) {
        // The changed, changed1 and defaults masks go through as received, so the forwarded
        // arguments must stay in the order that basicTextField reads those masks against.
        RemoteComposeCalls.basicTextField(value, onValueChange, modifier, enabled, readOnly, style, keyboardOptions, keyboardActions,
                singleLine, maxLines, minLines, cursorBrush, decorationBox, composer, changed, changed1, defaults);
    }
}
