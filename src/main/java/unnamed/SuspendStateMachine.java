/*
 * Continuation object for a suspending Ft.f call: on resume it stores the result, sets the sign
 * bit of label to mark re-entry, and calls Ft.f again with itself.
 */
package unnamed;

public final class SuspendStateMachine extends Xm {
    public XA channel;
    public lm0 flow;
    public t00 collector;
    public lm0 mutex;
    public ia0 state;
    public int label;
    public Object result;

    public SuspendStateMachine(Vm continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Ft.f(null, 0L, null, this);
    }
}
