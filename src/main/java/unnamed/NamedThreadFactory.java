package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the daemon threads of one of the app's pools, named after it: kind 3 is the stream
 * server's connections.
 */
public final class NamedThreadFactory implements ThreadFactory {
    private final int kind;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, (kind == 3 ? "stream-conn-" : "pool" + kind + "-") + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
