/*
 * Fetches upcoming queue entries through a catalog search and sorts them. The result goes into the
 * player's state only if that state still carries x's id, so a state that was replaced meanwhile
 * is left untouched.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient

private suspend fun searchStateUpdateCoroutine(queue: PlayQueue, current: MediaPlayer, x: StorytellerSettingsState, search: RefusedMagnetStore, catalog: CatalogClient, sorted: Boolean, all: StorytellerSettings, lowerCaseText: SettingsStore) {
    val fetched = queue.fillUpcoming(2) { search.buildSearchQuery(catalog) }
    val updated = sortedByBufferDrop(sorted, all, lowerCaseText, fetched)
    val state = current.currentState()
    if (state is StorytellerSettingsState && state.id == x.id) {
        current.update(state.copy(queue = updated))
    }
}
