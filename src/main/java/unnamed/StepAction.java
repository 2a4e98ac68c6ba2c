/*
 * ClickAction that wraps another action and a boolean MutableState, with step choosing the
 * behavior. Steps 0, 1 and 2 all reset the flag to false and then run the delegate. Any other step
 * acts as a two-press guard: while the flag is false a call only sets it true. Once the flag is
 * true, each call runs the delegate, and that path never clears it.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class StepAction implements ClickAction {
    public final ClickAction delegate;
    public final int step;

    public final MutableState flag;

    public StepAction(ClickAction action, MutableState tracked_size, int step) {
        this.delegate = action;
        this.flag = tracked_size;
        this.step = step;
    }

    @Override
    public Object execute() {
        switch (step) {
            case 0: {
                flag.setValue(Boolean.FALSE);
                delegate.run();
                return Unit.INSTANCE;
            }
            case 1: {
                flag.setValue(Boolean.FALSE);
                delegate.run();
                return Unit.INSTANCE;
            }
            case 2: {
                flag.setValue(Boolean.FALSE);
                delegate.run();
                return Unit.INSTANCE;
            }
            default: {
                // The state's value is unboxed to boolean, so it must hold a non-null Boolean.
                boolean watchdog_state = (boolean) flag.getValue();
                MutableState mutableState = this.flag;
                if (watchdog_state) {
                    delegate.run();
                } else  mutableState.setValue(true);
                return Unit.INSTANCE;
            }
        }
    }
}
