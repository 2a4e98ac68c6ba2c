package unnamed

import android.content.Context
import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app's one profile store and the active profile's stores and syncs, made on first use from
 * the application context: ProfileStore, ProfileRepository, and per profile its
 * WatchProgressStore, ProgressSync, WatchlistSync and UpdateEventStore. [starter] is the sign-in
 * sink that stores a new session and starts the session's sync (SessionStarter).
 */
object ProfileSession {
    /** Where the syncs run: off the main thread, one failure not stopping the others. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The pages that a finished sync bumps. */
    val catalogState by lazy { CatalogUiState() }

    /** The app's client, as the last sync or sign-in was handed it. */
    @Volatile
    var catalog: CatalogClient? = null
        private set

    private var app: Context? = null
    private var store: ProfileStore? = null
    private val progress = HashMap<String, ProgressSync>()
    private val watchlists = HashMap<String, WatchlistSync>()

    /** The store of this application; a new application (a new process, a test's) starts afresh. */
    @Synchronized
    fun store(context: Context): ProfileStore {
        val current = context.applicationContext
        if (current !== app) {
            app = current
            store = null
            progress.clear()
            watchlists.clear()
        }
        return store ?: ProfileStore(current).also { store = it }
    }

    /** A profile with watch history counts before one without when the account has none yet. */
    fun repository(context: Context, catalog: CatalogClient): ProfileRepository =
        ProfileRepository(catalog, AnalyticsTracker, store(context)) { progressStore(context, it.id).getSortedEntries().size }

    fun progressStore(context: Context, profileId: String): WatchProgressStore =
        WatchProgressStore(context.applicationContext, profileId)

    /** The active profile's progress sync. */
    @Synchronized
    fun progress(context: Context, catalog: CatalogClient): ProgressSync {
        val id = store(context).getActiveProfile().id
        return progress.getOrPut(id) { ProgressSync(context.applicationContext, catalog, progressStore(context, id), id, scope) }
    }

    /** The active profile's watchlist. */
    @Synchronized
    fun watchlist(context: Context, catalog: CatalogClient): WatchlistSync {
        val id = store(context).getActiveProfile().id
        return watchlists.getOrPut(id) { WatchlistSync(context.applicationContext, catalog, id) }
    }

    /** The active profile's new-episode updates. */
    fun updates(context: Context): UpdateEventStore =
        UpdateEventStore(context.applicationContext, store(context).getActiveProfile().id)

    /** The sign-in sink: stores the session, then starts the session's sync. */
    fun starter(context: Context, catalog: CatalogClient): SessionStarter {
        this.catalog = catalog
        return SessionStarter(
            AnalyticsTracker, scope, repository(context, catalog), store(context), DeviceInfo.accessToken.orEmpty(),
            progress(context, catalog), watchlist(context, catalog), catalogState, catalog, StorytellerSettings(context),
        )
    }

    /** The session's sync for a session that is already stored (a start while signed in). */
    fun sync(context: Context, catalog: CatalogClient) {
        this.catalog = catalog
        if (!DeviceInfo.isSignedIn) return
        scope.launch(block = SessionSyncTask(
            repository(context, catalog), store(context), DeviceInfo.accessToken.orEmpty(), progress(context, catalog),
            watchlist(context, catalog), catalogState, catalog, StorytellerSettings(context), null,
        ))
    }
}
