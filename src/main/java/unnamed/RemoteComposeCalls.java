/*
 * Static bridges call Compose's collectAsState, LazyColumn and BasicTextField through their
 * compiled signatures, passing the caller's Composer and flag ints straight through. Slots the
 * caller does not supply are filled with null or false, and wrapper arguments are unwrapped
 * through their value field.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Compose's own composables that the remote screen's shrunk names (StateFactory.collectAsState,
 * FloatStateFactory.lazyList, TextFields.basicField) stand for, called as compiled Compose calls
 * them, with the composer and the changed and default flags handed on.
 */
public final class RemoteComposeCalls {
    private RemoteComposeCalls() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static State collectAsState(StateFlow flow, Composer composer) {
        // The default mask 1 makes the coroutine context, passed here as null, take its default
        // value, so the null itself is never used.
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void lazyColumn(Modifier modifier, Arrangement.Vertical arrangement, Function1 content, Composer composer, int changed, int defaults) {
        // Only modifier, arrangement and content come from the caller; the nulls and falses fill
        // the other parameters and get their real defaults only where the caller's defaults mask
        // marks them.
        LazyDslKt.LazyColumn(modifier, null, null, false, arrangement, null, null, false, content, composer, changed, defaults);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void basicTextField(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
            TextStyleSpec style, KeyboardOptionsSpec keyboardOptions, androidx.compose.foundation.text.KeyboardActions keyboardActions,
            boolean singleLine, int maxLines, int minLines, SolidBrush cursorBrush, Function3 decorationBox, Composer composer,
            int changed, int changed1, int defaults) {
        // Style, keyboard options and cursor brush are unwrapped from their holders, and changed
        // and changed1 carry the flags for this long parameter list.
        BasicTextFieldKt.BasicTextField(value, onValueChange, modifier, enabled, readOnly, style.value, keyboardOptions.value,
                keyboardActions, singleLine, maxLines, minLines, null, null, null, cursorBrush.value, decorationBox, composer,
                changed, changed1, defaults);
    }
}
