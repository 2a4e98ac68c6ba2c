/*
 * One-shot coroutine body that settles a FrameLock's result. If the lock is not yet finished, it
 * marks it finished and completes the result with SERVED when the client's served value is
 * non-null, or FAILED when it is null. invoke builds a fresh instance bound to the same FrameLock
 * and runs it straight through.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;

public final class ServedStatusCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FrameLock frameLock;

    public ServedStatusCollector(FrameLock frameLock, Continuation continuation) {
        super(2, continuation);
        this.frameLock = frameLock;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // create takes the continuation first and does not use the scope argument.
        ServedStatusCollector servedStatusCollector = (ServedStatusCollector) create((Continuation) obj2, scope);
        Unit unit = Unit.INSTANCE;
        servedStatusCollector.invokeSuspend(unit);
        return unit;
    }

    public final Continuation create(Continuation continuation, Object obj) {
        return new ServedStatusCollector(this.frameLock, continuation);
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        FrameLock frameLock = this.frameLock;
        // The finished flag makes completion happen at most once per FrameLock, so a later run
        // leaves the result untouched.
        if (frameLock.finished) {
            return Unit.INSTANCE;
        }
        frameLock.finished = true;
        ((CompletableDeferred) frameLock.result).complete(((PresenceClient) frameLock.client).served.getValue() != null ? ServeOutcome.SERVED : ServeOutcome.FAILED);
        return Unit.INSTANCE;
    }
}
