/*
 * Calls refresh on a stored Refreshable inside a coroutine. invoke builds a fresh copy bound to
 * the given continuation through create and runs its body at once. The body first calls
 * Result.throwOnFailure, so a failed resume value is thrown and refresh is skipped.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TrackRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Refreshable refreshable;

    public TrackRefreshAction(Refreshable refreshable, Continuation continuation) {
        super(2, continuation);
        this.refreshable = refreshable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        TrackRefreshAction trackRefreshAction = (TrackRefreshAction) create((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        trackRefreshAction.invokeSuspend(unit);
        return unit;
    }

    public final Continuation create(Continuation continuation, Object obj) {
        // Only the Refreshable is carried over; the scope argument is ignored.
        return new TrackRefreshAction(this.refreshable, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.refreshable.refresh();
        return Unit.INSTANCE;
    }
}
