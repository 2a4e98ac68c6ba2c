/*
 * A restricted suspend lambda that, in a pointer-input scope, awaits changes until one has
 * uptimeMillis at least 40 ms after that of change, then returns that item. deadline, scope and
 * label are saved in fields before each await so a resume can continue the loop. On resume, the
 * delivered item is tested first and returned at once if it meets the deadline.
 */
package unnamed

class RetryDelayCoroutine(@JvmField val change: StateItem, completion: Continuation?) : RestrictedSuspendLambda(2, completion), Function2
{
    @JvmField
    var deadline: Long = 0
    @JvmField
    var label = 0
    @JvmField
    var scope: Any? = null

    override fun create(completion: Continuation?, scope: Any?): Continuation
    {
        val coroutine = RetryDelayCoroutine(change, completion)
        coroutine.scope = scope
        return coroutine
    }

    override operator fun invoke(o: Any?, o1: Any?): Any? {
        val pointerScope = o as ProducerScope2
        return (create(o1 as Continuation?, pointerScope) as RetryDelayCoroutine).invokeSuspend(Unit.INSTANCE)
    }

    // Waits for a change that is at least 40 ms newer than the initial one.
    override fun invokeSuspend(o: Any?): Any? {
        val suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        val label: Int = this.label
        val deadline: Long
        val pointerScope: ProducerScope2
        var item: StateItem
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            deadline = this.deadline
            pointerScope = this.scope as ProducerScope2
            CoroutineUtils.throwOnFailure(o)
            item = o as StateItem
            // The delivered item is checked before the loop, so a qualifying item is not dropped
            // by awaiting again.
            if (item.uptimeMillis >= deadline) {
                return item
            }
        } else {
            CoroutineUtils.throwOnFailure(o)
            pointerScope = this.scope as ProducerScope2
            val start = change.uptimeMillis
            pointerScope.getViewConfiguration()
            // Example: change.uptimeMillis = 1000 gives a deadline of 1040. An item at 1039 is
            // discarded and one at 1040 is returned, because the test is >=.
            deadline = 40L + start
        }
        // Each item earlier than the deadline is discarded and another change is awaited, with no
        // limit on the number of tries.
        do {
            this.scope = pointerScope
            this.deadline = deadline
            this.label = 1
            val result = ResultSource.awaitChange(pointerScope, this, 3)
            if (result == suspended) {
                return suspended
            }
            item = result as StateItem
        } while (item.uptimeMillis < deadline)
        return item
    }
}
