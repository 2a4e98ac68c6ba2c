package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;

/**
 * Compose's composer as RemoteUiComponents (decompiled Compose in Java, in this package) names it:
 * it is the real composer (every member hands on to it), and adds the shrunk member names that the
 * file calls, each handing on to the real member. A remembered Composer.Empty reads as
 * {@link EmptyMarker}, the file's "nothing remembered"; the restart scope's block gets a wrapped
 * composer again when Compose recomposes it. Written in Java, as Kotlin may not implement Compose's
 * sealed Composer.
 */
public final class Composer extends ForwardingComposer {
    public Composer(androidx.compose.runtime.Composer real) {
        super(real);
    }

    /** [composer] as the file's composer (itself when it is one already). */
    public static Composer wrap(androidx.compose.runtime.Composer composer) {
        return composer instanceof Composer ? (Composer) composer : new Composer(composer);
    }

    public Composer W(int key) {
        real.startRestartGroup(key);
        return this;
    }

    public void U(int key) {
        real.startReplaceGroup(key);
    }

    /** p under the name that AccountFormContent calls. */
    public void end(boolean node) {
        p(node);
    }

    /** Ends a node (true) or a replace group (false). */
    public void p(boolean node) {
        if (node) {
            real.endNode();
        } else {
            real.endReplaceGroup();
        }
    }

    public Object K() {
        Object value = real.rememberedValue();
        return value == androidx.compose.runtime.Composer.Companion.getEmpty() ? EmptyMarker.INSTANCE : value;
    }

    public void e0(Object value) {
        real.updateRememberedValue(value);
    }

    public boolean f(Object value) {
        return real.changed(value);
    }

    public boolean h(Object value) {
        return real.changedInstance(value);
    }

    public boolean c(float value) {
        return real.changed(value);
    }

    public boolean d(int value) {
        return real.changed(value);
    }

    public boolean g(boolean value) {
        return real.changed(value);
    }

    public <T> T k(CompositionLocal<T> local) {
        return real.consume(local);
    }

    public CompositionLocals m() {
        return new CompositionLocals(real.getCurrentCompositionLocalMap());
    }

    public void l(NodeFactory factory) {
        real.createNode(factory.value);
    }

    public void h0() {
        real.useNode();
    }

    public void Y() {
        real.startReusableNode();
    }

    public boolean B() {
        return real.getSkipping();
    }

    public void P() {
        real.skipToGroupEnd();
    }

    @SuppressWarnings("unchecked")
    public RestartScope t() {
        ScopeUpdateScope scope = real.endRestartGroup();
        if (scope == null) {
            return null;
        }
        RestartScope restart = new RestartScope();
        scope.updateScope((composer, changed) -> {
            if (restart.block != null) {
                restart.block.invoke(wrap(composer), changed);
            }
            return Unit.INSTANCE;
        });
        return restart;
    }
}
