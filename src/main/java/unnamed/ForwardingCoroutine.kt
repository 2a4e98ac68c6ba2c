/*
 * A two-argument suspend lambda that runs block with the collector wrapped in a ContextCollector.
 * That wrapper is bound to the coroutine context of the scope the lambda starts in. invoke goes
 * through create, which copies block and collector into a new instance and stores the scope.
 * invokeSuspend reads that scope at label 0, and if block suspends, it finishes at label 1 on
 * resume.
 */
package unnamed

class ForwardingCoroutine(@JvmField val block: Function2, @JvmField val collector: ValueCollector, completion: Continuation?) : SuspendLambda(2, completion), Function2
{
    @JvmField
    var label = 0
    @JvmField
    var scope: Any? = null

    override fun create(completion: Continuation?, scope: Any?): Continuation
    {
        val coroutine = ForwardingCoroutine(block, collector, completion)
        coroutine.scope = scope
        return coroutine
    }

    override operator fun invoke(o: Any?, o1: Any?): Any? {
        val coroutineScope = o as CoroutineScope
        return (create(o1 as Continuation?, coroutineScope) as ForwardingCoroutine).invokeSuspend(Unit.INSTANCE)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        val label: Int = this.label
        // A nonzero label means block already ran and suspended, so the resumed value is only
        // checked for failure.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CoroutineUtils.throwOnFailure(o)
        } else {
            CoroutineUtils.throwOnFailure(o)
            val coroutineScope = this.scope as CoroutineScope
            val wrapped = ContextCollector(collector, coroutineScope.getCoroutineContext())
            // label becomes 1 before block runs, so a resume never starts block a second time.
            this.label = 1
            if (block.invoke(wrapped, this) == suspended) {
                return suspended
            }
        }
        return Unit.INSTANCE
    }
}
