/*
 * Runs each task synchronously on the calling thread, so task exceptions reach the caller.
 */
package unnamed;

import java.util.concurrent.Executor;

    public final class DirectExecutor implements Executor {
        @Override // java.util.concurrent.Executor
        public final void execute(Runnable runnable) {
            runnable.run();
        }
    }
