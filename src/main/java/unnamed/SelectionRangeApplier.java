/*
 * Records a selection start or end event at the current offset into a TextBuilder.
 */
package unnamed;

public final class SelectionRangeApplier extends LiteEnum implements ValueChangeHandler {
    public final OffsetProvider $offsetProvider;
    public final boolean $isStart;
    public final boolean $isLtr;

    public SelectionRangeApplier(OffsetProvider offsetProvider, boolean z, boolean z2) {
        super(1);
        this.$offsetProvider = offsetProvider;
        this.$isStart = z;
        this.$isLtr = z2;
    }

    @Override // unnamed.ValueChangeHandler
    public final Object invoke(Object obj) {
        TextBuilder textBuilder = (TextBuilder) obj;
        // The offset is read when invoke runs, not at construction, so each call uses the
        // provider's latest value.
        long a = this.$offsetProvider.getOffset();
        SelectionKey key = SelectionKeys.key;
        // isStart picks SelectionStart or SelectionEnd, isLtr passes 1 and otherwise 3 is passed,
        // and the offset's hash is the last argument.
        SelectionEvent selectionEvent = new SelectionEvent(this.$isStart ? Selection.SelectionStart : Selection.SelectionEnd, a, this.$isLtr ? 1 : 3, ObjectEquality.hash(a));
        textBuilder.put(key, selectionEvent);
        return Unit.INSTANCE;
    }
}
