/*
 * Reads a byte count on the IO dispatcher and, if it is positive, converts it to whole megabytes.
 */
package unnamed

import kotlinx.coroutines.Dispatchers

class MemoryBudgetCheck(private val sizeSource: SizeSource) {
    suspend fun check() {
        val bytes = AppHelpers.undispatchedWithContext(Dispatchers.IO, SizeQuery(sizeSource, null)) as Number
        val longValue = bytes.toLong()
        if (longValue > 0L) {
            // Both divisions truncate, so 3,000,000 bytes gives 2.
            val mb = longValue / 1024L / 1024L
        }
    }
}
