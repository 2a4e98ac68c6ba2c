/*
 * Immutable entry that pairs a key handler with a type handler, plus two further values, and hands
 * both handlers back as ValueChangeHandler.
 */
package unnamed;

public final class KeyTypeEntry implements KeyedEntry {

    public final LambdaBase key;
    public final PairHandler extra;
    public final LambdaBase type;
    public final ContentBlock meta;

    public KeyTypeEntry(ValueChangeHandler keyHandler, PairHandler extra, ValueChangeHandler typeHandler, ContentBlock meta) {
        // Both handlers must also be LambdaBase instances, because the constructor casts them and
        // fails with ClassCastException otherwise.
        this.key = (LambdaBase) keyHandler;
        this.extra = extra;
        this.type = (LambdaBase) typeHandler;
        this.meta = meta;
    }

    @Override
    public final ValueChangeHandler getKey() {
        return (ValueChangeHandler) this.key;
    }

    @Override
    public final ValueChangeHandler getType() {
        return (ValueChangeHandler) this.type;
    }
}
