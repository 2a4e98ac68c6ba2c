/*
 * Forwards every receiver passed to D straight to the stored callback, reports the enabled flag
 * from Z and always returns false from Y.
 */
package unnamed;

public final class CallbackNode extends JU implements og0 {
    public XA callback;
    public boolean enabled;

    @Override
    public final boolean Z() {
        return this.enabled;
    }

    @Override
    public final boolean Y() {
        return false;
    }

    @Override
    public final void D(mg0 receiver) {
        this.callback.invoke(receiver);
    }
}
