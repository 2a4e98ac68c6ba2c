/*
 * Changes the dubbed-only setting in one of three modes and saves it in the background. Mode 0
 * turns it on and mode 1 turns it off, each only when the value would change; any other mode flips
 * it. Every change first sets flagState to null. It then launches a coroutine on the given scope
 * with the catalog, the new value, the settings and the state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.norlemex.tv.catalog.CatalogClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleFlagAction implements Function0<Unit> {
    public final CatalogClient catalog;
    public final StorytellerSettings flag;
    public final MutableState flagState;
    public final int mode;
    public final CoroutineScope scope;

    public ToggleFlagAction(StorytellerSettings storytellerSettings, CoroutineScope stateHolder, MutableState mutableState, CatalogClient catalogClient, int i) {
        this.mode = i;
        this.flag = storytellerSettings;
        this.scope = stateHolder;
        this.flagState = mutableState;
        this.catalog = catalogClient;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                // Skipping when the setting is already on avoids a redundant save and leaves
                // flagState untouched.
                if (!this.flag.getDubbedOnly()) {
                    this.flag.setDubbedOnly(true);
                    // Cleared before the launch, so the save always starts with flagState at null.
                    this.flagState.setValue(null);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountSaveTask(this.catalog, true, this.flag, this.flagState));
                }
                return Unit.INSTANCE;
            case 1:
                if (this.flag.getDubbedOnly()) {
                    this.flag.setDubbedOnly(false);
                    this.flagState.setValue(null);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountSaveTask(this.catalog, false, this.flag, this.flagState));
                }
                return Unit.INSTANCE;
            default:
                // The flipped value is computed once and used for both the setting and the save.
                // This path launches a SaveAccountCoroutine rather than an AccountSaveTask.
                boolean spoilersFree = !this.flag.getDubbedOnly();
                this.flag.setDubbedOnly(spoilersFree);
                this.flagState.setValue(null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAccountCoroutine(this.catalog, spoilersFree, this.flag, this.flagState));
                return Unit.INSTANCE;
        }
    }
}
