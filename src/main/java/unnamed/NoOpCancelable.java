/*
 * Shared stateless Cancelable singleton whose dispose and cancel both do nothing.
 */
package unnamed;

public final class NoOpCancelable implements Cancelable {
    public static final NoOpCancelable INSTANCE;

    static {
        NoOpCancelable obj = new NoOpCancelable();
        INSTANCE = obj;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void cancel() {
    }
}
