/*
 * Immutable record of how a continuation finished: a result plus an optional cancel handler,
 * cancellation callback, idempotent-resume token and cancellation cause. Equality, hashing and
 * text form cover all five fields. The second constructor and copy$default take an int bit mask
 * that picks which arguments are replaced by null or by the source instance's values.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompletedContinuation {
    public final Throwable cancelCause;
    public final CancelHandler cancelHandler;
    public final Object idempotentResume;
    public final ValueChangeHandler onCancellation;
    public final Object result;

    public CompletedContinuation(Object obj, CancelHandler cancelHandler, ValueChangeHandler valueChangeHandler, Object obj2, Throwable th) {
        this.result = obj;
        this.cancelHandler = cancelHandler;
        this.onCancellation = valueChangeHandler;
        this.idempotentResume = obj2;
        this.cancelCause = th;
    }

    /**
     * Bit 2 drops the handler to null, bit 4 drops the callback and bit 16 drops the exception,
     * while idempotentResume is always null here; for example i = 6 keeps only the result and the
     * cancellation exception.
     */
    public CompletedContinuation(Object obj, CancelHandler cancelHandler, ValueChangeHandler valueChangeHandler, CancellationException cancellationException, int i) {
        this(obj, (i & 2) != 0 ? null : cancelHandler, (i & 4) != 0 ? null : valueChangeHandler, null, (i & 16) != 0 ? null : cancellationException);
    }

    /**
     * Result, onCancellation and idempotentResume always come from the source; with i = 16 only
     * the cancel handler is replaced, and with i = 2 only the cause is replaced by the passed
     * exception, even when that exception is null.
     */
    public static CompletedContinuation copy$default(CompletedContinuation completedContinuation, CancelHandler cancelHandler, CancellationException cancellationException, int i) {
        Object obj = completedContinuation.result;
        if ((i & 2) != 0) {
            cancelHandler = completedContinuation.cancelHandler;
        }
        CancelHandler cancelHandler2 = cancelHandler;
        ValueChangeHandler valueChangeHandler = completedContinuation.onCancellation;
        Object obj2 = completedContinuation.idempotentResume;
        Throwable cause = (i & 16) != 0 ? completedContinuation.cancelCause : cancellationException;
        return new CompletedContinuation(obj, cancelHandler2, valueChangeHandler, obj2, cause);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CompletedContinuation)) {
                return false;
            }
            CompletedContinuation completedContinuation = (CompletedContinuation) obj;
            // All five fields must match pairwise, in the same set that hashCode and toString
            // cover.
            return Intrinsics.areEqual(this.result, completedContinuation.result) && Intrinsics.areEqual(this.cancelHandler, completedContinuation.cancelHandler) && Intrinsics.areEqual(this.onCancellation, completedContinuation.onCancellation) && Intrinsics.areEqual(this.idempotentResume, completedContinuation.idempotentResume) && Intrinsics.areEqual(this.cancelCause, completedContinuation.cancelCause);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.result;
        // Each null field adds 0, and the running total is multiplied by 31 before the next field,
        // so field order changes the hash.
        int iHashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        int iHashCode2 = (iHashCode + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        ValueChangeHandler valueChangeHandler = this.onCancellation;
        int iHashCode3 = (iHashCode2 + (valueChangeHandler == null ? 0 : valueChangeHandler.hashCode())) * 31;
        Object obj2 = this.idempotentResume;
        int iHashCode4 = (iHashCode3 + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Throwable th = this.cancelCause;
        return iHashCode4 + (th != null ? th.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }
}
