package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/** Flips a captured boolean state (the update banner's "dismissed"). */
public final class ToggleFlagCallback implements Callback {
    private final MutableState<Boolean> flag;

    public ToggleFlagCallback(int kind, MutableState<Boolean> flag) {
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        flag.setValue(!flag.getValue());
        return Unit.INSTANCE;
    }
}
