/*
 * Callback whose behavior depends on mode. Mode 0 hands state.b to owner.d. Any other mode first
 * stores state.b on owner through CancellableCoroutine.h and then makes the same d call. Both
 * paths return Unit.INSTANCE whatever the argument.
 */
package unnamed;

public final class ResumeOnCancel extends LiteEnum implements Callback {
    public final int mode;
    public final CancellableCoroutine owner;
    public final ResultHolder state;


    public ResumeOnCancel(CancellableCoroutine owner, ResultHolder state, int mode) {
        super(1);
        this.mode = mode;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0: {
                Throwable th = (Throwable) value;
                owner.d(state.b);
                return Unit.INSTANCE;
            }
            default: {
                Throwable th = (Throwable) value;
                CancellableCoroutine.h.set(owner, state.b);
                owner.d(state.b);
                return Unit.INSTANCE;
            }
        }
    }
}
