/*
 * Coroutine block that calls execute on a Cache once. invoke creates a new instance via create
 * with the given continuation and immediately runs invokeSuspend with Unit.
 */
package unnamed;

public final class OwnerRunContinuation extends SuspendLambda2 implements Function2 {
    public final Cache owner;

    public OwnerRunContinuation(Cache owner, Continuation2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object mock, Object continuation)
    {
        OwnerRunContinuation next = (OwnerRunContinuation) create((Continuation2) continuation, (CoroutineScope) mock);
        next.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // execute is reached only if CoroutineUtils.throwIfFailure returns for the incoming
        // result.
        CoroutineUtils.throwIfFailure(result);
        owner.execute();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2 create(Continuation2 vararg_action, Object injection)
    {
        return new OwnerRunContinuation(this.owner, vararg_action);
    }
}
