package unnamed;

import com.norlemex.tv.catalog.CatalogClient;

/**
 * Mode 0 turns dubbedOnly on, mode 1 turns it off, and any other mode flips it. Each change clears
 * flagState and saves in the background.
 */
public final class ToggleFlagAction implements Callback {
    public final CatalogClient catalog;
    public final StorytellerSettings flag;
    public final MutableState flagState;
    public final int mode;
    public final StateHolder scope;

    public ToggleFlagAction(StorytellerSettings storytellerSettings, StateHolder stateHolder, MutableState mutableState, CatalogClient catalogClient, int i) {
        this.mode = i;
        this.flag = storytellerSettings;
        this.scope = stateHolder;
        this.flagState = mutableState;
        this.catalog = catalogClient;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                // If the value already matches, nothing is cleared or saved, so repeated calls
                // start no extra save.
                if (!this.flag.getDubbedOnly()) {
                    this.flag.setDubbedOnly(true);
                    this.flagState.setValue(null);
                    AppHelpers.startCoroutine(this.scope, null, 0, new AccountSaveTask(this.catalog, true, this.flag, this.flagState, null), 3);
                }
                return Unit.INSTANCE;
            case 1:
                if (this.flag.getDubbedOnly()) {
                    this.flag.setDubbedOnly(false);
                    this.flagState.setValue(null);
                    AppHelpers.startCoroutine(this.scope, null, 0, new AccountSaveTask(this.catalog, false, this.flag, this.flagState, null), 3);
                }
                return Unit.INSTANCE;
            default:
                // The new value is the inverse of the current one. This mode writes and saves on
                // every call, and uses SaveAccountCoroutine instead of AccountSaveTask.
                boolean spoilersFree = !this.flag.getDubbedOnly();
                this.flag.setDubbedOnly(spoilersFree);
                this.flagState.setValue(null);
                AppHelpers.startCoroutine(this.scope, null, 0, new SaveAccountCoroutine(this.catalog, spoilersFree, this.flag, this.flagState, null), 3);
                return Unit.INSTANCE;
        }
    }
}
