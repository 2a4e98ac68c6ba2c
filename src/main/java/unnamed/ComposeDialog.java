/*
 * Hosts Compose content in an Android dialog window. The constructor themes and configures the
 * window, installs a ds layout as the content view, copies view-tree owners from composeView onto
 * that layout, and then applies the first set of parameters through updateParams. Callers may call
 * updateParams again later to swap the dismiss callback and properties and to reapply the secure
 * flag, layout direction, sizing and soft input mode. A touch that super.onTouchEvent reports as
 * handled runs onDismiss. cancel is overridden to do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norlemex.tv.R;

import java.util.UUID;

public final class ComposeDialog extends bk {

    /**
     * The content view. updateParams sets its layout direction and reads and writes its
     * defaultWidthApplied flag.
     */
    public final ds dialogLayout;

    /**
     * Replaced on each updateParams call. Only its a flag is read here.
     */
    public es properties;

    /**
     * Run by onTouchEvent. Replaced on each updateParams call.
     */
    public Callback onDismiss;

    public final View composeView;

    /**
     * The window's adjust bits as they were at construction. They are restored on each
     * updateParams call below API 31.
     */
    public final int softInputMode;

    public ComposeDialog(Callback onDismissRequest, es properties, View composeView, iK layoutDirection, zq density, UUID dialogId) {
        super(new ContextThemeWrapper(composeView.getContext(), R.style.DialogWindowTheme), 0);

        this.onDismiss = onDismissRequest;
        this.properties = properties;
        this.composeView = composeView;
        float elevation = 8;
        Window window = getWindow();
        if (window == null) {
            throw new IllegalStateException("Dialog has no window");
        }
        // Masking with 240 keeps only bits 4 to 7 of the soft input mode and drops the lower bits.
        this.softInputMode = window.getAttributes().softInputMode & 240;
        // requestFeature must run before setContentView below, because Android throws once content
        // has been set.
        window.requestFeature(1);
        window.setBackgroundDrawableResource(17170445);
        ComposeUpdater.b(window, true);
        Context context = getContext();
        ds dialogLayout = new ds(context, window);
        // The UUID makes the saveable tag different for each dialog, for example "Dialog:"
        // followed by that id.
        dialogLayout.setTag(R.id.compose_view_saveable_id_tag, "Dialog:" + dialogId);
        dialogLayout.setClipChildren(false);
        dialogLayout.setElevation(density.x(elevation));
        dialogLayout.setOutlineProvider(new OutlineProvider(0));
        this.dialogLayout = dialogLayout;
        View decorView = window.getDecorView();
        ViewGroup decorGroup = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
        if (decorGroup != null) {
            // Turns off clipping from the decor view down to the ds layout. The recursion stops
            // there, so the layout's own children keep their clipping.
            disableClipChildren(decorGroup);
        }
        setContentView(dialogLayout);
        Kr0.g(dialogLayout, Kr0.a(composeView));
        // Walks composeView's parent chain and tags the dialog layout with the view model store
        // owner found there, so content inside the dialog can look it up.
        dialogLayout.setTag(R.id.view_tree_view_model_store_owner, (xv0) ViewTreeUtils.q0(ViewTreeUtils.t0(ViewTreeUtils.parents(composeView, Hv0.h), Hv0.i)));
        Tr0.l(dialogLayout, Tr0.g(composeView));
        // Runs after setContentView and after the layout field is set, because updateParams reads
        // both the window and dialogLayout.
        updateParams(this.onDismiss, this.properties, layoutDirection);
        this.f.a(this, new FA(true, new DialogShowAction(this, 1)));
    }

    // Turns off child clipping down the view tree, stopping at the dialog's own layout.
    public static final void disableClipChildren(ViewGroup group) {
        group.setClipChildren(false);
        if (group instanceof ds) {
            return;
        }
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            ViewGroup childGroup = child instanceof ViewGroup ? (ViewGroup) child : null;
            if (childGroup != null) {
                disableClipChildren(childGroup);
            }
        }
    }

    /**
     * Left empty, so a call to cancel does not close the dialog. Closing goes through onDismiss
     * instead.
     */
    @Override
    public final void cancel() {
    }

    /**
     * Stores the new callback and properties, then reapplies the window state. Unknown enum
     * ordinals throw UnknownStateException.
     */
    public final void updateParams(Callback onDismissRequest, es properties, iK layoutDirection) {
        this.onDismiss = onDismissRequest;
        this.properties = properties;
        boolean secure = ViewUtils.isSecure(this.composeView);
        int direction = 1;
        // Ordinal 0 keeps the secure value inherited from composeView, 1 forces it on and 2 forces
        // it off. Any other value throws.
        int ordinal = HashUtils.resolveSecureFlag(1);
        if (ordinal != 0) {
            if (ordinal == 1) {
                secure = true;
            } else if (ordinal == 2) {
                secure = false;
            } else {
                throw new UnknownStateException(0);
            }
        }
        Window window = getWindow();
        // The mask is 8192. Passing 8192 sets that bit, and passing -8193, which equals ~8192,
        // clears it under the mask.
        window.setFlags(secure ? 8192 : -8193, 8192);
        // Maps the first layout direction constant to 0 and the second to 1. Any other constant
        // throws.
        int layoutOrdinal = layoutDirection.ordinal();
        if (layoutOrdinal == 0) {
            direction = 0;
        } else if (layoutOrdinal != 1) {
            throw new UnknownStateException(0);
        }
        ds dialogLayout = this.dialogLayout;
        dialogLayout.setLayoutDirection(direction);
        boolean z = properties.a;
        if (z && !dialogLayout.defaultWidthApplied) {
            Window window2 = getWindow();
            if (window2 != null) {
                window2.setLayout(-2, -2);
            }
        }
        dialogLayout.defaultWidthApplied = z;
        // Below API 31 the saved adjust bits are written back on every update.
        if (Build.VERSION.SDK_INT < 31) {
            Window window3 = getWindow();
            if (window3 != null) {
                window3.setSoftInputMode(this.softInputMode);
            }
        }
    }

    /**
     * Whenever the superclass handles the event, onDismiss runs. The handled result is returned
     * unchanged.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean onTouchEvent = super.onTouchEvent(event);
        if (onTouchEvent) {
            this.onDismiss.create();
        }
        return onTouchEvent;
    }
}
