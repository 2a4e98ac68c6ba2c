/*
 * Receives the coroutine context and the exception that failed inside it.
 */
package unnamed;

public interface ErrorCallback extends KeyProvider {
    void onFailure(CoroutineContext context, Throwable exception);
}
