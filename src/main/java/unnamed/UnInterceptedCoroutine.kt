package unnamed

// Invokes the block with its receiver; it may only be started once.
internal class UnInterceptedCoroutine<R, T>(
    private val block: suspend R.() -> T,
    private val receiver: R,
) {
    private var label = 0

    suspend fun run(): T {
        // A second run throws IllegalStateException, even if the first call threw.
        check(label == 0) { "This coroutine had already completed" }
        label = 1
        return block(receiver)
    }
}
