/*
 * Deferred call to a DragCallback whose run dispatches on kind: 0 runs onDragStart, and any other
 * value runs onCancel; both return Ks0.a.
 */
package unnamed;

public final class CallbackTask extends LiteEnum implements Callback {
    public final int kind;
    public final DragCallback callback;

    public CallbackTask(DragCallback callback, int kind) {
        super(0);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object run() {
        switch (kind) {
            case 0:
                callback.onDragStart();
                return Ks0.a;
            // Every kind other than 0 reaches onCancel, not only 1.
            default:
                callback.onCancel();
                return Ks0.a;
        }
    }
}
