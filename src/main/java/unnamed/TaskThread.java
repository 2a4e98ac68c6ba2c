/*
 * A thread that invokes the given Callback once, on itself, when started.
 */
package unnamed;

public final class TaskThread extends Thread {

    public final Callback task;

    public TaskThread(final Callback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.invoke();
    }

}
