/*
 * Groups LinkItem children at one index with an ArrangementSpec and per-child sizes. maxLength is
 * the largest child l value. totalLength adds spacing to it and clamps at zero: for l values 10
 * and 30 with spacing 8 it is 38, and with spacing -40 it is 0.
 */
package unnamed;

import java.util.List;

public final class ChildGroup {
    public final ArrangementSpec arrangement;
    public final int spacing;
    public final int groupIndex;
    public final int maxLength;
    public final int totalLength;
    public final LinkItem[] children;
    public final Object sizes;

    public ChildGroup(int i, LinkItem[] offsets, ArrangementSpec arrangement, List sizes, int intSpacing) {
        int sum;
        this.groupIndex = i;
        this.children = offsets;
        this.arrangement = arrangement;
        this.sizes = sizes;
        this.spacing = intSpacing;

        int max = 0;
        for (LinkItem child : offsets) max = Math.max(max, child.l);

        this.maxLength = max;
        sum = maxLength + spacing;

        this.totalLength = sum < 0 ? 0 : sum;
    }

    /**
     * Each child gets arrangement.b at the running sum of earlier sizes; for sizes 1, 2, 1 the
     * indices are 0, 1, 3. The same array is returned, and an empty one comes back unchanged.
     */
    public final LinkItem[] layoutChildren(int application, int row_height, int side) {
        int i = 0;
        int last_offset = 0;

        for (LinkItem offsets : children) {
            // sizes must hold a unnamed.Duration at each child index; its a value is truncated to
            // int.
            int size = (int) ((unnamed.Duration) ((List) sizes).get(i)).a;
            offsets.h(application, arrangement.b[last_offset], row_height, side, groupIndex, last_offset);
            last_offset += size;
            i++;
        }

        return children;
    }
}
