/*
 * Singleton coroutine context element that is also its own key, so a lookup by this key finds this
 * one object. fold applies the operation once, to the accumulator and this element, while
 * combining contexts and removing keys are handed to helper methods.
 */
package unnamed;

public final class ElementKey implements CoroutineElement, CoroutineKey {
    public static final ElementKey INSTANCE = new ElementKey();

    @Override
    public final CoroutineContext minusKey(CoroutineKey key) {
        return DialogHelper.minusKey(this, key);
    }

    @Override
    public final CoroutineKey getKey() {
        return this;
    }

    @Override
    public final Object fold(Object acc, Function2 operation) {
        return operation.invoke(acc, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return ComposeUiUtils.combineWithDefault(this, context);
    }

    @Override
    public final CoroutineElement removeKey(CoroutineKey key) {
        return DialogHelper.elementFor(this, key);
    }
}
