/*
 * Restart lambda that replays AppUiUtilsKt.SelectableTab with the arguments captured from one
 * earlier call. invoke takes the composer as its first argument and ignores the second. It forces
 * bit 0 of the stored changed flags before passing them on, while defaults goes through as stored.
 */
package unnamed;

public final class ContentRecomposer extends LiteEnum implements Function2 {
    public final Object item;
    public final Modifier modifier;
    public final ValueChangeHandler onChange;
    public final TabStyle style;
    public final String label;
    public final ValueChangeHandler onSecondaryChange;
    public final ComposableLambda2 content;
    public final int changed;
    public final int defaults;

    public ContentRecomposer(Object obj, Modifier modifier, ValueChangeHandler valueChangeHandler, TabStyle tabStyle, String str, ValueChangeHandler valueChangeHandler2, ComposableLambda2 composableLambda2, int i, int i2) {
        // Arity 2 matches invoke's composer and flags arguments.
        super(2);
        this.item = obj;
        this.modifier = modifier;
        this.onChange = valueChangeHandler;
        this.style = tabStyle;
        this.label = str;
        this.onSecondaryChange = valueChangeHandler2;
        this.content = composableLambda2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Or-ing in 1 sets bit 0, which forces the replayed call to run rather than skip. For
        // example, a stored 6 is converted as 7.
        int updatedFlags = ChannelKt.updateChangedFlags(this.changed | 1);
        ComposableLambda2 composableLambda2 = this.content;
        AppUiUtilsKt.SelectableTab(this.item, this.modifier, this.onChange, this.style, this.label, this.onSecondaryChange, composableLambda2, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
