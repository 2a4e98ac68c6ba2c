/*
 * An o00 subclass whose c reports the label "nodes" for parameter 0 and otherwise defers to the
 * superclass; its a walks an applier down through a stored array of nodes.
 */
package unnamed

import androidx.compose.runtime.Applier

/** Operation that hands each of its stored nodes down to the applier. */
class NodesApplier(first: Int, second: Int, third: Int) : o00(first, second, third) {
    override fun c(parameter: Int): String =
        if (parameter == 0) "nodes" else super.c(parameter)

    override fun a(
        args: mB,
        applier: Applier<*>,
        state: Ji0,
        tracker: Wk,
    ) {
        @Suppress("UNCHECKED_CAST")
        val nodeApplier = applier as Applier<Any?>
        val arr = args.f(0) as Array<Any?>
        // Each element goes to down in array order, so every call moves the applier one level
        // deeper into the tree.
        for (node in arr) nodeApplier.down(node)
    }

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = NodesApplier(0, 1, 1)
    }
}
