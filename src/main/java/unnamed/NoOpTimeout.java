/*
 * Timeout that ignores cancel and every duration given, returning itself so chained calls still
 * work.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends StreamTimeout {
    @Override
    public final void cancel() {
    }

    @Override
    public final StreamTimeout timeout(long j) {
        return this;
    }

    @Override
    public final StreamTimeout timeout(long j, TimeUnit timeUnit) {
        return this;
    }
}
