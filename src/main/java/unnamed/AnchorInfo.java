/*
 * Records a layout anchor (an adapter position, a pixel coordinate and a from-end flag) and fills
 * it from an OrientationHelper and a child view. reset clears the anchor. assignFromView copies
 * the child's edge directly. assignFromViewAdjusted does the same when orientationHelper.m() is
 * zero or positive, and otherwise corrects the coordinate. orientationHelper must be set before
 * any assign method runs.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo {
    public OrientationHelper orientationHelper;
    public int coordinate;
    public int position;
    public boolean layoutFromEnd;
    public boolean valid;

    public AnchorInfo() {
        reset();
    }

    /**
     * position -1 and coordinate Integer.MIN_VALUE are the cleared values; the constructor calls
     * this, so a new instance starts cleared.
     */
    public final void reset() {
        position = -1;
        coordinate = Integer.MIN_VALUE;
        layoutFromEnd = false;
        valid = false;
    }

    public final void assignCoordinateFromEdge() {
        // With layoutFromEnd the coordinate comes from g(), otherwise from k(); position is left
        // as it is.
        coordinate = layoutFromEnd ? orientationHelper.g() : orientationHelper.k();
    }

    public final void assignFromViewAdjusted(int position, View child) {
        int total_scroll_changes = orientationHelper.m();
        if (total_scroll_changes >= 0) {
            assignFromView(position, child);
            return;
        }
        this.position = position;
        if (layoutFromEnd) {
            // Worked case: with g()=1000, m()=-10 and b(child)=950, boundsStatus is 60 and
            // coordinate 940; if c(child)=980, k()=0 and e(child)=50, then top is -40, so
            // coordinate grows by min(60, 40) to 980.
            int boundsStatus = orientationHelper.g() - total_scroll_changes - orientationHelper.b(child);
            coordinate = orientationHelper.g() - boundsStatus;

            if (boundsStatus > 0) {
                int canvasHeight = orientationHelper.c(child);
                int top = coordinate - canvasHeight;
                int selectedItemTop = orientationHelper.k();
                int startMargin = orientationHelper.e(child) - selectedItemTop;
                int invalidPosition = top - (selectedItemTop + Math.min(startMargin, 0));

                if (invalidPosition < 0) coordinate += Math.min(boundsStatus, -invalidPosition);
            }
            return;
        }

        int selectedItemTop = orientationHelper.e(child);
        int startMargin = selectedItemTop - orientationHelper.k();
        coordinate = selectedItemTop;

        // The coordinate can only be pulled back, by at most startMargin, and only when
        // bottomMargin is negative; nothing changes when e(child) is at or before k().
        if (startMargin > 0) {
            int endMargin = orientationHelper.g() - total_scroll_changes - orientationHelper.b(child);
            int bottomMargin = orientationHelper.g() - Math.min(0, endMargin) - (orientationHelper.c(child) + selectedItemTop);

            if (bottomMargin < 0) coordinate -= Math.min(startMargin, -bottomMargin);
        }
    }

    public final void assignFromView(int position, View child) {
        if (layoutFromEnd) {
            int endMargin = orientationHelper.b(child);
            coordinate = endMargin + orientationHelper.m();
        } else coordinate = orientationHelper.e(child);

        this.position = position;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("AnchorInfo{mPosition=").append(position).append(", mCoordinate=")
        .append(coordinate).append(", mLayoutFromEnd=").append(layoutFromEnd)
        .append(", mValid=").append(valid).append("}").toString();
    }
}
