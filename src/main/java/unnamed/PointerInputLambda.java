/*
 * Captures every argument of one renderPointerArea call so that the call can be replayed later. It
 * runs as a two-argument function of a composer and change flags. Both invoke overloads end in the
 * same rendering call with the captured values.
 */
package unnamed;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

public final class PointerInputLambda extends LiteEnum implements Function2 {
    public final SuspendPointerInputElement $forwardCompositionLocals;
    public final int $$changed;
    public final boolean $consumeDown;
    public final boolean $enabled;
    public final InteractionState $interaction;
    public final long $timeout;
    public final CInt $transformation;

    public PointerInputLambda(CInt transformation, boolean enabled, InteractionState interaction, boolean consumeDown, long timeout, SuspendPointerInputElement forwardCompositionLocals, int changed) {
        super(2);
        this.$transformation = transformation;
        this.$enabled = enabled;
        this.$interaction = interaction;
        this.$consumeDown = consumeDown;
        this.$timeout = timeout;
        this.$forwardCompositionLocals = forwardCompositionLocals;
        this.$$changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The untyped entry point casts the composer, and unboxes the flags from any Number,
        // before returning Unit.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        CInt transformation = this.$transformation;
        InteractionState interaction = this.$interaction;
        boolean consumeDown = this.$consumeDown;
        long timeout = this.$timeout;
        SuspendPointerInputElement forwardCompositionLocals = this.$forwardCompositionLocals;
        // The changed argument is not used. The stored flags, with the lowest bit set, are turned
        // into change flags for the replayed call.
        CommonUtils.renderPointerArea(transformation, this.$enabled, interaction, consumeDown, timeout, forwardCompositionLocals, composer, ChannelKt.changedFlags(this.$$changed | 1));
    }
}
