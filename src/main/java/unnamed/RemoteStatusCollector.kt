/*
 * A suspending body resumed through n, with label recording how far it got. It first suspends on a
 * frame wait built from d3.k. After that, if remoteState.commands is non-null, it collects them
 * into a CommandCollector bound to scope; otherwise it returns unit. g makes a fresh copy through
 * k and starts it with unit.
 */
package unnamed

/**
 * Waits for the next frame, then forwards the remote's commands to [scope] for as long as they arrive.
 */
class RemoteStatusCollector(
    val remoteState: RemoteState,
    val scope: XG,
    continuation: Vm?
) : gm0(2, continuation), bB {
    var label = 0

    override fun g(o: Any?, o1: Any?): Any? {
        val coroutineScope = o as Mn
        return (k(o1 as Vm, coroutineScope) as RemoteStatusCollector).n(Ks0.a)
    }

    override fun k(vm: Vm?, o: Any?): Vm {
        return RemoteStatusCollector(remoteState, scope, vm)
    }

    override fun n(o: Any?): Any? {
        val suspended = Nn.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                KZ.W(o)
                val frameAction = d3.k
                label = 1
                if (OH.D0(context).x(SU(0, frameAction), this) === suspended) {
                    return suspended
                }
            }
            1 -> KZ.W(o)
            2 -> {
                KZ.W(o)
                // Resuming at label 2 means collection has returned, and the body then throws
                // Lj(0) instead of returning unit.
                throw Lj(0)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val commands = remoteState.commands
        if (commands != null) {
            val collector = CommandCollector(0, scope)
            label = 2
            Lh0.k(commands as Lh0, collector, this)
            return suspended
        }
        return Ks0.a
    }
}
