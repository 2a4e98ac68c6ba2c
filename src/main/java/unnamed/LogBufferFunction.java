package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands each output line of a process to its runner's log (kind 1). */
public final class LogBufferFunction implements Function1<String, Unit> {
    private final ProcessRunner runner;
    private final int kind;

    public LogBufferFunction(ProcessRunner runner, int kind) {
        this.runner = runner;
        this.kind = kind;
    }

    @Override
    public Unit invoke(String line) {
        runner.appendLog(line);
        return Unit.INSTANCE;
    }
}
