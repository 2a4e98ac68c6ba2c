package unnamed;

import androidx.compose.runtime.MutableState;

/** AccountPickerKt's focus handler: puts the focus flag handed to it into its state, as Consumer2 does. */
public final class ValueSetter extends Consumer2 {
    public ValueSetter(int kind, MutableState state) {
        super(kind, state);
    }
}
