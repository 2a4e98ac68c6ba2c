/*
 * Keeps the arguments of one RemoteTrackSelector call so that Compose can run that call again with
 * a new composer when its restart scope is invalidated.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import com.norlemex.tv.remote.RemoteEndpoint;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes RemoteUiComponents.RemoteTrackSelector with its arguments (its restart scope's block). */
public final class RemotePanelRestart implements Function2<Composer, Integer, Unit> {
    private final RemoteRepository repository;
    private final RemoteEndpoint endpoint;
    private final RemotePairingStore pairingStore;
    private final Function1 onMessage;
    private final int changed;

    public RemotePanelRestart(RemoteRepository repository, RemoteEndpoint endpoint, RemotePairingStore pairingStore, Function1 onMessage, int changed, int unused) {
        this.repository = repository;
        this.endpoint = endpoint;
        this.pairingStore = pairingStore;
        this.onMessage = onMessage;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The flags Compose passes in are not read; the saved ones get the low bit (1) ORed in and
        // go through updateChangedFlags, as Compose restart blocks prepare them.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RemoteUiComponents.RemoteTrackSelector(repository, endpoint, pairingStore, onMessage, composer, flags);
        return Unit.INSTANCE;
    }
}
