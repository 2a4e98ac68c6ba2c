/*
 * Continuation that stores the value it receives and drops its delegate, always reporting the
 * context kept in DispatcherHolder.
 */
package unnamed;

public final class ContextHolder implements Continuation {
    public TokenReader job;
    public Continuation delegate;
    public Object value;

    @Override
    public final void setValue(Object value) {
        delegate = null;
        this.value = value;
    }

    @Override
    public final CoroutineContext getContext() {
        return DispatcherHolder.context;
    }
}
