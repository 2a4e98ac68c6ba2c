package unnamed;

/**
 * Linked node recording a waiting thread.
 */
public final class WaiterNode {
    // Marker node that carries no thread.
    public static final WaiterNode SENTINEL;

    public volatile WaiterNode next;
    public volatile Thread waiter;
    static {
        SENTINEL = new WaiterNode(0);
    }
    public WaiterNode() {
        FieldUpdaters.threadUpdater.set(this, Thread.currentThread());
    }

    // Creates a node without recording the current thread.
    public WaiterNode(int i) {}
}
