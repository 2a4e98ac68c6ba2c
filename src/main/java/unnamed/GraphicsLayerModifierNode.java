/*
 * A layout modifier node that stores graphics-layer settings: scale, alpha, translation, rotation,
 * camera distance, transform origin, shape, clip, shadow colors and compositing strategy.
 * Measuring passes the incoming constraints to the child unchanged and reports exactly the child's
 * size, so the node never changes layout. It hands the placed child and this node to a
 * PlacementBlock. The four intrinsic measurements go to ReflectionHelper with this node, and
 * toString builds a readable dump of every setting.
 */
package unnamed;

public final class GraphicsLayerModifierNode extends BaseNode implements MeasuringModifier {
    /**
     * Packed into one long; toString turns it back into a readable value through
     * TransformOrigins.of.
     */
    public long transformOrigin;
    public LayerShape shape;
    public boolean clip;
    public long ambientShadowColor;
    public long spotShadowColor;
    /**
     * Kept as a raw int; toString wraps it as CompositingStrategy(value=...).
     */
    public int compositingStrategy;
    public LayerBlock layerBlock;
    public float scaleX;
    public float scaleY;
    public float alpha;
    public float translationX;
    public float translationY;
    public float shadowElevation;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float cameraDistance;

    @Override // unnamed.MeasuringModifier
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicScope, MeasurableChild measurable, int i) {
        return ReflectionHelper.maxIntrinsicHeight(this, intrinsicScope, measurable, i);
    }

    @Override // unnamed.MeasuringModifier
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicScope, MeasurableChild measurable, int i) {
        return ReflectionHelper.maxIntrinsicWidth(this, intrinsicScope, measurable, i);
    }

    @Override // unnamed.MeasuringModifier
    public final int minIntrinsicHeight(IntrinsicScope intrinsicScope, MeasurableChild measurable, int i) {
        return ReflectionHelper.minIntrinsicHeight(this, intrinsicScope, measurable, i);
    }

    @Override // unnamed.MeasuringModifier
    public final int minIntrinsicWidth(IntrinsicScope intrinsicScope, MeasurableChild measurable, int i) {
        return ReflectionHelper.minIntrinsicWidth(this, intrinsicScope, measurable, i);
    }

    @Override // unnamed.MeasuringModifier
    public final LayoutResult measure(MeasuringScope measureScope, MeasurableChild measurable, long j) {
        // The constraints j go to the child as they are, so any size limit set by the parent
        // applies to the child directly.
        PlacedChild placeable = measurable.measure(j);
        // The reported size is the child's own width and height, with an empty collection of
        // alignment lines. For example, a child measured at 120 by 40 makes this node 120 by 40
        // too. The placement block receives both the placeable and this node.
        return measureScope.layout(placeable.width, placeable.height, EmptyCollection.INSTANCE, new PlacementBlock(placeable, this, 4));
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SimpleGraphicsLayerModifier(scaleX=");
        sb.append(this.scaleX);
        sb.append(", scaleY=");
        sb.append(this.scaleY);
        sb.append(", alpha = ");
        sb.append(this.alpha);
        sb.append(", translationX=");
        sb.append(this.translationX);
        sb.append(", translationY=");
        sb.append(this.translationY);
        sb.append(", shadowElevation=");
        sb.append(this.shadowElevation);
        sb.append(", rotationX=");
        sb.append(this.rotationX);
        sb.append(", rotationY=");
        sb.append(this.rotationY);
        sb.append(", rotationZ=");
        sb.append(this.rotationZ);
        sb.append(", cameraDistance=");
        sb.append(this.cameraDistance);
        sb.append(", transformOrigin=");
        sb.append((Object) TransformOrigins.of(this.transformOrigin));
        sb.append(", shape=");
        sb.append(this.shape);
        sb.append(", clip=");
        sb.append(this.clip);
        sb.append(", renderEffect=");
        // The node has no render-effect field, so the dump always prints null here.
        sb.append((Object) null);
        sb.append(", ambientShadowColor=");
        // The helper is given the label of the next field as well as the color, which is why no
        // separate append of ", spotShadowColor=" appears before the next call.
        HttpFormat.appendValue(this.ambientShadowColor, ", spotShadowColor=", sb);
        HttpFormat.appendValue(this.spotShadowColor, ", compositingStrategy=", sb);
        sb.append((Object) ("CompositingStrategy(value=" + this.compositingStrategy + ")"));
        sb.append(')');
        return sb.toString();
    }
}
