/*
 * An animator evaluator that blends two path node arrays parameter by parameter into a single node
 * array, which it keeps and returns on every call.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class PathDataEvaluator implements TypeEvaluator {
    public PathDataNode[] mNodeArray;

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        PathDataNode[] from = (PathDataNode[]) startValue;
        PathDataNode[] to = (PathDataNode[]) endValue;
        if (!UiHelpers.canMorph(from, to)) {
            throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }
        // The kept array is rebuilt only when its shape stops matching the start value, so every
        // frame returns the same array and the next call overwrites it.
        if (!UiHelpers.canMorph(this.mNodeArray, from)) {
            this.mNodeArray = UiHelpers.deepCopyNodes(from);
        }
        int i = 0;
        while (i < from.length) {
            PathDataNode node = this.mNodeArray[i];
            PathDataNode fromNode = from[i];
            PathDataNode toNode = to[i];
            node.mType = fromNode.mType;
            int j = 0;
            while (true) {
                float[] params = fromNode.mParams;
                if (j >= params.length) {
                    break;
                }
                // A linear blend: fraction 0.25 between 0 and 8 gives 2.
                node.mParams[j] = (params[j] * (1.0f - fraction)) + (toNode.mParams[j] * fraction);
                j++;
            }
            i++;
        }
        return this.mNodeArray;
    }
}
