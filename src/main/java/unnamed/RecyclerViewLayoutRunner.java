/*
 * Asks one RecyclerView for a fresh layout, either by posting the view's own runnable for the next
 * animation frame or by setting a flag on the view and calling requestLayout.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerViewLayoutRunner extends LayoutRunnable {
    public final RecyclerView recyclerView;

    public RecyclerViewLayoutRunner(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void scheduleLayout() {
        boolean postOnAnimation = RecyclerView.E0;
        RecyclerView recyclerView = this.recyclerView;
        // All three flags must be set to post; if any one is clear, the request path runs instead.
        if (postOnAnimation && recyclerView.w && recyclerView.v) {
            Runnable runnable = recyclerView.l;
            WeakHashMap weakHashMap = ViewCompat.a;
            recyclerView.postOnAnimation(runnable);
        } else {
            recyclerView.D = true;
            recyclerView.requestLayout();
        }
    }
}
