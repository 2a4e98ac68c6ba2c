/*
 * Saved state for a suspended kX.m call; n stores the result, sets the top bit of label and calls
 * kX.m again with this object.
 */
package unnamed;

public final class FlowEmitContinuation extends Xm {
    public ja0 emitter;
    public K6 collector;
    public Q6 sharedState;
    public XA callback;
    public Object result;
    public int label;

    public FlowEmitContinuation(Vm completion) {
        super(completion);
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return kX.m(null, null, 0L, null, this);
    }
}
