/*
 * A suspend lambda that calls FrameLock.acquire with the stored state, flags and key. It completes
 * with Unit once that call returns, or once it resumes if the call suspended. create copies the
 * three values into a fresh instance and does not keep the scope argument.
 */
package unnamed

class ResourceCoroutine(@JvmField val state: FrameLock, @JvmField val flags: Int, @JvmField val key: String, completion: Continuation?) : SuspendLambda(2, completion), Function2
{
    @JvmField
    var label = 0

    override operator fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        return (create(o1 as Continuation?, scope) as ResourceCoroutine).invokeSuspend(Unit.INSTANCE)
    }

    override fun create(completion: Continuation?, o: Any?): Continuation {
        val flags = this.flags
        val key = this.key
        return ResourceCoroutine(state, flags, key, completion)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val suspended: CoroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                CoroutineUtils.throwOnFailure(o)
                val lock = state
                val i3 = this.flags
                val str = this.key
                // label is set to 1 first, so a resume lands in the branch that only checks o for
                // failure.
                label = 1
                // If acquire finishes without suspending, control falls through to the Unit return
                // below.
                if (FrameLock.acquire(lock, i3, str, this) == suspended) {
                    return suspended
                }
            }

            1 -> {
                CoroutineUtils.throwOnFailure(o)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit.INSTANCE
    }
}
