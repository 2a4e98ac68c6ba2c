/*
 * Runs a suspending block on its first resume and finishes on the second: invokeSuspend moves
 * label from 0 to 1 to 2, and any later resume throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CoroutineStarter(
    outer: Continuation<Any?>,
    context: CoroutineContext,
    val block: Function2<Any?, Continuation<Any?>, Any?>,
    val completion: Continuation<Any?>,
) : ContinuationImpl(outer, context) {

    var label = 0

    // First resume starts the block with completion as its receiver; the second hands back its result.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                // A failure delivered to the first resume is rethrown before the block runs.
                result.getOrThrow()
                // Whatever the block returns becomes this step's result.
                block.invoke(completion, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
    }
}
