/*
 * Pads a child by the difference between its own insets and those inherited from above, and passes
 * the union of both down to descendants under the same local key. updateState reads the inherited
 * value for INSETS_KEY and stores the difference in paddingState and the union in sizeState.
 * measure pads by paddingState, and getValue hands sizeState to descendants. updateState therefore
 * has to run whenever the inherited value changes, so that the padding and the published value
 * stay in step.
 */
package unnamed;

public final class AlignmentOffsetModifier implements StreamReader, LocalConsumer, ContextElement {
    public final InsetsSource insets;
    public final BooleanState paddingState;
    public final BooleanState sizeState;

    public AlignmentOffsetModifier(InsetsSource insets) {
        this.insets = insets;
        DefaultPolicy policy = DefaultPolicy.DEFAULT;
        // Both states are built from the constructor's insets with the same policy, and
        // updateState replaces their values later.
        paddingState = StateFactory.createState(insets, policy);
        sizeState = StateFactory.createState(insets, policy);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, MeasurableChild measurable, int i) {
        // The four intrinsic measurements all defer to the Compose default helpers, passing this
        // modifier along with the scope, child and size.
        return Compose.defaultMinIntrinsicWidth(this, scope, measurable, i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, MeasurableChild measurable, int i) {
        return Compose.defaultMinIntrinsicHeight(this, scope, measurable, i);
    }

    public final void updateState(LocalScope scope) {
        InsetsSource insets = (InsetsSource) scope.getCurrent(InsetsLocals.INSETS_KEY);
        InsetsSource insets1 = this.insets;
        // The difference takes this node's insets as its first operand and the inherited ones as
        // its second. The union below reverses that operand order.
        InsetsDifference padding = new InsetsDifference(insets1, insets);
        paddingState.setValue(padding);
        InsetsUnion sizeValue = new InsetsUnion(insets, insets1);
        sizeState.setValue(sizeValue);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, MeasurableChild measurable, int i) {
        return Compose.defaultMaxIntrinsicWidth(this, scope, measurable, i);
    }

    @Override
    public final CoroutineContext2 then(CoroutineContext2 modifier) {
        return Compose.combine(this, modifier);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof AlignmentOffsetModifier))
            return false;
        // Equality and hashCode depend only on the constructor insets, not on the state values, so
        // two instances built from equal insets compare equal.
        return Checks.areEqual(((AlignmentOffsetModifier) other).insets, insets);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, MeasurableChild measurable, int i) {
        return Compose.defaultMaxIntrinsicHeight(this, scope, measurable, i);
    }

    @Override
    public final LocalKey getKey() {
        return InsetsLocals.INSETS_KEY;
    }

    @Override
    public final Object getValue() {
        // Descendants that look up INSETS_KEY receive the union stored by updateState, not this
        // node's own insets.
        return (InsetsSource) sizeState.getValue();
    }

    @Override
    public final MeasureOutput measure(MeasureContext measureScope, MeasurableChild measurable, long constraints) {
        final BooleanState state = this.paddingState;
        // Left and right are resolved with the layout direction, while top and bottom need only
        // the measure scope.
        final int left = ((InsetsSource) state.getValue()).getLeft(measureScope, measureScope.getLayoutDirection());
        int top = ((InsetsSource) state.getValue()).getTop(measureScope);
        int right = ((InsetsSource) state.getValue()).getRight(measureScope, measureScope.getLayoutDirection());
        int bottom = ((InsetsSource) state.getValue()).getBottom(measureScope);
        int horizontal = right + left;
        int vertical = bottom + top;
        // Constraints shrink by the padding totals before the child is measured. For example, left
        // 10, right 6, top 4 and bottom 0 give horizontal 16 and vertical 4.
        PlacedChild placeable = measurable.measure(UiHelpers.offsetConstraints(-horizontal, -vertical, constraints));
        // The padding is added back and the result is clamped into the original constraints, so a
        // 100x50 child yields 116x54 when that fits.
        final int width = UiHelpers.clampWidth(placeable.width + horizontal, constraints);
        final int height = UiHelpers.clampHeight(placeable.height + vertical, constraints);
        // The child is placed at the left and top padding, which is (10, 4) in the example above.
        PlacementBlock block = new PlacementBlock(left, top, 0, placeable);
        return measureScope.layout(width, height, EmptyList2.INSTANCE, block);
    }

    @Override
    public final int hashCode() {
        return insets.hashCode();
    }

    @Override
    public final Object fold(Object initial, TwoArgCallback operation) {
        // This node acts as a single element: fold applies operation once to initial and this, and
        // any returns the handler's result for this alone.
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean any(ValueChangeHandler handler) {
        return (Boolean) handler.invoke(this);
    }
}
