/*
 * Shared no-op handle. dispose does nothing, childCancelled always returns false and getParent
 * returns null, so holders can keep a handle that has nothing to release or report.
 */
package unnamed;

public final class NonDisposableHandle implements ChildJob, ChildHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }

    @Override
    public final StreamEngine getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
