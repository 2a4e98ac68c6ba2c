/*
 * A three-argument suspend lambda that takes a flow collector and an array of values, emits the
 * first entry not equal to ValueAwaiter.initial, and otherwise emits ValueAwaiter.initial. invoke
 * builds a fresh instance holding the collector and array and runs it at once. invokeSuspend is a
 * two-state machine: label 0 scans and emits, and label 1 only checks the resumed result after a
 * suspended emit.
 */
package unnamed

class FallbackCoroutine(i: Int, completion: Continuation?) : SuspendLambda(i, completion), Function3
{
    @JvmField
    var label = 0
    @JvmField
    var collector: FlowCollector? = null
    @JvmField
    var values: Array<Any?>? = null

    override operator fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val flowCollector = o as FlowCollector
        val args = o1 as Array<Any?>
        val completion = o2 as Continuation?
        val coroutine = FallbackCoroutine(3, completion)
        coroutine.collector = flowCollector
        coroutine.values = args
        return coroutine.invokeSuspend(Unit.INSTANCE)
    }

    // Emits the first value that differs from the initial one, or the initial one if none does.
    override fun invokeSuspend(o: Any?): Any? {
        val suspended: CoroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                CoroutineUtils.throwOnFailure(o)
                val flowCollector = collector
                val items = values as Array<StateValue?>
                var found: StateValue? = null
                for (item in items) {
                    // The comparison uses equals. For [initial, A, B] the scan stops at A. A null
                    // entry also stops it, and the fallback below then turns that null into
                    // initial, as it does for an empty array.
                    if (item != ValueAwaiter.initial) {
                        found = item
                        break
                    }
                }
                val chosen = found ?: ValueAwaiter.initial
                // label is set before emit so that a resume after suspension enters branch 1
                // instead of emitting again.
                label = 1
                if (flowCollector!!.emit(chosen, this) === suspended) {
                    return suspended
                }
                return Unit.INSTANCE
            }

            1 -> {
                CoroutineUtils.throwOnFailure(o)
                return Unit.INSTANCE
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
