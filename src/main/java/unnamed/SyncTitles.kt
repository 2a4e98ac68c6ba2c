/*
 * Runs TitleSync.sync with the catalog client and the storyteller settings.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient

class SyncTitles(
    val repository: CatalogClient,
    val settings: StorytellerSettings,
) {

    suspend fun run() {
        TitleSync.sync(repository, settings)
    }
}
