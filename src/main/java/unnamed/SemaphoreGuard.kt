/*
 * Runs the parser on the IO dispatcher while holding a permit of the shared semaphore, which caps
 * how many parses run at once.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import okhttp3.ResponseBody

class SemaphoreGuard(val body: ResponseBody,
        val parser: BodyParser,
        val permits: Semaphore,
        val maxPermits: Int,) {
    suspend fun invoke(): ParsedBody {
        permits.acquire()
        try {
            return runInterruptible(Dispatchers.IO) {
                parser.parse(body, maxPermits)
            }
        } finally {
            // Sits in finally, so a parse that fails or is cancelled still returns its permit.
            permits.release()
        }
    }
}
