package unnamed

import android.content.Context
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.ProgressListResponse
import com.norlemex.tv.catalog.wireSerializer
import kotlin.coroutines.cancellation.CancellationException

/**
 * The viewer's saved progress in a title, as the detail's continue button takes it: the active
 * profile's resumable entry of the title in its WatchProgressStore (what the player saved on this
 * device, or the progress sync brought), else the latest unfinished entry of the title (for a
 * series, its latest episode) on the catalog server, or null.
 */
object SavedProgress {
    suspend fun latest(context: Context, catalog: CatalogClient, titleId: Long): WatchProgress? =
        ProfileSession.progressStore(context, ProfileSession.store(context).getActiveProfile().id).findActiveEntry(titleId)
            ?: latest(catalog, titleId)

    suspend fun latest(catalog: CatalogClient, titleId: Long): WatchProgress? = runCatching {
        val list = catalog.json.decodeFromString(
            wireSerializer<ProgressListResponse>(),
            catalog.fetchText("${catalog.baseUrl}/api/v1/me/progress"),
        )
        list.items.filter { it.titleId == titleId && !it.finished }.maxByOrNull { it.updatedAt }?.let {
            WatchProgress(
                it.titleId, it.season, it.episode, it.positionMs, it.durationMs ?: 0L, null,
                System.currentTimeMillis(), false, false,
            )
        }
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
}
