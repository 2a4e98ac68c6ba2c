/*
 * Trims the given cache once with its cleanup policy on each run.
 */
package unnamed

class CacheCleanup(
    private val cache: Cache,
    private val cleaner: CleanupPolicy
) {
    suspend fun run() {
        CacheTrimmer.trim(cache, cleaner)
    }
}
