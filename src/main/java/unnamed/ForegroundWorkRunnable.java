/*
 * Runnable step that completes future at once, unless the work spec is expedited and the device
 * runs below SDK 31. In that case it hands the work to a ForegroundTask on the work executor and
 * listens on a separate inner future.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class ForegroundWorkRunnable implements Runnable {
    public static final int DEFAULT_TYPE;
    public final SettableFuture future = new SettableFuture();
    public final Context context;
    public final WorkSpec workSpec;
    public final Worker worker;
    public final UpdaterHolder foregroundUpdater;
    public final TaskExecutor workTaskExecutor;

    static {
        DEFAULT_TYPE = 0;
        WorkLogger.tagWithPrefix("WorkForegroundRunnable");
    }

    public ForegroundWorkRunnable(Context context, WorkSpec workSpec, Worker worker, UpdaterHolder foregroundUpdater, TaskExecutor workTaskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
        this.workTaskExecutor = workTaskExecutor;
    }

    @Override
    public final void run() {
        if (this.workSpec.expedited && Build.VERSION.SDK_INT < 31) {
            AbstractFuture create = new SettableFuture();
            // The cast requires workTaskExecutor to be a SerialTaskExecutor.
            SerialTaskExecutor executor = (SerialTaskExecutor) this.workTaskExecutor;
            // The outer future is not set on this path; this runnable is handed to both the task
            // and the listener.
            executor.workExecutor.execute(new ForegroundTask(this, create, 2));
            // The listener runs on the same work executor once the inner future completes.
            create.addListener(new DelegatingListener(15, this, create, false), executor.workExecutor);
            return;
        }
        this.future.set(null);
    }
}
