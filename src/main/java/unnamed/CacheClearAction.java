/*
 * Runs a stored callback once inside a coroutine. invoke builds a fresh copy bound to the given
 * continuation through create, which ignores the scope argument, and then runs that copy's body at
 * once.
 */
package unnamed;

public final class CacheClearAction extends SuspendLambda implements Function2 {
    public final Callback callback;

    public CacheClearAction(Callback callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        CacheClearAction cacheClearAction = (CacheClearAction) create((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        cacheClearAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new CacheClearAction(this.callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes through throwIfFailure first, so if that call throws, the
        // callback is skipped.
        AppUiUtilsKt.throwIfFailure(obj);
        this.callback.call();
        return Unit.INSTANCE;
    }
}
