/*
 * Zero-argument Callback that captures a target together with a callback, options, text and
 * direction. Each invocation passes those four values to DeferredTarget.update and returns Unit.
 * Nothing is cleared after a call, so repeated invocations repeat the same update.
 */
package unnamed;

public final class DeferredCall extends LiteEnum implements Callback {
    public final DeferredTarget target;
    public final Callback callback;
    public final DeferredOptions options;
    public final String text;
    public final TextDirection direction;

    public DeferredCall(DeferredTarget deferredTarget, Callback callback, DeferredOptions deferredOptions, String str, TextDirection textDirection) {
        super(0);
        this.target = deferredTarget;
        this.callback = callback;
        this.options = deferredOptions;
        this.text = str;
        this.direction = textDirection;
    }

    @Override // unnamed.Callback
    public final Object invoke() {
        DeferredTarget deferredTarget = this.target;
        Callback callback = this.callback;
        DeferredOptions deferredOptions = this.options;
        deferredTarget.update(callback, deferredOptions, this.text, this.direction);
        return Unit.INSTANCE;
    }
}
