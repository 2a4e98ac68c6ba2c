/*
 * Two-argument callback that calls MainScreenHelpers.PlayerOverlay again with the player state,
 * function, callback and scheduler it captured. The first argument is cast to Ok and passed
 * through. The second is only unboxed as a Number and otherwise ignored.
 */
package unnamed;

public final class ScopeUpdateLambda extends ZJ implements bB {

    /**
     * Chosen at construction; g switches on it.
     */
    public final int mode;

    public final PlayerState playerState;

    public final WA function0;

    public final KU callback;

    public final LayoutScheduler scheduler;

    /**
     * Flags from the original call; each invocation passes M3.Q(changed | 1) rather than the raw
     * value.
     */
    public final int changed;

    public ScopeUpdateLambda(PlayerState playerState, WA function0, KU callback, LayoutScheduler scheduler, int changed, int mode) {
        this.mode = mode;
        this.playerState = playerState;
        this.function0 = function0;
        this.callback = callback;
        this.scheduler = scheduler;
        this.changed = changed;
        super(2);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        PlayerState playerState;
        WA function0;
        KU callback;
        LayoutScheduler scheduler;
        int flags;
        int flags2;
        switch (this.mode) {
            case 0:
                Ok composer = (Ok) obj;
                ((Number) obj2).intValue();
                playerState = this.playerState;
                function0 = this.function0;
                callback = this.callback;
                scheduler = this.scheduler;
                // The low bit is set on the captured flags before M3.Q, so every invocation passes
                // the same derived value.
                flags = M3.Q(this.changed | 1);
                MainScreenHelpers.PlayerOverlay(playerState, function0, callback, scheduler, composer, flags);
                return Ks0.a;
            default:
                Ok composer2 = (Ok) obj;
                ((Number) obj2).intValue();
                playerState = this.playerState;
                function0 = this.function0;
                callback = this.callback;
                scheduler = this.scheduler;
                flags2 = M3.Q(this.changed | 1);
                MainScreenHelpers.PlayerOverlay(playerState, function0, callback, scheduler, composer2, flags2);
                return Ks0.a;
        }
    }
}
