package unnamed.castui;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;

/**
 * Compose's composer as CastScreens (decompiled Compose in Java) names it: the real composer, every
 * member handed on to it, with the shrunk member names that the file calls. Nothing remembered
 * reads as {@link Gk#a}; the restart scope's block ({@link s90#d}) gets a wrapped composer again
 * when Compose recomposes it. Written in Java, as Kotlin may not implement Compose's sealed
 * Composer (see unnamed.Composer, RemoteUiComponents' form of the same).
 */
public final class Ok extends unnamed.ForwardingComposer {
    public Ok(androidx.compose.runtime.Composer real) {
        super(real);
    }

    /** [composer] as the file's composer (itself when it is one already). */
    public static Ok wrap(androidx.compose.runtime.Composer composer) {
        return composer instanceof Ok ? (Ok) composer : new Ok(composer);
    }

    public Ok W(int key) {
        real.startRestartGroup(key);
        return this;
    }

    public void U(int key) {
        real.startReplaceGroup(key);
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
        return value == androidx.compose.runtime.Composer.Companion.getEmpty() ? Gk.a : value;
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

    public boolean e(long value) {
        return real.changed(value);
    }

    public boolean g(boolean value) {
        return real.changed(value);
    }

    public <T> T k(CompositionLocal<T> local) {
        return real.consume(local);
    }

    public c20 m() {
        return new c20(real.getCurrentCompositionLocalMap());
    }

    public void l(bl factory) {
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

    /** startDefaults, z() its defaultsInvalid, q() endDefaults. */
    public void R() {
        real.startDefaults();
    }

    public boolean z() {
        return real.getDefaultsInvalid();
    }

    public void q() {
        real.endDefaults();
    }

    public s90 t() {
        ScopeUpdateScope scope = real.endRestartGroup();
        if (scope == null) {
            return null;
        }
        s90 restart = new s90();
        scope.updateScope((composer, changed) -> {
            if (restart.d != null) {
                restart.d.invoke(wrap(composer), changed);
            }
            return Unit.INSTANCE;
        });
        return restart;
    }
}
