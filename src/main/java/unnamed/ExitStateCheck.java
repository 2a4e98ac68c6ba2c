/*
 * A callback that answers a yes/no question about a StateHolder, chosen by mode. Mode 0 is true
 * only when both the current and target states are PostExit; any other mode reports isRunning.
 */
package unnamed;

public final class ExitStateCheck extends LiteEnum implements Callback {

    public final int mode;
    public final StateHolder state;

    public ExitStateCheck(StateHolder stateObserver, int mode) {
        super(0);
        this.mode = mode;
        this.state = stateObserver;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                StateHolder stateObserver = this.state;
                ExitState exitState = ExitState.PostExit;
                return stateObserver.getCurrentState() == exitState && stateObserver.targetState.getValue() == exitState;
            default:
                return this.state.isRunning();
        }
    }
}
