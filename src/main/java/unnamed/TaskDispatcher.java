/*
 * Hands DependencyTracker tasks to an executor as TaskRunnable instances, following a mode fixed
 * by the constructor that ran. Mode 0 (Executor with TaskObserver) always posts. Mode 1
 * (WorkExecutor with TaskListener) posts only unfinished tasks. Mode 2 (WorkExecutor with
 * TaskCallback) posts only finished tasks. Each mode builds its TaskRunnable with a different
 * first argument, and the runnable receives this dispatcher along with the task.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskDispatcher {
    public final int mode;
    public final Object lock;
    public final Executor executor;
    public final Object listener;

    public TaskDispatcher(WorkExecutor executor, TaskListener listener) {
        this.mode = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public final void dispatch(DependencyTracker task) {
        switch (mode) {
            case 0:
                postTask(task);
                break;
            case 1:
                postIfNotFinished(task);
                break;
            default:
                // Mode 2 is the reverse of mode 1: an unfinished task is dropped here and only a
                // finished one is posted.
                if (!task.isFinished()) {
                    return;
                }
                synchronized (this.lock) {
                }
                ((WorkExecutor) this.executor).execute(new TaskRunnable(25, this, task, false));
                break;
        }
    }

    public TaskDispatcher(WorkExecutor executor, TaskCallback listener) {
        this.mode = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public TaskDispatcher(Executor executor, TaskObserver listener) {
        this.mode = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    private void postTask(DependencyTracker task) {
        synchronized (lock) {
        }
        executor.execute(new TaskRunnable(23, this, task, false));
    }

    private void postIfNotFinished(DependencyTracker task) {
        // An already finished task is dropped without posting.
        if (task.isFinished()) return;

        synchronized (this.lock) {
        }
        ((WorkExecutor) this.executor).execute(new TaskRunnable(24, this, task, false));
    }


}
