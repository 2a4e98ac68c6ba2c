package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Appends each line of a process's output to a buffer (kind 10: one line, then a newline). */
public final class LineSink implements Function1<String, Unit> {
    private final int kind;
    private final StringBuilder sink;

    public LineSink(int kind, StringBuilder sink) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public Unit invoke(String line) {
        synchronized (sink) {
            sink.append(line).append('\n');
        }
        return Unit.INSTANCE;
    }
}
