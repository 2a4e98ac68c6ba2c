/*
 * Three popup callbacks in one class, chosen by kind. Kind 0 updates the parent bounds from layout
 * coordinates, kind 1 applies a new content size and repositions the popup, and other kinds run a
 * listener on the popup view's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class PopupViewAction extends LiteEnum implements ValueChangeHandler {
    public final PopupView owner;
    public final int kind;


    public PopupViewAction(PopupView owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object event0) {

        switch (this.kind) {
            case 0:
                // Throws if the coordinates have no parent, before the popup is changed.
                LayoutCoordinatesRef positionProvider = ((LayoutCoordinatesRef) event0).parentCoordinates();
                Checks.checkNotNull(positionProvider);

                PopupView aligner = this.owner;
                aligner.updateParentBounds(positionProvider);
                return UnitValue.INSTANCE;

            case 1:
                // The size arrives packed into a long and is rewrapped before it is set.
                // updatePosition then places the popup for the new size.
                long param = ((IntSizeValue) event0).packed;
                PopupView popupView = this.owner;
                popupView.setPopupContentSize_fhxjrPA(new IntSizeValue(param));
                popupView.updatePosition();
                return UnitValue.INSTANCE;

            default:
                VoidAction listener = (VoidAction) event0;

                View targetView = this.owner;

                Handler handler = targetView.getHandler();
                Looper mainLooper = handler != null ? handler.getLooper() : null;

                // When the view has no handler, mainLooper is null. On a thread without a Looper,
                // myLooper is null as well, so the listener runs directly.
                if (mainLooper == Looper.myLooper()) {
                    // Already on the view's thread: run directly
                    listener.run();

                } else {
                    // Otherwise post to the view's handler, if it is attached
                    Handler handlerToPost = targetView.getHandler();

                    // A detached view has no handler, so on a thread that has its own Looper the
                    // listener is not run.
                    if (handlerToPost != null) {
                        handlerToPost.post(
                                new RunnableAction(
                                        1,
                                        listener
                                )
                        );
                    }
                }

                return UnitValue.INSTANCE;
        }
    }
}
