package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A change handler that puts the value handed to it into a captured state (a focus flag, the update's state). */
public class Consumer2 implements Function1<Object, Unit> {
    private final int kind;
    private final MutableState state;

    public Consumer2(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object value) {
        state.setValue(value);
        return Unit.INSTANCE;
    }
}
