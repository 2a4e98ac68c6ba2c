package unnamed

abstract class JobChildNode : LockFreeLinkedListNode(), ChildHandle, ChildJob, Incomplete {
    /**
     * Job this node is registered in.
     */
    lateinit var job: StreamEngine

    open val parent: JobHandle get() = job

    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null
    override fun dispose() {
        while (true) { // lock-free loop on job.state
            val state = job.state
            // If the job's state is no longer this node alone, the node may still sit in a shared
            // list, so it is unlinked there instead.
            if (state !is JobChildNode) { // not our node -> odd state
                if (state is Incomplete && state.list != null) {
                    // unlink this node from the list it is still part of
                    while (true) {
                        val next = this.next
                        if (next is RemovedMarker) return
                        // A node whose next points to itself is treated as not linked, so there is
                        // nothing to unlink.
                        if (next === this) return
                        next as LockFreeLinkedListNode
                        // The marker cached on next is reused, so repeated attempts do not
                        // allocate a new one each time.
                        var removed = LockFreeLinkedListNode.removedRefUpdater.get(next) as RemovedMarker?
                        if (removed == null) {
                            removed = RemovedMarker(next)
                            LockFreeLinkedListNode.removedRefUpdater.set(next, removed)
                        }
                        // This swap removes the node; if it fails, next changed concurrently and
                        // the loop rereads it.
                        if (LockFreeLinkedListNode.nextUpdater.compareAndSet(this, next, removed)) {
                            next.correctPrev()
                            return
                        }
                    }
                }
                return
            }
            if (state !== this) return
            // try remove and revert back to empty state
            if (StreamEngine.stateUpdater.compareAndSet(job, state, EmptyStateValue)) return
        }
    }

    override fun toString(): String = "${this.javaClass.simpleName}@${this.hexAddress}[job@${job.hexAddress}]"
}
