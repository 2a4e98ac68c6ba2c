package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Implements the atomic operations of a future's shared state with five reflective field updaters.
 * The gas methods swap TOMBSTONE into the listener or waiter head and return the previous head, so
 * exactly one caller receives the old list. The put methods write waiter fields with lazySet. The
 * cas methods delegate to AtomicUtils.compareAndSet.
 */
public final class AtomicHelper extends AtomicHelper2 {
    public final AtomicReferenceFieldUpdater listenersUpdater;
    /**
     * Despite its name, this updater serves the waiter-list head: gasWaiters and casWaiters both
     * use it.
     */
    public final AtomicReferenceFieldUpdater itemUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;

    /**
     * The parameters come in thread, next, item, listeners, value order, which differs from the
     * field order, so callers must pass the updaters in this order.
     */
    public AtomicHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater itemUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.itemUpdater = itemUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final ListenerEntry gasListeners(FutureState future) {
        // getAndSet returns the old head and leaves TOMBSTONE behind in one atomic step, so a
        // later swap or compare sees the marker instead of the list.
        return (ListenerEntry) this.listenersUpdater.getAndSet(future, ListenerEntry.TOMBSTONE);
    }

    @Override
    public final WaiterNode gasWaiters(FutureState future) {
        return (WaiterNode) this.itemUpdater.getAndSet(future, WaiterNode.TOMBSTONE);
    }

    @Override
    public final void putNext(WaiterNode waiter, WaiterNode next) {
        // lazySet orders this store but does not make it visible to other threads at once, so it
        // is enough only if a later atomic write publishes the node.
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void putThread(WaiterNode waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final boolean casListeners(FutureState future, ListenerEntry expected, ListenerEntry update) {
        return AtomicUtils.compareAndSet(this.listenersUpdater, future, expected, update);
    }

    @Override
    public final boolean casValue(FutureState future, Object expected, Object update) {
        return AtomicUtils.compareAndSet(this.valueUpdater, future, expected, update);
    }

    @Override
    public final boolean casWaiters(FutureState future, WaiterNode expected, WaiterNode update) {
        return AtomicUtils.compareAndSet(this.itemUpdater, future, expected, update);
    }
}
