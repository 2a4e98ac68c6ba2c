/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and an integer. The selector is fixed by the constructor that ran. Selector 0 calls
 * ProfileSelectorRow, and any other selector calls androidx.compose.animation.a.d. Both branches
 * pass the stored flags with bit 0 set through updateChangedFlags, then return Unit.
 */
package unnamed;

public final class AnimatedContentLambda2 extends LiteEnum implements Function2 {
    public final int selector;
    public final AnimatedContentScope content;
    public final CoroutineContext2 modifier;
    public final LambdaFunction callback;
    public final Object auxValue;
    public final Object auxCallback;
    public final ComposableLambda2 contentLambda;
    public final int changedFlags;

    /**
     * Builds the selector-1 form. The handle goes into auxCallback and the registry into auxValue,
     * and the default branch of invoke casts them back in that arrangement.
     */
    public AnimatedContentLambda2(AnimatedContentScope content, ValueChangeHandler callback, CoroutineContext2 modifier, ServiceHandle handle, ServiceRegistry registry, ComposableLambda2 contentLambda, int changedFlags) {
        super(2);
        selector = 1;
        this.content = content;
        this.callback = (LiteEnum) callback;
        this.modifier = modifier;
        auxCallback = handle;
        auxValue = registry;
        this.contentLambda = contentLambda;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds the selector-0 form. The state goes into auxValue and the second handler into
     * auxCallback.
     */
    public AnimatedContentLambda2(AnimatedContentScope content, CoroutineContext2 modifier, ValueChangeHandler callback, SelectorState state, ValueChangeHandler callback2, ComposableLambda2 contentLambda, int changedFlags) {
        super(2);
        selector = 0;
        this.content = content;
        this.modifier = modifier;
        this.callback = callback;
        auxValue = state;
        auxCallback = callback2;
        this.contentLambda = contentLambda;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The incoming integer is only cast and is otherwise ignored. The flags come from
                // the stored value with bit 0 forced on, so stored flags 6 become 7 before
                // updateChangedFlags.
                int changedFlags = ChannelKt.updateChangedFlags(this.changedFlags | 1);
                ComposableLambda2 composable = this.contentLambda;
                AnimatedContentScope animatedContentScope = this.content;
                ValueChangeHandler handler = (ValueChangeHandler) this.callback;
                SelectorState clipEntry = (SelectorState) this.auxValue;
                AppUiUtilsKt.ProfileSelectorRow(animatedContentScope, modifier, handler, clipEntry, (ValueChangeHandler) auxCallback, composable, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = ChannelKt.updateChangedFlags(this.changedFlags | 1);
                ComposableLambda2 composable2 = this.contentLambda;
                // Undoes the crosswise storage of the first constructor: auxCallback is read back
                // as the ServiceHandle and auxValue as the ServiceRegistry.
                androidx.compose.animation.a.d(this.content, (ValueChangeHandler) (LiteEnum) this.callback, modifier, (ServiceHandle) auxCallback, (ServiceRegistry) this.auxValue, composable2, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
