/*
 * Fills a lazy list through invoke, which receives the LazyListScope and adds items whose
 * composable lambdas are built from the captured navigator, states, coroutine scope, repository,
 * change handler and pairing store. A header item built from WrapContent always comes first. When
 * selectionState holds null, the list adds a placeholder item if itemsState is empty, then one row
 * per entry of itemsState, then a trailing RemoteControlContent item. Otherwise only a single
 * ErrorContent item follows the header.
 */
package unnamed;

import java.util.List;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenContent implements Function1 {
    public final AppColors navigator;
    public final MutableState selectionState;
    public final MutableState itemsState;
    public final CoroutineScope stateHolder;
    public final RemoteRepository remoteRepository;
    public final Function1 changeHandler;
    public final MutableState sharedState;
    public final MutableState footerState;
    public final RemotePairingStore pairingStore;
    public final MutableState detailState;

    public ScreenContent(AppColors navigator, MutableState mutableState, MutableState mutableState2, CoroutineScope stateHolder, RemoteRepository remoteRepository, Function1 valueChangeHandler, MutableState mutableState3, MutableState mutableState4, RemotePairingStore remotePairingStore, MutableState mutableState5) {
        this.navigator = navigator;
        this.selectionState = mutableState;
        this.itemsState = mutableState2;
        this.stateHolder = stateHolder;
        this.remoteRepository = remoteRepository;
        this.changeHandler = valueChangeHandler;
        this.sharedState = mutableState3;
        this.footerState = mutableState4;
        this.pairingStore = remotePairingStore;
        this.detailState = mutableState5;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope composeScope = (LazyListScope) obj;
        Compose.item(composeScope, null, new ComposableLambda2(-68789998, new WrapContent(this.navigator, 1), true), 3);
        // A null selection selects the list layout; any non-null value switches to the
        // ErrorContent item, which alone receives the pairing store and detailState.
        if (this.selectionState.getValue() == null) {
            MutableState mutableState = this.itemsState;
            if (((List) mutableState.getValue()).isEmpty()) {
                Compose.item(composeScope, null, new ComposableLambda2(1252252380, new WrapContent(this.navigator, 2), true), 3);
            }
            // The row count is read from itemsState at the time invoke runs; each row is built by
            // ItemsList, which is handed the same itemsState and selectionState.
            Compose.items(composeScope, ((List) mutableState.getValue()).size(), null, new ComposableLambda2(-1740246226, new ItemsList(this.stateHolder, this.changeHandler, this.itemsState, this.sharedState, this.selectionState, this.remoteRepository), true), 6);
            Compose.item(composeScope, null, new ComposableLambda2(855546647, new RemoteControlContent(this.navigator, this.changeHandler, this.stateHolder, this.remoteRepository, this.footerState, this.sharedState, this.selectionState), true), 3);
        } else {
            Compose.item(composeScope, null, new ComposableLambda2(160397038, new ErrorContent(this.navigator, this.stateHolder, this.remoteRepository, this.changeHandler, this.pairingStore, this.detailState, this.sharedState, this.selectionState), true), 3);
        }
        return Unit.INSTANCE;
    }
}
