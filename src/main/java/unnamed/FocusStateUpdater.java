/*
 * Serves as a button's focus callback. Each FocusState it receives is reduced to one Boolean in
 * the shared focused state, and run only returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Writes a button's focus into its focused state (the focus callback of LocalColorScheme.clickable). */
public final class FocusStateUpdater implements Callback, Function1<FocusState, Object> {
    private final int kind;
    private final MutableState focused;

    public FocusStateUpdater(int kind, MutableState focused) {
        this.kind = kind;
        this.focused = focused;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(FocusState state) {
        // Only isFocused is kept, so a focused child of the button still counts as unfocused here.
        focused.setValue(state.isFocused());
        return Unit.INSTANCE;
    }

    @Override
    public Object run() {
        return Unit.INSTANCE;
    }
}
