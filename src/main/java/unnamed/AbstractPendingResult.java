/*
 * Base for a pending result whose work runs against a shared ApiClientState. A subclass supplies
 * runOperation; finishPending calls it while holding the client state's lock and turns an
 * OperationException into a failed StatusResult. createFailedResult builds the failure value from
 * a Status, and getApiResult creates one ResultWrapper on first use and returns that same wrapper
 * on later calls.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractPendingResult extends BasePendingResult {
    public final ApiClientState builder;
    /**
     * When true, finishPending skips its pass over the client state's pending callbacks and
     * listeners and goes straight to the operation.
     */
    public final boolean requiresCleanup;
    /**
     * Stays null until getApiResult first runs, then holds the wrapper that every later call
     * returns.
     */
    public ResultWrapper resultCallback;

    public AbstractPendingResult(ApiClientState clientState, boolean skipListeners) {
        super();
        this.builder = clientState;
        this.requiresCleanup = skipListeners;
    }

    @Override
    public final ApiResult createFailedResult(Status status) {
        return new StatusResult(status, 1);
    }

    public abstract void runOperation() throws OperationException;

    public final void finishPending() {
        if (!this.requiresCleanup) {
            ApiClientState clientState = this.builder;
            Iterator it = clientState.pendingCallbacks.iterator();
            if (it.hasNext()) {
                it.next().getClass();
                throw new ClassCastException();
            }
            // Calls getClass on each listener, so a null entry throws NullPointerException before
            // the operation runs.
            for (StateListener listener : (CopyOnWriteArrayList<StateListener>) clientState.listeners) {
                listener.getClass();
            }
        }
        try {
            // Holding the client state's lock means runOperation never overlaps other code that
            // locks the same object.
            synchronized (this.builder.lock) {
                runOperation();
            }
        } catch (OperationException e) {
            // The failure becomes a result, so waiters get a status instead of the exception
            // escaping finishPending.
            Status status = new Status(2100, null, null, null);
            setResult(new StatusResult(status, 1));
        }
    }

    public final ResultProvider getApiResult() {
        if (this.resultCallback == null) {
            this.resultCallback = new ResultWrapper(11, this);
        }
        return this.resultCallback;
    }
}
