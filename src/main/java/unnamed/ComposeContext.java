package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose's composer as the player's controls (PlayerControlsUi) name it: the real composer (every
 * member hands on to it), with the member names that the controls call, each handing on to the
 * real member. The restart scope's block gets a wrapped composer again when Compose recomposes it.
 * Written in Java, as Kotlin may not implement Compose's sealed Composer.
 */
public final class ComposeContext extends ForwardingComposer {
    public ComposeContext(androidx.compose.runtime.Composer real) {
        super(real);
    }

    /** [composer] as the controls' composer (itself when it is one already). */
    public static ComposeContext wrap(androidx.compose.runtime.Composer composer) {
        return composer instanceof ComposeContext ? (ComposeContext) composer : new ComposeContext(composer);
    }

    public boolean changedObject(Object value) {
        return real.changed(value);
    }

    public boolean changedLong(long value) {
        return real.changed(value);
    }

    public boolean changedInt(int value) {
        return real.changed(value);
    }

    public boolean changedFloat(float value) {
        return real.changed(value);
    }

    public boolean changedBoolean(boolean value) {
        return real.changed(value);
    }

    public boolean isSkipping() {
        return real.getSkipping();
    }

    /** Ends a node (true) or a replace group (false). */
    public void endGroup(boolean node) {
        if (node) {
            real.endNode();
        } else {
            real.endReplaceGroup();
        }
    }

    public CompositionLocalMap currentLocalMap() {
        return real.getCurrentCompositionLocalMap();
    }

    @Override
    public RestartBlock endRestartGroup() {
        ScopeUpdateScope scope = real.endRestartGroup();
        if (scope == null) {
            return null;
        }
        RestartBlock restart = new RestartBlock();
        scope.updateScope((composer, changed) -> {
            if (restart.block != null) {
                restart.block.invoke(wrap(composer), changed);
            }
            return Unit.INSTANCE;
        });
        return restart;
    }

    /** The restart scope that endRestartGroup hands out: Compose runs its block to recompose. */
    public static final class RestartBlock implements ScopeUpdateScope {
        @SuppressWarnings("rawtypes")
        public Function2 block;

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void updateScope(Function2 block) {
            this.block = block;
        }
    }
}
