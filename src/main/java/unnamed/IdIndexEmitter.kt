package unnamed

/**
 * Yields every id held by [source]: first the ids of its array, then one id per set bit
 * of its lower and upper 64-bit masks, counted from its base offset.
 */
internal class IdIndexEmitter(
    private val source: Qi0,
) {
    /**
     * Ids from the array come first. Then bit i of b yields f + i, and bit i of a yields f + 64 +
     * i. For example, bit 3 of a gives f + 67.
     */
    suspend fun emit(collector: Ig0) {
        source.g?.forEach { value ->
            collector.b(value)
        }
        if (source.b != 0L) {
            for (i in 0 until 64) {
                if (source.b and (1L shl i) != 0L) {
                    collector.b(source.f + i)
                }
            }
        }
        if (source.a != 0L) {
            for (i in 0 until 64) {
                if (source.a and (1L shl i) != 0L) {
                    collector.b(source.f + 64 + i)
                }
            }
        }
    }
}
