/*
 * Behaves as a single coroutine context element. plus combines it with another context through
 * Compose.plusContext, fold applies the operation once to the initial value and this element, and
 * any tests the predicate on this element alone.
 */
package unnamed;

public final class ContextKeyElement extends ElementBase implements ContextElement {

    @Override
    public final CoroutineContext2 plus(CoroutineContext2 coroutineContext) {
        return Compose.plusContext(this, coroutineContext);
    }

    @Override
    public final Object fold(Object initial, FoldOperation operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean any(ValueChangeHandler predicate) {
        if ((boolean) predicate.invoke(this))
            return true;
        return false;
    }
}
