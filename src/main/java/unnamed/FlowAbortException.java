/*
 * Cancellation that ends a flow early and records the collector involved.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient FlowCollector collector;

    public FlowAbortException(FlowCollector collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // No stack is captured; setting an empty trace keeps each throw cheap.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
