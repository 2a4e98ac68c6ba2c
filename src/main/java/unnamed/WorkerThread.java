/*
 * Thread whose run behaviour is fixed by the constructor used. The name-only form loops: under
 * PendingTask.lock it takes the next pending task and expires it, and it stops once the task
 * returned is PendingTask.head. The group form drops to the lowest priority and waits on itself
 * until interrupted.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class WorkerThread extends Thread {
    public final int mode;

    public WorkerThread(String str) {
        super(str);
        // Mode 0 selects the task-expiry loop.
        this.mode = 0;
    }

    public WorkerThread(ThreadGroup group, String str) {
        super(group, str);
        // Mode 1 selects the low-priority idle wait.
        this.mode = 1;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Interrupts are ignored; the loop only ends when the head task is reached.
                while (true) {
                    try {
                        while (true) {
                            ReentrantLock reentrantLock = PendingTask.lock;
                            ReentrantLock reentrantLock2 = PendingTask.lock;
                            reentrantLock2.lock();
                            PendingTask pendingTask;
                            try {
                                pendingTask = Marker.awaitNext();
                                // head is compared and cleared while the lock is held, so only
                                // this thread sees and resets it before exiting.
                                if (pendingTask == PendingTask.head) {
                                    PendingTask.head = null;
                                    return;
                                }
                            } finally {
                                reentrantLock2.unlock();
                            }
                            // expire runs after the lock is released, so other lock users are not
                            // blocked while it runs. A null result just loops back to wait for the
                            // next task.
                            if (pendingTask != null) {
                                pendingTask.expire();
                            }
                        }
                    } catch (InterruptedException e) {
                    }
                }
            default:
                // 19 is the lowest Android thread priority.
                android.os.Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            // Loops on wait so notifications and spurious wake-ups go back to
                            // waiting. Only an interrupt leaves the loop and ends the thread.
                            wait();
                        }
                    } catch (InterruptedException e2) {
                    }
                }
                return;
        }
    }
}
