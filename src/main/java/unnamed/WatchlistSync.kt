package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.WatchEntry
import com.norlemex.tv.catalog.WatchlistResponse
import com.norlemex.tv.catalog.request
import com.norlemex.tv.catalog.wireSerializer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

/**
 * Local-first watchlist of one profile, as ProgressSync keeps progress: the title ids are kept in
 * "storyteller.watchlist.<profileKey>" with the changes not yet sent; a change is applied locally
 * at once and sent to me/watchlist, and a change that could not be sent stays pending until the
 * next sync sends it, before the server's list is merged in.
 */
class WatchlistSync(
    context: Context,
    private val client: CatalogClient,
    private val profileKey: String,
) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("storyteller.watchlist.$profileKey", Context.MODE_PRIVATE)
    private val mutex = Mutex()

    /** The title ids on this profile's watchlist, as this device knows it. */
    fun ids(): Set<Long> = readIds(prefs.getString(KEY_IDS, null))

    operator fun contains(titleId: Long): Boolean = titleId in ids()

    /** Title id to true (add) or false (remove), for the changes not yet sent. */
    fun pending(): Map<Long, Boolean> {
        val o = JSONObject(prefs.getString(KEY_PENDING, null) ?: "{}")
        return o.keys().asSequence().associate { it.toLong() to o.getBoolean(it) }
    }

    /** Applies [entry] locally and sends it; it stays pending when the server can't be reached. */
    suspend fun pushEntry(entry: WatchEntry) {
        mutex.withLock {
            val ids = ids().toMutableSet()
            if (entry.inWatchlist) ids += entry.titleId else ids -= entry.titleId
            val pending = pending().toMutableMap()
            pending[entry.titleId] = entry.inWatchlist
            write(ids, pending)
        }
        flushPending()
    }

    /** Sends the pending changes in order; true when none is left. */
    suspend fun flushPending(): Boolean = mutex.withLock {
        val pending = pending().toMutableMap()
        for ((titleId, add) in pending.entries.toList()) {
            val sent = runCatching {
                if (add) client.executeRequest("POST", "${client.baseUrl}/api/v1/me/watchlist", "{\"title_id\":$titleId}")
                else client.request("DELETE", "${client.baseUrl}/api/v1/me/watchlist/$titleId")
            }
            // A removal that the server doesn't hold any more is done too.
            val done = sent.isSuccess || (!add && (sent.exceptionOrNull() as? ExpectedException)?.code == 404)
            if (!done) break
            pending.remove(titleId)
        }
        write(ids(), pending)
        pending.isEmpty()
    }

    /**
     * Sends what is pending, then takes the server's list, with the changes still pending laid
     * over it. True when the local list changed.
     */
    suspend fun syncWatchlist(): Boolean {
        flushPending()
        val remote = runCatching {
            client.json.decodeFromString(wireSerializer<WatchlistResponse>(), client.fetchText("${client.baseUrl}/api/v1/me/watchlist"))
        }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: return false
        return mutex.withLock {
            val before = ids()
            val pending = pending()
            val merged = remote.items.map { it.titleId }.toMutableSet()
            for ((titleId, add) in pending) if (add) merged += titleId else merged -= titleId
            write(merged, pending)
            merged != before
        }
    }

    private fun write(ids: Set<Long>, pending: Map<Long, Boolean>) {
        val p = JSONObject()
        for ((k, v) in pending) p.put(k.toString(), v)
        prefs.edit().putString(KEY_IDS, JSONArray(ids.toList()).toString()).putString(KEY_PENDING, p.toString()).apply()
    }

    private fun readIds(raw: String?): Set<Long> {
        val a = JSONArray(raw ?: "[]")
        return (0 until a.length()).map { a.getLong(it) }.toSet()
    }

    private companion object {
        const val KEY_IDS = "ids"
        const val KEY_PENDING = "pending"
    }
}
