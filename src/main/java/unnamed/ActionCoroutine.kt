/*
 * Returns the loader's execute result for the request, passing 1.
 */
package unnamed

internal suspend fun runActionCoroutine(coroutineScope: ImageLoader, coroutineContext: ImageRequest): Any? = coroutineScope.execute(coroutineContext, 1)
