/*
 * Cancellation exception reused through one shared instance; fillInStackTrace does not capture the
 * stack and installs AppUiUtilsKt.emptyTraces instead.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/** Lightweight cancellation exception without a captured stack trace. */
public final class LightweightCancellationException extends CancellationException {
    public static final LightweightCancellationException INSTANCE = new LightweightCancellationException();
    
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(AppUiUtilsKt.emptyTraces);
        // Returning this without calling super skips the stack walk that Throwable would normally
        // do.
        return this;
    }
}
