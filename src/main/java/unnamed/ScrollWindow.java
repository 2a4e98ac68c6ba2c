/*
 * Snapshot of a laid-out scroll window of items that also acts as a ScrollSource, forwarding
 * getExtras, flush, getSnapshot, getCount and getTotal to the wrapped delegate. Its one piece of
 * logic, shiftItems, applies a small scroll by moving each item's offsets in place instead of
 * laying out again. It updates position, lastShift and scrolled only when the move keeps the items
 * inside startBound and endBound.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ScrollWindow implements ScrollSource {
    public final long timestamp;
    public final ScrollItem anchorItem;
    public final Object items;
    public final int startBound;
    public final int endBound;
    public final Density host;
    public final CoroutineScope2 config;
    public final ScrollConfig adapter;
    public final ScrollSource delegate;
    public final float scrollScale;

    public int position;
    public final int padding;

    public final boolean locked;
    public final int spanCount;

    public boolean scrolled;

    public final int itemCount;
    public float lastShift;

    public ScrollWindow(
            ScrollItem anchorItem,
            int initialPos,
            boolean reverse,
            float lastShift,
            ScrollSource delegate,
            float scrollScale,
            boolean locked,
            CoroutineScope2 config,
            Density host,
            long timestamp,
            List items,
            int startBound,
            int endBound,
            int padding,
            ScrollConfig adapter,
            int itemCount,
            int spanCount
    ) {
        this.anchorItem = anchorItem;
        this.position = initialPos;
        this.scrolled = reverse;
        this.lastShift = lastShift;
        this.scrollScale = scrollScale;
        this.locked = locked;
        this.config = config;
        this.host = host;
        this.timestamp = timestamp;
        this.items = items;
        this.startBound = startBound;
        this.endBound = endBound;
        this.padding = padding;
        this.adapter = adapter;
        this.itemCount = itemCount;
        this.spanCount = spanCount;
        this.delegate = delegate;
    }

    // Shifts the laid-out items by the given amount without remeasuring, when they stay within bounds.
    public final boolean shiftItems(int shift, boolean detectExitEntry) {
        boolean isLocked = locked;
        // Each early return leaves position, item offsets, lastShift and scrolled untouched and
        // reports false.
        if(isLocked) return false;
        if(((List) items).isEmpty()) return false;
        ScrollItem child_ptr = anchorItem;
        if(child_ptr == null) return false;

        int tmp = position - shift;
        // The new position must lie from 0 up to but not including anchorItem.o; with position 5,
        // a shift of 7 gives -2 and is refused.
        if (tmp < 0 || tmp >= child_ptr.o) return false;

        ScrollItem firstChild = (ScrollItem)CollectionUtils.first((List)items);
        ScrollItem lastChild  = (ScrollItem)CollectionUtils.last((List)items);

        boolean result = false;

        // A negative shift must be smaller than the end-side room of both the first and the last
        // item, and a positive shift smaller than their start-side room. Example: startBound 0,
        // first.m -10, endBound 600 and last.m 500 give min(10, 100) = 10, so shift 8 passes and
        // 12 fails.
        if(shift < 0) {
            if(!(Math.min(firstChild.m + firstChild.o - startBound, lastChild.m + lastChild.o - endBound) > -shift)) return result;
        } else if(!(Math.min(startBound - firstChild.m, endBound - lastChild.m) > shift)) return result;

        position -= shift;
        int child_count = ((List)items).size();

        for (int i = 0; i < child_count; i++) {
            ScrollItem child = (ScrollItem)((List)items).get(i);

            child.m += shift;

            int len = child.r.length;

            // Only every other entry of r moves: odd indices when the child's c is true, even
            // indices otherwise.
            for (int j = 0; j < len; j++)
                if (((j % 2) == 1 && child.c) || ((j % 2) == 0 && !child.c))
                    child.r[j] += shift;

            // When requested, child.l.a(index, child.j) is called once for each index of child.b.
            if (detectExitEntry) {
                int link_count_child = child.b.size();
                for (int link_ptri = 0; link_ptri < link_count_child; link_ptri++)
                    child.l.a(link_ptri, child.j);
            }
        }

        lastShift = shift;
        // scrolled turns on after the first positive shift; a negative shift never clears it.
        if (!scrolled && shift > 0) scrolled = true;

        return result = true;
    }

    @Override
    public final Map getExtras() {
        return delegate.getExtras();
    }

    @Override
    public final void flush() {
        delegate.flush();
    }

    @Override
    public final Callback getSnapshot() {
        return delegate.getSnapshot();
    }

    @Override
    public final int getCount() {
        return delegate.getCount();
    }

    @Override
    public final int getTotal() {
        return delegate.getTotal();
    }
}
