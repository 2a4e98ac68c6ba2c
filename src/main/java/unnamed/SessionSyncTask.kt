package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SeenEvent
import com.norlemex.tv.catalog.UpdatesResponse
import com.norlemex.tv.catalog.wireSerializer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * The session's sync, which SessionStarter launches once a sign-in is stored: the account's
 * profiles are matched with the stored ones (ProfileRepository.reconcileProfiles), the active
 * profile's new-episode updates fetched into its UpdateEventStore, then UpdateEventDispatcher pulls
 * its progress (ProgressSync) and syncs its watchlist (WatchlistSync), publishes the updates' titles
 * and posts their notification, and reloads the catalog's pages on a change; its local progress
 * entries are then sent. [sessionToken] is the access token that the sign-in stored.
 */
class SessionSyncTask(
    private val profileRepository: ProfileRepository,
    private val profileStore: ProfileStore,
    private val sessionToken: String,
    private val progressSync: ProgressSync,
    private val watchlistSync: WatchlistSync,
    private val catalogState: CatalogUiState,
    private val catalog: CatalogClient,
    private val settings: StorytellerSettings,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        profileRepository.reconcileProfiles()
        val context = ServiceLocator.contextProvider?.context
        if (context == null) {
            progressSync.pullRemote()
            progressSync.seedPending()
            watchlistSync.syncWatchlist()
            catalogState.incrementPageCounter()
            return
        }
        val profileId = profileStore.getActiveProfile().id
        val updates = UpdateEventStore(context, profileId)
        UpdatesFetch.run(catalog, updates)
        // The progress pull and the watchlist sync, with the new-episode titles published
        // (UpdateTitles) and their notification posted, and the pages reloaded on a change.
        UpdateEventDispatcher(
            DeviceInfo, updates, progressSync, watchlistSync, watchlistSync, catalogState, UpdateTitles.titles, context, profileId,
        ).dispatch()
        progressSync.seedPending()
    }
}

/** The new-episode updates of the active profile: GET me/updates since the stored marker. */
object UpdatesFetch {
    /**
     * Events not yet stored are added unseen, and the server's time becomes the next since
     * marker; false when the call fails, and then nothing changes.
     */
    suspend fun run(catalog: CatalogClient, store: UpdateEventStore): Boolean {
        val since = store.getSince()
        val url = "${catalog.baseUrl}/api/v1/me/updates" + if (since != null) "?since=$since" else ""
        val resp = runCatching {
            catalog.json.decodeFromString(wireSerializer<UpdatesResponse>(), catalog.fetchText(url))
        }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: return false
        val events = ArrayList(store.getEvents())
        val known = events.map { it.wire.id }.toSet()
        resp.events.filter { it.id !in known }.forEach { events += SeenEvent(it, 0L) }
        store.saveEvents(events)
        resp.serverTime?.let { store.setSince(it) }
        return true
    }
}
