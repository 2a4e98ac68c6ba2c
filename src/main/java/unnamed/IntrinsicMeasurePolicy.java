/*
 * A layout policy that stacks all children in the same space. It measures every child with the
 * incoming constraints and sizes itself to the largest width and largest height found. It reports
 * that size to a shared SizeStateHolder and lays out through a ListAction holding the placeables.
 * The four intrinsic queries each return the maximum of the matching child intrinsic, or 0 with no
 * children. The placed flag ties measure passes together: after a lookahead pass, regular passes
 * stop writing the size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IntrinsicMeasurePolicy implements MeasurePolicy {
    /**
     * This flag is set by a lookahead measure and nothing here clears it.
     */
    public boolean placed;
    public final SizeStateHolder stateHolder;

    public IntrinsicMeasurePolicy(SizeStateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override
    public LayoutResult measure(MeasureContext measure, List measurables, long constraints) {
        Object next;
        ArrayList placeables = new ArrayList(measurables.size());
        int count = measurables.size();
        int index = 0;
        while (index < count) {
            // Each child gets the unchanged parent constraints; none are narrowed by the sizes of
            // earlier children.
            placeables.add(((MeasuredChild) measurables.get(index)).measure(constraints));
            index++;
        }
        Object tallestElement = null;
        if (placeables.isEmpty()) {
            next = null;
        } else {
            // The scan starts from the first placeable and switches only on a strictly larger
            // width, so on ties the earliest child is kept; widths 40, 60, 60 pick the second
            // child.
            next = placeables.get(0);
            int maxWidth = ((Placeable) next).width;
            int lastIndex = ListUtils.lastIndex(placeables);
            if (1 <= lastIndex) {
                index = 1;
                while (true) {
                    Object element = placeables.get(index);
                    int width = ((Placeable) element).width;
                    if (maxWidth < width) {
                        maxWidth = width;
                        next = element;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        }
        Placeable widest = (Placeable) next;
        // With no children the width falls back to 0, and the height below does the same.
        int measuredWidth = widest != null ? widest.width : 0;
        if (!placeables.isEmpty()) {
            // The height scan runs separately from the width scan, so the two maxima can come from
            // different children; children of 100x20 and 50x80 give a size of 100x80.
            tallestElement = placeables.get(0);
            int maxHeight = ((Placeable) tallestElement).height;
            int lastIndex = ListUtils.lastIndex(placeables);
            if (1 <= lastIndex) {
                index = 1;
                while (true) {
                    Object element = placeables.get(index);
                    int height = ((Placeable) element).height;
                    if (maxHeight < height) {
                        maxHeight = height;
                        tallestElement = element;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        }
        Placeable tallest = (Placeable) tallestElement;
        int measuredHeight = tallest != null ? tallest.height : 0;
        // Once a lookahead pass has stored the size, later regular passes no longer overwrite it.
        if (measure.isLookahead()) {
            this.placed = true;
            // Width and height are packed into one value and wrapped in PackedSize before being
            // stored in the holder's state.
            this.stateHolder.sizeState.setValue(new PackedSize(AppHelpers.packInts(measuredWidth, measuredHeight)));
        } else if (!this.placed) {
            this.stateHolder.sizeState.setValue(new PackedSize(AppHelpers.packInts(measuredWidth, measuredHeight)));
        }
        // No alignment lines are reported, and all measured placeables are handed on for
        // placement.
        return measure.layout(measuredWidth, measuredHeight, NoAlignmentLines.INSTANCE, new ListAction(2, placeables));
    }

    @Override
    public int minIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
        if (measurables.isEmpty()) {
            return 0;
        }
        // The child values are boxed and compared with compareTo; the loop keeps the largest
        // minimum intrinsic width across all children at the given height.
        Integer maxValue = Integer.valueOf(((MeasuredChild) measurables.get(0)).minIntrinsicWidth(height));
        int lastIndex = ListUtils.lastIndex(measurables);
        if (1 <= lastIndex) {
            int index = 1;
            while (true) {
                Integer value = Integer.valueOf(((MeasuredChild) measurables.get(index)).minIntrinsicWidth(height));
                if (maxValue.compareTo(value) < 0) {
                    maxValue = value;
                }
                if (index == lastIndex) {
                    break;
                } else {
                    index++;
                }
            }
        }
        return maxValue.intValue();
    }

    @Override
    public int minIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        if (measurables.isEmpty()) {
            return 0;
        }
        // This follows the same maximum-over-children pattern, using minimum intrinsic heights at
        // the given width.
        Integer maxValue = Integer.valueOf(((MeasuredChild) measurables.get(0)).minIntrinsicHeight(width));
        int lastIndex = ListUtils.lastIndex(measurables);
        if (1 <= lastIndex) {
            int index = 1;
            while (true) {
                Integer value = Integer.valueOf(((MeasuredChild) measurables.get(index)).minIntrinsicHeight(width));
                if (maxValue.compareTo(value) < 0) {
                    maxValue = value;
                }
                if (index == lastIndex) {
                    break;
                } else {
                    index++;
                }
            }
        }
        return maxValue.intValue();
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
        if (measurables.isEmpty()) {
            return 0;
        }
        // The largest maximum intrinsic width of any child becomes the policy's own.
        Integer maxValue = Integer.valueOf(((MeasuredChild) measurables.get(0)).maxIntrinsicWidth(height));
        int lastIndex = ListUtils.lastIndex(measurables);
        if (1 <= lastIndex) {
            int index = 1;
            while (true) {
                Integer value = Integer.valueOf(((MeasuredChild) measurables.get(index)).maxIntrinsicWidth(height));
                if (maxValue.compareTo(value) < 0) {
                    maxValue = value;
                }
                if (index == lastIndex) {
                    break;
                } else {
                    index++;
                }
            }
        }
        return maxValue.intValue();
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        if (measurables.isEmpty()) {
            return 0;
        }
        // The largest maximum intrinsic height of any child at the given width is returned.
        Integer maxValue = Integer.valueOf(((MeasuredChild) measurables.get(0)).maxIntrinsicHeight(width));
        int lastIndex = ListUtils.lastIndex(measurables);
        if (1 <= lastIndex) {
            int index = 1;
            while (true) {
                Integer value = Integer.valueOf(((MeasuredChild) measurables.get(index)).maxIntrinsicHeight(width));
                if (maxValue.compareTo(value) < 0) {
                    maxValue = value;
                }
                if (index == lastIndex) {
                    break;
                } else {
                    index++;
                }
            }
        }
        return maxValue.intValue();
    }
}
