/*
 * Implements compare-and-set on a future's waiter list, listener list and value by locking the
 * future itself. The check and the write therefore happen as one step for every caller that locks
 * the same object. The get-and-set methods swap in a tombstone and return what was there before.
 * The two waiter-node setters write without any lock.
 */
package unnamed;

// Performs every field update while holding the future's monitor
public final class AtomicHelperSynchronized extends AtomicHelper2 {
  @Override
  public final boolean casWaiters(AsyncState future, WaiterNode expect, WaiterNode update) {
    synchronized (future) {
      // The comparison is by reference, so an equal but distinct node counts as a mismatch and
      // returns false without writing.
      if (future.waiters != expect) {
        return false;
      }
      future.waiters = update;
    }
    return true;
  }

  @Override
  public final boolean casListeners(AsyncState future, ListenerNode expect, ListenerNode update) {
    synchronized (future) {
      if (future.listeners != expect) {
        return false;
      }
      future.listeners = update;
    }
    return true;
  }

  @Override
  public final boolean casValue(AsyncState future, Object expect, Object update) {
    synchronized (future) {
      if (future.value != expect) {
        return false;
      }
      future.value = update;
    }
    return true;
  }

  @Override
  public final void setNextWaiter(WaiterNode waiter, WaiterNode newNext) {
    waiter.next = newNext;
  }

  @Override
  public final void setWaiterThread(WaiterNode waiter, Thread newValue) {
    waiter.waiter = newValue;
  }

  @Override
  public final ListenerNode getAndSetListeners(AsyncState future) {
    ListenerNode tombstone = ListenerNode.TOMBSTONE;
    synchronized (future) {
      ListenerNode oldListeners = future.listeners;
      // An existing tombstone is left in place, so repeat calls return the tombstone and later
      // callers can tell the list was already taken.
      if (oldListeners != tombstone) {
        future.listeners = tombstone;
      }
      return oldListeners;
    }
  }

  @Override
  public final WaiterNode getAndSetWaiters(AsyncState future) {
    WaiterNode tombstone = WaiterNode.TOMBSTONE;
    synchronized (future) {
      WaiterNode oldWaiters = future.waiters;
      if (oldWaiters != tombstone) {
        future.waiters = tombstone;
      }
      return oldWaiters;
    }
  }
}
