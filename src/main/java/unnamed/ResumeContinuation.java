/*
 * Holds the suspended state of NestedScrollDispatcher.dispatchPreFling. On resume it stores the
 * result, sets the sign bit of label, and calls dispatchPreFling again with 0 and this
 * continuation.
 */
package unnamed;

public final class ResumeContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final NestedScrollDispatcher owner;

    public ResumeContinuation(NestedScrollDispatcher nestedScrollDispatcher, Continuation2 continuation2) {
        super(continuation2);
        this.owner = nestedScrollDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.dispatchPreFling(0L, this);
    }
}
