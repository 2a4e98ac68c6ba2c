/*
 * Coroutine context element tagged with a kind and a Sizeable. Each method switches on kind, but
 * every switch has only a default branch. So all kinds combine through Compose.plusContext, fold
 * once with this element, and answer any by testing the predicate on this element.
 */
package unnamed;

public final class TaggedElement implements ContextElement {
    public final int kind;
    public final Sizeable element;

    public TaggedElement(Sizeable element, int kind) {
        this.kind = kind;
        this.element = element;
    }

    @Override
    public final CoroutineContext2 plus(CoroutineContext2 coroutineContext) {
        return switch (kind) {
            default -> Compose.plusContext(this, coroutineContext);
        };
    }

    @Override
    public final Object fold(Object initial, FoldOperation operation) {
        return switch (kind) {
            default -> operation.invoke(initial, this);
        };
    }

    @Override
    public final boolean any(ValueChangeHandler predicate) {
        return switch (kind) {
            default -> {
                if ((boolean) predicate.invoke(this))
                    yield true;
                yield false;
            }
        };
    }
}
