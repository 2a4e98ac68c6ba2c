/*
 * Asks the semantics node's scrollBy action to scroll vertically by radius, and returns the y
 * distance actually consumed in the unreversed direction.
 */
package unnamed

class RandomOffsetCoroutine(private val quake: SemanticsHolder, private val radius: Float) {
    suspend fun run(): Float {
        val config = quake.node.config
        @Suppress("UNCHECKED_CAST")
        val scrollBy = config.values[SemanticsActionKeys.scrollBy] as (suspend (PackedOffset) -> PackedOffset)?
            ?: RuntimeSupport.fail("Required value was null.")
        // On a reversed axis both the request and the consumed amount are flipped.
        val reverse = (quake.node.config.getOrThrow(SemanticsPropertyKeys.scrollRange) as ScrollRange).reverse
        // With radius 10 and reverse set, the request is y = -10; if -10 is consumed, run returns
        // 10.
        val consumed = scrollBy(PackedOffset(CoreSupport.packFloats(0f, if (reverse) -radius else radius)))
        val y = consumed.y
        return if (reverse) -y else y
    }
}
