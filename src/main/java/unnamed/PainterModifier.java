/*
 * Layout and draw node that sizes a painter's content within its constraints and paints it scaled
 * and aligned. measure and the four intrinsic queries all go through resolveConstraints. That
 * method either keeps the incoming maximums or derives a size from the painter's intrinsic size
 * and the content scale. draw recomputes the scaled size against the actual drawing area and
 * aligns it. It shifts the canvas by that offset while the painter draws, then draws the child
 * content after it.
 */
package unnamed;

public final class PainterModifier extends BaseNode implements DrawNode, MeasureNode {
    public BasePainter painter;
    public boolean sizeToIntrinsics;
    public ContentAlignment alignment;
    public ScaleMode contentScale;
    public float alpha;
    public ColorTransform colorFilter;

    // 9205357640488583168L is the packed "unspecified" size.
    public static boolean hasSpecifiedAndFiniteHeight(long size) {
        // Returns false for the unspecified size and for an infinite or NaN height, so callers
        // fall back to a constraint or canvas dimension.
        if (!SizeOps.equal(size, 9205357640488583168L)) {
            float height = SizeOps.height(size);
            if (!Float.isInfinite(height) && !Float.isNaN(height)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as the height check, applied to the width component.
     */
    public static boolean hasSpecifiedAndFiniteWidth(long size) {
        if (!SizeOps.equal(size, 9205357640488583168L)) {
            float width = SizeOps.width(size);
            if (!Float.isInfinite(width) && !Float.isNaN(width)) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.MeasureNode
    public final int minIntrinsicWidth(IntrinsicScope scope, MeasureTarget measurable, int height) {
        // When sizing to intrinsics, the result is the larger of the minimum width
        // resolveConstraints picks for this height and the child's own answer; otherwise the child
        // answers alone.
        if (needsIntrinsicSizing()) {
            return Math.max(ConstraintsOps.minWidth(resolveConstraints(UiHelpers.createConstraints(0, height, 7))), measurable.minIntrinsicWidth(height));
        }
        return measurable.minIntrinsicWidth(height);
    }

    @Override // unnamed.MeasureNode
    public final int minIntrinsicHeight(IntrinsicScope scope, MeasureTarget measurable, int width) {
        if (needsIntrinsicSizing()) {
            return Math.max(ConstraintsOps.minHeight(resolveConstraints(UiHelpers.createConstraints(width, 0, 13))), measurable.minIntrinsicHeight(width));
        }
        return measurable.minIntrinsicHeight(width);
    }

    @Override // unnamed.MeasureNode
    public final int maxIntrinsicHeight(IntrinsicScope scope, MeasureTarget measurable, int width) {
        if (needsIntrinsicSizing()) {
            // Like the min variant, the max query uses the resolved minimum height as its floor.
            return Math.max(ConstraintsOps.minHeight(resolveConstraints(UiHelpers.createConstraints(width, 0, 13))), measurable.maxIntrinsicHeight(width));
        }
        return measurable.maxIntrinsicHeight(width);
    }

    @Override
    public final void onMeasureResultChanged() {
    }

    @Override // unnamed.DrawNode
    public final void draw(NodeDrawScope contentDrawScope) {
        long intrinsicSize = this.painter.getIntrinsicSize();
        boolean hasWidth = hasSpecifiedAndFiniteWidth(intrinsicSize);
        DrawState drawState = contentDrawScope.drawState;
        // Each side of the source size comes from the painter when specified and finite, otherwise
        // from the drawing area; a painter 50 wide with an infinite height in a 200x100 area gives
        // 50x100.
        long srcSize = Sizes.of(hasWidth ? SizeOps.width(intrinsicSize) : SizeOps.width(drawState.context.getSize()), hasSpecifiedAndFiniteHeight(intrinsicSize) ? SizeOps.height(intrinsicSize) : SizeOps.height(drawState.context.getSize()));
        // An area with a zero side draws at size 0 instead of asking contentScale for a factor.
        long scaledSize = (SizeOps.width(drawState.context.getSize()) == 0.0f || SizeOps.height(drawState.context.getSize()) == 0.0f) ? 0L : ScaleOps.times(srcSize, this.contentScale.computeScaleFactor(srcSize, drawState.context.getSize()));
        // Sizes are rounded to integers for alignment; the returned offset packs x in the high 32
        // bits and y in the low 32 bits.
        long offset = this.alignment.align(AppHelpers.packInts(Math.round(SizeOps.width(scaledSize)), Math.round(SizeOps.height(scaledSize))), AppHelpers.packInts(Math.round(SizeOps.width(drawState.context.getSize())), Math.round(SizeOps.height(drawState.context.getSize()))), contentDrawScope.getLayoutDirection());
        float dx = (int) (offset >> 32);
        float dy = (int) (offset & 4294967295L);
        ((TypedWrapper) drawState.context.transform).translate(dx, dy);
        // The translation is undone in finally, so the child content and later drawing are not
        // shifted even if the painter throws.
        try {
            this.painter.drawTo(contentDrawScope, scaledSize, this.alpha, this.colorFilter);
        } finally {
            ((TypedWrapper) drawState.context.transform).translate(-dx, -dy);
        }
        contentDrawScope.drawContent();
    }

    @Override // unnamed.MeasureNode
    public final int maxIntrinsicWidth(IntrinsicScope scope, MeasureTarget measurable, int height) {
        if (needsIntrinsicSizing()) {
            return Math.max(ConstraintsOps.minWidth(resolveConstraints(UiHelpers.createConstraints(0, height, 7))), measurable.maxIntrinsicWidth(height));
        }
        return measurable.maxIntrinsicWidth(height);
    }

    @Override // unnamed.MeasureNode
    public final LayoutResult measure(LayoutScope measure, MeasureTarget measurable, long constraints) {
        // The child is measured with the resolved constraints, and its measured width and height
        // become this node's size.
        Placement placement = measurable.measure(resolveConstraints(constraints));
        int width = placement.width;
        int height = placement.height;
        PlaceLambda placeLambda = new PlaceLambda(placement, 7);
        return measure.layout(width, height, EmptyMap.INSTANCE, placeLambda);
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    public final boolean needsIntrinsicSizing() {
        // True only when sizeToIntrinsics is set and the painter reports a specified intrinsic
        // size.
        return this.sizeToIntrinsics && this.painter.getIntrinsicSize() != 9205357640488583168L;
    }

    @Override
    public final String toString() {
        return "PainterModifier(painter=" + this.painter + ", sizeToIntrinsics=" + this.sizeToIntrinsics + ", alignment=" + this.alignment + ", alpha=" + this.alpha + ", colorFilter=" + this.colorFilter + ")";
    }

    public final long resolveConstraints(long constraints) {
        boolean boundedWidth = ConstraintsOps.hasBoundedWidth(constraints);
        boolean hasBoundedDimens = boundedWidth && ConstraintsOps.hasBoundedHeight(constraints);
        boolean fixedWidth = ConstraintsOps.hasFixedWidth(constraints);
        boolean hasFixedDimens = fixedWidth && ConstraintsOps.hasFixedHeight(constraints);
        // With no intrinsic sizing and both sides bounded, or with both sides fixed, the painter's
        // size is ignored and a copy built from the incoming maximum width and height is returned.
        if ((!needsIntrinsicSizing() && hasBoundedDimens) || hasFixedDimens) {
            return ConstraintsOps.copy(constraints, ConstraintsOps.maxWidth(constraints), 0, ConstraintsOps.maxHeight(constraints), 0, 10);
        }
        long intrinsicSize = this.painter.getIntrinsicSize();
        // Missing or non-finite painter sides fall back to the constraint minimums before being
        // clamped into the constraints.
        int intrinsicWidth = hasSpecifiedAndFiniteWidth(intrinsicSize) ? Math.round(SizeOps.width(intrinsicSize)) : ConstraintsOps.minWidth(constraints);
        int intrinsicHeight = hasSpecifiedAndFiniteHeight(intrinsicSize) ? Math.round(SizeOps.height(intrinsicSize)) : ConstraintsOps.minHeight(constraints);
        long size = Sizes.of(UiHelpers.constrainWidth(intrinsicWidth, constraints), UiHelpers.constrainHeight(intrinsicHeight, constraints));
        if (needsIntrinsicSizing()) {
            long srcSize = Sizes.of(!hasSpecifiedAndFiniteWidth(this.painter.getIntrinsicSize()) ? SizeOps.width(size) : SizeOps.width(this.painter.getIntrinsicSize()), !hasSpecifiedAndFiniteHeight(this.painter.getIntrinsicSize()) ? SizeOps.height(size) : SizeOps.height(this.painter.getIntrinsicSize()));
            // Example: a 200x100 painter under a 100x100 maximum clamps to 100x100, and a
            // contentScale factor of 0.5 turns the 200x100 source into 100x50; a zero side gives
            // size 0.
            size = (SizeOps.width(size) == 0.0f || SizeOps.height(size) == 0.0f) ? 0L : ScaleOps.times(srcSize, this.contentScale.computeScaleFactor(srcSize, size));
        }
        // The scaled size is rounded and clamped again into the incoming constraints before being
        // copied into them.
        return ConstraintsOps.copy(constraints, UiHelpers.constrainWidth(Math.round(SizeOps.width(size)), constraints), 0, UiHelpers.constrainHeight(Math.round(SizeOps.height(size)), constraints), 0, 10);
    }
}
