/*
 * Runs an endless loop that waits for the registry to change and, whenever it reports pending
 * work, hands a Task to the given job and then flushes the registry's events. The lists and node
 * sets are created once per invoke call and passed to every Task, so their contents carry over
 * from one round to the next. The companion helpers work under the registry lock: disposeAll
 * detaches, unregisters or closes the collected items and empties every collection, and
 * drainPending moves the registry's queued events into a caller's list.
 */
package unnamed

class CastDisposer(private val registry: CastRegistry) {

    /**
     * The loop has no break, so this call ends only when a suspend call or dispatch throws,
     * including on cancellation.
     */
    suspend operator fun invoke(job: CoroutineElement2) {
        val pendingSessions: MutableList<Any?> = ArrayList<Any?>()
        val pendingTracks: MutableList<Any?> = ArrayList<Any?>()
        val pendingItems: MutableList<Any?> = ArrayList<Any?>()
        val sessionFlow = NodeSet<Any?>()
        val trackFlow = NodeSet<Any?>()
        val stateFlow = NodeSet<Any?>()
        val activeSet: MutableSet<Any?> = ActiveSetView<Any?>(stateFlow)
        val errorFlow = NodeSet<Any?>()
        while (true) {
            val state = this.registry.lock
            // Pass through the registry lock before waiting for new work.
            synchronized(state) {}

            CastRegistry.suspendUntilChanged(this.registry)
            // With no pending work the loop goes straight back to waiting, with no dispatch and no
            // flush.
            if (CastRegistry.hasPendingWork(this.registry)) {
                val task = Task(
                    this.registry, stateFlow, errorFlow, pendingSessions, pendingTracks,
                    sessionFlow, pendingItems, trackFlow, activeSet
                )
                job.dispatch(task)
                // Events are flushed only after dispatch has returned.
                CastRegistry.flushEvents(this.registry)
            }
        }
    }

    companion object {
        /** Detaches and unregisters every collected item and empties all working collections. */
        @JvmStatic
        fun disposeAll(
            registry: CastRegistry,
            sessions: MutableList<Any?>,
            trackDispatchers: MutableList<Any?>,
            items: MutableList<Any?>,
            sessionFlow: NodeSet<Any?>,
            trackFlow: NodeSet<Any?>,
            stateFlow: NodeSet<Any?>,
            errorFlow: NodeSet<Any?>
        ) {
            val state = registry.lock
            // All of the disposal runs under the same lock that invoke passes through before each
            // wait.
            synchronized(state) {
                sessions.clear()
                trackDispatchers.clear()
                val size = items.size
                for (index in 0..<size) {
                    // A null or non-CastItem element throws ClassCastException here, which leaves
                    // later items and collections untouched.
                    val item = items[index] as CastItem
                    item.detach()
                    registry.unregister(item)
                }
                items.clear()
                sessionFlow.forEach { element ->
                    val item = element as CastItem
                    item.detach()
                    registry.unregister(item)
                }
                sessionFlow.clear()
                // Entries in trackFlow are only closed, not detached or unregistered as the other
                // collections are.
                trackFlow.forEach { element ->
                    (element as CastItem).close()
                }
                trackFlow.clear()
                stateFlow.clear()
                errorFlow.forEach { element ->
                    val item = element as CastItem
                    item.detach()
                    registry.unregister(item)
                }
                errorFlow.clear()
            }
        }

        /** Moves the registry's pending events into [list]. */
        @JvmStatic
        fun drainPending(list: MutableList<Any?>, registry: CastRegistry) {
            // Anything already in the list is dropped, even when the registry has nothing pending.
            list.clear()
            val state = registry.lock
            synchronized(state) {
                val pending = registry.pendingEvents
                val size = pending.size
                for (index in 0..<size) {
                    list.add(pending[index] as Event)
                }
                // The copy and the clear run in one locked block, so no other lock holder can add
                // an event between them.
                registry.pendingEvents.clear()
            }
        }
    }
}
