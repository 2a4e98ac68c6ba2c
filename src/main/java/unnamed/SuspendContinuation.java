/*
 * Suspension frame for PlayerCacheConfig.execute that keeps the block, pending value and collector
 * across a suspension, with label marking the resume point.
 */
package unnamed;

public final class SuspendContinuation extends Continuation2 {
    public Function2 block;
    public PendingValue pending;
    public Collector collector;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        // Setting the sign bit of label marks a resumption. The null arguments are replaced by the
        // state saved in this frame.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PlayerCacheConfig.execute(null, null, this);
    }

    public SuspendContinuation(Continuation completion) {
        super(completion);
    }
}
