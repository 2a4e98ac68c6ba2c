/*
 * Keeps the WorkDatabase and WorkTaskRunner passed at construction as public final fields. The
 * static initializer sets DEFAULT_FLAGS to 0 and calls ValueKind.makeTag with the class name.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        ValueKind.makeTag("WorkProgressUpdater");

    }

    public final WorkDatabase workDatabase;
    public final WorkTaskRunner taskExecutor;

    public WorkProgressUpdater(WorkDatabase workDatabase, WorkTaskRunner taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }

}
