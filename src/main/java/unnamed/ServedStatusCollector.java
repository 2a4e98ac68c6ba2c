package unnamed;

public final class ServedStatusCollector extends SuspendLambda implements Function2 {
    public final FrameLock frameLock;

    public ServedStatusCollector(FrameLock frameLock, Continuation continuation) {
        super(2, continuation);
        this.frameLock = frameLock;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ServedStatusCollector servedStatusCollector = (ServedStatusCollector) create((Continuation) obj2, scope);
        Unit unit = Unit.INSTANCE;
        servedStatusCollector.invokeSuspend(unit);
        return unit;
    }

    @Override // unnamed.Continuation2
    public final Continuation create(Continuation continuation, Object obj) {
        return new ServedStatusCollector(this.frameLock, continuation);
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        AppUiUtilsKt.throwIfFailure(obj);
        FrameLock frameLock = this.frameLock;
        if (frameLock.finished) {
            return Unit.INSTANCE;
        }
        frameLock.finished = true;
        ((PendingResult) frameLock.result).complete(((PresenceClient) frameLock.client).served.getValue() != null ? ServeOutcome.SERVED : ServeOutcome.FAILED);
        return Unit.INSTANCE;
    }
}
