/*
 * Disposes one of three registrations, chosen by kind: a keyed state entry, an observer together
 * with its presence client, or a saved-state registry. The four-argument constructor sets kind
 * directly, and the three-argument constructor fixes it at 2.
 */
package unnamed;

import java.util.Map;

public final class CleanupAction implements DisposeHandle {
    public final Object target;
    public final Object key;
    public final Object owner;
    public final int kind;

    public CleanupAction(Object target, Object key, Object owner, int kind) {
        this.kind = kind;
        this.target = target;
        this.key = key;
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                StateMap map = (StateMap) this.target;
                Object key = this.key;
                // The key is removed from the map first, then the owner's entry for the same key
                // is invalidated.
                map.remove(key);

                ((StateRegistry) this.owner).entries.invalidate(key);
                break;
            // Detaches the observer, clears the client's job and connection fields, and calls
            // disconnect last.
            case 1:
                ((PrinterFactory) this.target).getRegistry().removeObserver((StateObserver) this.key);
                ((PresenceClient) this.owner).reconnectJob = null;
                ((PresenceClient) this.owner).retryJob = null;
                ((PresenceClient) this.owner).pendingJob = null;
                ((PresenceClient) this.owner).connectionState = null;
                ((PresenceClient) this.owner).disconnect();
                break;
            default:
                // Any kind other than 0 or 1 lands here. The entry's registry is saved only when
                // shouldSave is set, and an empty save removes the stored state instead of keeping
                // an empty map. The registry is then removed by key in either case.
                SavedStateHolder owner = (SavedStateHolder) this.owner;
                Map savedStates = owner.savedStates;

                SavedStateEntry entry = (SavedStateEntry) this.target;
                if (entry.shouldSave) {
                    Map currentState = entry.registry.performSave();
                    if (currentState.isEmpty()) {
                        savedStates.remove(entry.key);
                    } else {
                        savedStates.put(entry.key, currentState);
                    }
                }
                owner.registries.remove(this.key);
        }
    }

    public CleanupAction(SavedStateEntry entry, SavedStateHolder holder, Object savedStateKey) {
        this.kind = 2;
        this.target = entry;
        this.owner = holder;
        this.key = savedStateKey;
    }
}
