/*
 * Coroutine block that calls a ClickAction's run method once. invoke builds a fresh instance
 * through create, bound to the given continuation, and then drives it at once with Unit.
 */
package unnamed;

public final class DelegateRunContinuation extends SuspendLambda2 implements Function2 {
    public final ClickAction delegate;

    public DelegateRunContinuation(ClickAction delegate, Continuation2 continuation) {
        super(2, continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object mock, Object continuation)
    {
        DelegateRunContinuation next = (DelegateRunContinuation) create((Continuation2) continuation, (CoroutineScope) mock);
        next.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // The incoming result goes through CoroutineUtils.throwIfFailure first, so the delegate
        // runs only if that call returns.
        CoroutineUtils.throwIfFailure(result);
        delegate.run();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2 create(Continuation2 vararg_action, Object injection) {
        return new DelegateRunContinuation(this.delegate, vararg_action);
    }
}
