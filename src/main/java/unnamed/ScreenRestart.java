package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import com.norlemex.tv.remote.RemoteState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes RemoteUiComponents.RemoteControlScreen (kind 7) or PlaybackProgress (kind 6) with its arguments. */
public final class ScreenRestart implements Function2<Composer, Integer, Unit> {
    private final int changed;
    private final int kind;
    private final Object first;
    private final Object second;

    public ScreenRestart(int changed, int kind, Object first, Object second) {
        this.changed = changed;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        if (kind == 7) {
            RemoteUiComponents.RemoteControlScreen((RemotePairingStore) first, (Callback) second, composer, flags);
        } else {
            RemoteUiComponents.PlaybackProgress((RemoteState) first, (Function1) second, composer, flags);
        }
        return Unit.INSTANCE;
    }
}
