package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Passes window insets from a view to a WindowInsetsHolder. Each call to applyInsets records the
 * snapshot as pending and updates the holder's target insets. The source insets and applyAll run
 * at once unless deferredFlag or animating is set; in that case they run later from onAnimationEnd
 * or from run, which posts on API 30. Attaching to a window asks for a new insets dispatch.
 */
public final class InsetsApplier implements Runnable, InsetsListener, View.OnAttachStateChangeListener {
    public final int consumeMode;
    public boolean deferredFlag;
    public InsetsSnapshot pendingInsets;
    public final WindowInsetsHolder host;
    public boolean animating;
    public WindowInsets lastInsets;

    public InsetsApplier(WindowInsetsHolder holder) {
        // The mode is 1 when the holder does not consume insets and 0 when it does.
        int mode = !holder.consumes ? 1 : 0;
        this.consumeMode = mode;
        this.host = holder;
    }

    public final void onAnimationEnd(InsetsAnimation animation) {
        this.deferredFlag = false;
        this.animating = false;
        InsetsSnapshot snapshot = this.pendingInsets;
        // An animation whose type mask is 0 skips the update, but the pending snapshot is cleared
        // either way.
        if (animation.impl.typeMask() != 0 && snapshot != null) {
            WindowInsetsHolder holder = this.host;
            holder.getClass();
            InsetsImpl impl = snapshot.impl;
            InsetsValue insets = AtomicHelper2.insetsOf(impl.getInsets(8));
            holder.sourceInsets.update(insets);
            InsetsValue insets2 = AtomicHelper2.insetsOf(impl.getInsets(8));
            holder.targetInsets.update(insets2);
            WindowInsetsHolder.applyAll(holder, snapshot);
        }
        this.pendingInsets = null;
    }

    @Override
    public final InsetsSnapshot applyInsets(View view, InsetsSnapshot snapshot) {
        this.pendingInsets = snapshot;
        WindowInsetsHolder holder = this.host;
        holder.getClass();
        InsetsImpl impl = snapshot.impl;
        InsetsValue insets = AtomicHelper2.insetsOf(impl.getInsets(8));
        holder.targetInsets.update(insets);
        // While deferred, only the target changes here; on API 30 the apply step is posted to run,
        // and on other versions it waits for onAnimationEnd.
        if (this.deferredFlag) {
            if (Build.VERSION.SDK_INT == 30) {
                view.post(this);
            }
        } else if (!this.animating) {
            InsetsValue insets2 = AtomicHelper2.insetsOf(impl.getInsets(8));
            holder.sourceInsets.update(insets2);
            WindowInsetsHolder.applyAll(holder, snapshot);
        }
        // A consuming holder returns CONSUMED, so the snapshot does not reach the views below it.
        return holder.consumes ? InsetsSnapshot.CONSUMED : snapshot;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Asks again after attach, so the first insets dispatch reaches this listener.
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final void run() {
        // Does nothing unless a deferral is still active, so a post that runs after onAnimationEnd
        // has already applied changes nothing.
        if (this.deferredFlag) {
            this.deferredFlag = false;
            this.animating = false;
            InsetsSnapshot snapshot = this.pendingInsets;
            if (snapshot != null) {
                WindowInsetsHolder holder = this.host;
                holder.getClass();
                InsetsValue insets = AtomicHelper2.insetsOf(snapshot.impl.getInsets(8));
                holder.sourceInsets.update(insets);
                WindowInsetsHolder.applyAll(holder, snapshot);
                this.pendingInsets = null;
            }
        }
    }
}
