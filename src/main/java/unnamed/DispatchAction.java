/*
 * Defers one call: invoke passes the stored Scope2 argument to the stored handler and returns
 * Unit. The kind value selects a switch branch, but both branches make the same call, so every
 * kind behaves alike.
 */
package unnamed;

public final class DispatchAction implements Callback {
    public final ValueChangeHandler action;
    public final Scope2 argument;
    public final int kind;

    public DispatchAction(ValueChangeHandler value, Scope2 scope2, int value2) {
        this.kind = value2;
        this.action = value;
        this.argument = scope2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                this.action.invoke(argument);
                return Unit.INSTANCE;
            }
            default: {
                this.action.invoke(argument);
                return Unit.INSTANCE;
            }
        }
    }
}
