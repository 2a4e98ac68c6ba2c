/*
 * Suspends while valueFlow is collected into valueSource.
 */
package unnamed

class ValueAwaiter(
    private val valueFlow: TitleSource,
    private val valueSource: EmptyTag,
) {
    suspend fun await() {
        valueFlow.collect(valueSource)
    }
}
