/*
 * Resumes a suspended dispatchPostFling call on the delegate: invokeSuspend stores the resumed
 * value in result, sets the top bit of labelBits and re-enters dispatchPostFling with itself.
 */
package unnamed;

public final class ResultContinuation extends Continuation2 {
    public final NestedScrollDispatcher delegate;
    public int labelBits;
    public Object result;

    public ResultContinuation(NestedScrollDispatcher nestedScrollDispatcher, Continuation2 continuation2) {
        super(continuation2);
        this.delegate = nestedScrollDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.delegate.dispatchPostFling(0L, 0L, this);
    }
}
