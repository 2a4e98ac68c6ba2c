/*
 * Coroutine exception handler that drops every failure passed to handleException, so nothing is
 * logged or rethrown; the caller chooses the context key it registers under.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FailureHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Failures are deliberately ignored.
    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
    }

    public FailureHandler(CoroutineContext.Key coroutineKey) {
        super(coroutineKey);
    }
}
