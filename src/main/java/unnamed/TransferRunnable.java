/*
 * Runnable whose kind picks one of two actions on a TransferTask. Kind 0 logs a timeout with the
 * transfer type and finishes the task with code 101. Any other value posts a new TransferCallback
 * for the task to the task's sink, after DelayKt.checkNotNull is applied to the sink.
 */
package unnamed;

public final class TransferRunnable implements Runnable {
    public final int kind;
    public final TransferTask task;

    public TransferRunnable(TransferTask transferTask, int i) {
        this.kind = i;
        this.task = transferTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TransferTask transferTask = this.task;
        switch (this.kind) {
            case 0:
                Object[] args = {transferTask.transferType};
                TransferTask.logger.log("transfer with type = %d has timed out", args);
                transferTask.finish(101);
                break;
            default:
                TransferCallback transferCallback = new TransferCallback(transferTask);
                TransferSink transferSink = transferTask.sink;
                DelayKt.checkNotNull(transferSink);
                transferSink.post(transferCallback);
                break;
        }
    }
}
