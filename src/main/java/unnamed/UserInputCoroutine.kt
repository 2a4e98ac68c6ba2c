/*
 * A suspend lambda that runs a ScrollByBlock built from delayMillis inside
 * state.scrollable.mutate, using UserInputMode.UserInput. It completes with Unit when mutate
 * returns, or after a resume if mutate suspended. create copies state and delayMillis into a fresh
 * instance and does not keep the scope.
 */
package unnamed

class UserInputCoroutine(@JvmField val state: ScrollHost, @JvmField val delayMillis: Long, completion: Continuation?) : SuspendLambda(2, completion), Function2
{
    @JvmField
    var label = 0

    override fun create(completion: Continuation?, o: Any?): Continuation {
        val coroutine = UserInputCoroutine(state, delayMillis, completion)
        return coroutine
    }

    override operator fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        return (create(o1 as Continuation?, scope) as UserInputCoroutine).invokeSuspend(Unit.INSTANCE)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val suspended: CoroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED
        val i = this.label
        if (i != 0) {
            if (i != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CoroutineUtils.throwOnFailure(o)
        } else {
            CoroutineUtils.throwOnFailure(o)
            val scrollable = state.scrollable
            val mode = UserInputMode.UserInput
            // A new block is created on each start, so no scroll state carries over between runs.
            val block = ScrollByBlock(delayMillis, null)
            // label becomes 1 before mutate, so a resume only checks the result for failure and
            // finishes.
            this.label = 1
            if (scrollable.mutate(mode, block, this) == suspended) {
                return suspended
            }
        }
        return Unit.INSTANCE
    }
}
