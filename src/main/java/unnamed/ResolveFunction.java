/*
 * Runs one of six one-argument callbacks, chosen by caseId, that read their inputs from the
 * untyped state, owner, data and offset fields. Case 0 records which state objects a derived state
 * reads and at what depth. Case 1 and the default place a child inside a horizontal or vertical
 * scroller after moving the scroll position toward the cursor. Case 3 places a row of children,
 * and cases 2 and 4 run a focus search. Each case casts the fields to its own types, so the caller
 * must pair each caseId with matching arguments.
 */
package unnamed;

import java.io.Serializable;

public final class ResolveFunction extends LiteEnum implements ValueChangeHandler {

    public final int caseId;
    public final Object state;
    public final Object owner;
    public final Object data;
    public final int offset;

    public ResolveFunction(int offset, int caseId, Object state, Object owner, Object data) {
        super(1);
        this.caseId = caseId;
        this.state = state;
        this.owner = owner;
        this.data = data;
        this.offset = offset;
    }

    /**
     * Takes the same fields as the other constructor in a different order, with data required to
     * be Serializable.
     */
    public ResolveFunction(Object state, Object owner, int offset, Serializable data, int caseId) {
        super(1);
        this.caseId = caseId;
        this.state = state;
        this.owner = owner;
        this.offset = offset;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseId) {
            case 0: {
                // A derived state whose calculation reads the derived state itself is rejected
                // with an exception.
                if (obj == ((DerivedState) state)) {
                    throw new IllegalStateException("A derived state calculation cannot read itself");
                } else {
                    if (obj instanceof StateReducer) {
                        DepthCounter groupScope = (DepthCounter) owner;
                        // The depth is measured from the starting depth kept in offset; e.g. a
                        // counter value of 5 with offset 3 gives 2.
                        int offset2 = groupScope.value - offset;
                        ScopeIndexMap scopeMap = (ScopeIndexMap) data;
                        int indexOfKey = scopeMap.indexOf(obj);
                        // A key not yet in the map counts as Integer.MAX_VALUE, so its first read
                        // stores the current depth, and later reads keep the smaller one; e.g.
                        // stored 4 and current 2 stores 2. Objects that are not StateReducers are
                        // ignored.
                        int groupScopeIndex = indexOfKey >= 0 ? scopeMap.values[indexOfKey] : Integer.MAX_VALUE;
                        scopeMap.put(Math.min(offset2, groupScopeIndex), obj);
                        return Unit.INSTANCE;
                    } else {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 1: {
                JsonContext layerScope = (JsonContext) obj;
                HorizontalScroller snapshotScope = (HorizontalScroller) owner;
                int measurePolicyId = snapshotScope.cursorOffset;
                TextLayoutProxy measurePolicy = (TextLayoutProxy) snapshotScope.layoutResult.invoke();
                // The layout may be missing, and null is then passed on to the cursor-rectangle
                // calculation.
                TextLayout patternLength = measurePolicy != null ? measurePolicy.layout : null;

                MeasureContext measureScope = (MeasureContext) state;
                boolean isRtl = measureScope.getLayoutDirection() == Direction.Rtl;
                PlacedItem rect = (PlacedItem) data;
                int layerSize = rect.width;
                // The cursor rectangle is computed from the cursor offset, the transformed text,
                // the layout and the child's width, with right-to-left layout taken into account.
                Bounds matrixScope = ChannelKt.cursorRect(measureScope, measurePolicyId, snapshotScope.transformedText, patternLength, isRtl, layerSize);

                Axis axis = Axis.Horizontal;
                int scopeIndex = rect.width;
                ScrollerPosition scope = snapshotScope.scrollerPosition;
                scope.update(axis, matrixScope, offset, scopeIndex);

                // The scroll offset is negated and rounded to whole pixels; e.g. a scroll of 12.6
                // places the child at x = -13.
                float split = -scope.offset.getFloatValue();
                int dx = Math.round(split);
                JsonContext.placeRelative(layerScope, rect, dx, 0);

                return Unit.INSTANCE;
            }
            case 2: {
                BoundsScope clickEvent = (BoundsScope) obj;
                TargetCallback arrayCache = (TargetCallback) data;
                boolean isValidSurface = FlowCollectKt.searchOneDimensional((FocusNode) state, (FocusNode) owner, offset, arrayCache);
                Boolean isValid = isValidSurface;
                // The result has three outcomes: true when the search succeeded, null when it
                // failed but more content remains, and false when it failed and no more content
                // remains.
                return isValid || !clickEvent.hasMoreContent() ? isValid : null;
            }
            case 3: {
                JsonContext val10 = (JsonContext) obj;
                PlacedItem[] rects = (PlacedItem[]) state;
                int index12 = 0;
                // Each child's x comes from the matching entry of the int array in data, so that
                // array must be at least as long as the child array in state.
                for (PlacedItem rect : rects) {
                    int next = index12 + 1;
                    Intrinsics.checkNotNull(rect);
                    Object j = rect.getParentData();

                    ArrayVectorSink ld = j instanceof ArrayVectorSink ? (ArrayVectorSink) j : null;

                    MeasurePolicy2 measurePolicy = (MeasurePolicy2) owner;
                    CrossAlignment alignment = ld != null ? ld.alignment : null;

                    int position;
                    if (alignment != null) {
                        // A child's own alignment from its parent data overrides the row's
                        // vertical alignment. Both divide the free space of offset minus the
                        // child's height; e.g. a row height of 40 and a child height of 30 leave
                        // 10.
                        position = alignment.align(offset - rect.height, Direction.Ltr);
                    } else {
                        position = measurePolicy.verticalAlignment.align(0, offset - rect.height);
                    }
                    JsonContext.place(val10, rect, ((int[]) data)[index12], position);
                    index12 = next;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                BoundsScope eventSrc17 = (BoundsScope) obj;
                TargetCallback cache4 = (TargetCallback) data;
                FocusNode focusNode = (FocusNode) state;
                Bounds bounds = (Bounds) owner;
                boolean found = FocusSearch.searchInDirection(offset, cache4, focusNode, bounds);
                Boolean result = found;
                // Gives the same three-way result as case 2: true when found, null when not found
                // with more content left, and false otherwise.
                return !found && eventSrc17.hasMoreContent() ? null : result;
            }
            default: {
                JsonContext canvasScope = (JsonContext) obj;
                VerticalScroller snapshotScope2 = (VerticalScroller) owner;
                int measurePolicyId2 = snapshotScope2.cursorOffset;
                TextLayoutProxy measurePolicy2 = (TextLayoutProxy) snapshotScope2.layoutResult.invoke();
                TextLayout patternLength2 = measurePolicy2 != null ? measurePolicy2.layout : null;

                // Direction is fixed to left-to-right here, and the child's height rather than its
                // width is given to the scroller.
                boolean isRtl2 = false;
                PlacedItem rect = (PlacedItem) data;
                int layerSize2 = rect.width;
                Bounds matrixScope2 = ChannelKt.cursorRect((MeasureContext) state, measurePolicyId2, snapshotScope2.transformedText, patternLength2, isRtl2, layerSize2);

                Axis axis2 = Axis.Vertical;
                int scopeIndex2 = rect.height;
                ScrollerPosition scope2 = snapshotScope2.scrollerPosition;
                scope2.update(axis2, matrixScope2, offset, scopeIndex2);

                int yOffset = Math.round(-scope2.offset.getFloatValue());
                JsonContext.placeRelative(canvasScope, rect, 0, yOffset);

                return Unit.INSTANCE;
            }
        }
    }
}
