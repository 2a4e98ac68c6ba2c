/*
 * A restricted suspend lambda that runs in a pointer-input scope and waits for pointer events in
 * the Initial pass without end. For each event it tells callback whether BrushHolder.isReleased is
 * false for that event. scope and label are saved before every await so a resumed call can rebuild
 * its state. invokeSuspend only returns COROUTINE_SUSPENDED or throws.
 */
package unnamed

class PollingCoroutine(@JvmField val callback: ValueChangeHandler, completion: Continuation?) : RestrictedSuspendLambda(2, completion), Function2
{
    @JvmField
    var label = 0
    @JvmField
    var scope: Any? = null

    override fun create(completion: Continuation?, scope: Any?): Continuation
    {
        val coroutine = PollingCoroutine(callback, completion)
        coroutine.scope = scope
        return coroutine
    }

    override operator fun invoke(o: Any?, o1: Any?): Any? {
        val pointerScope = o as ProducerScope2
        (create(o1 as Continuation?, pointerScope) as PollingCoroutine).invokeSuspend(Unit.INSTANCE)
        // The loop never completes normally, so the result of invokeSuspend is dropped and the
        // marker is returned directly.
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(o: Any?): Any? {
        var value: Any?
        val pointerScope: ProducerScope2
        val suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        var pass: PointerPass
        val i: Int = this.label
        if (i != 0) {
            if (i != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            pointerScope = this.scope as ProducerScope2
            CoroutineUtils.throwOnFailure(o)
            // On resume, o is the event that awaitPointerEvent produced, and the loop below
            // handles it before awaiting the next one.
            value = o
        } else {
            CoroutineUtils.throwOnFailure(o)
            pointerScope = this.scope as ProducerScope2
            pass = PointerPass.Initial
            this.scope = pointerScope
            this.label = 1
            value = pointerScope.awaitPointerEvent(pass, this)
            if (value == suspended) {
                return suspended
            }
        }
        while (true) {
            val event = value as PointerEventTracker
            // The callback receives true while the event is not released per
            // BrushHolder.isReleased, and false once it is.
            callback.invoke(!BrushHolder.isReleased(event))
            pass = PointerPass.Initial
            this.scope = pointerScope
            this.label = 1
            value = pointerScope.awaitPointerEvent(pass, this)
            if (value == suspended) {
                // Breaking here hands COROUTINE_SUSPENDED back to the caller; the next event
                // re-enters through the label 1 branch.
                break
            }
        }
        return suspended
    }
}
