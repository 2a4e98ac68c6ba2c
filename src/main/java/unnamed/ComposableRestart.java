/*
 * Keeps the three arguments of one of two composables, plus their changed flags, so that Compose
 * can rerun that call on recomposition. The kind field picks which composable invoke calls. Both
 * constructors store their arguments in the same three untyped fields.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes RemoteUiComponents.RemoteDiscoveryPanel (kind 6) or TitledLabel (kind 7) with its arguments. */
public final class ComposableRestart implements Function2<Composer, Integer, Unit> {
    /**
     * Kind 7 runs TitledLabel, and any other value runs RemoteDiscoveryPanel.
     */
    private final int kind;
    private final int changed;
    private final Object first;
    private final Object second;
    private final Object third;

    public ComposableRestart(int changed, int kind, RemoteRepository repository, RemotePairingStore pairingStore, Function1 onMessage) {
        this.kind = kind;
        this.changed = changed;
        this.first = repository;
        this.second = pairingStore;
        this.third = onMessage;
    }

    public ComposableRestart(String title, String subTitle, Callback onClick, int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
        this.first = title;
        this.second = subTitle;
        this.third = onClick;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The casts below require the kind to match the constructor that filled first, second and
        // third.
        if (kind == 7) {
            RemoteUiComponents.TitledLabel((String) first, (String) second, (Callback) third, composer, flags);
        } else {
            RemoteUiComponents.RemoteDiscoveryPanel((RemoteRepository) first, (RemotePairingStore) second, (Function1) third, composer, flags);
        }
        return Unit.INSTANCE;
    }
}
