package unnamed;

/**
 * Error callback registered under a coroutine key. Every reported failure is dropped without being
 * logged or rethrown.
 */
public final class FailureHandler extends KeyedElement implements ErrorCallback {
    // Failures are deliberately ignored.
    @Override
    public final void onFailure(CoroutineContext coroutineContext, Throwable th) {
    }

    public FailureHandler(CoroutineKey coroutineKey) {
        super(coroutineKey);
    }
}
