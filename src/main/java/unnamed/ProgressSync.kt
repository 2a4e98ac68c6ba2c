/*
 * Keeps local watch progress in step with the catalog client. Local changes queue in a pending map
 * and a debounced job flushes them; every push and pull runs under one mutex, so only one network
 * exchange merges at a time. Server responses merge into the store, with the newer entry winning.
 * A pull saves a per-account cursor in shared preferences, then prunes blind completed entries by
 * pushing them with markedAt cleared.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.PushProgressCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Local-first progress synchronization: merge remote entries, flush local mutations.
 */
class ProgressSync(
    context: Context,
    private val client: CatalogClient,
    private val store: WatchProgressStore,
    private val accountKey: String,
    private val scope: CoroutineScope,
) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("storyteller.sync", Context.MODE_PRIVATE)
    private val mutex = Mutex()
    /**
     * Holds the last queued change per key, so a later enqueue overwrites an earlier one; it is
     * guarded by its own monitor, not the mutex.
     */
    private val pending = mutableMapOf<Long, WatchProgress>()
    private var syncJob: Job? = null

    /** Whose cursor: the key that progress_since is stored under. */
    val profileKey: String get() = accountKey

    /**
     * Set only after a successful pull; volatile so other threads see the update.
     */
    @Volatile
    var hasSynced: Boolean = false

    companion object {
        /**
         * The account key is appended, so each account keeps its own cursor.
         */
        private const val KEY_PROGRESS_SINCE = "progress_since."
        private const val MERGE_MAX = 60
    }

    fun enqueue(progress: WatchProgress) {
        // Blind entries are never queued here.
        if (progress.isBlind()) return
        synchronized(pending) {
            pending[progress.toKey()] = progress
        }
        // Restarting the job on every call debounces: the flush runs 5 seconds after the last
        // enqueue.
        syncJob?.cancel()
        syncJob = scope.launch {
            delay(5_000)
            flushPending()
        }
    }

    suspend fun flushPending() {
        // Takes and clears the queue in one step, so entries enqueued during the push wait for the
        // next flush.
        val batch = synchronized(pending) {
            val out = pending.values.toList()
            pending.clear()
            out
        }
        if (batch.isEmpty()) return
        mutex.withLock {
            val wires = batch.map { ProgressWireMapper.toWire(it) }
            val resp = withContext(Dispatchers.IO, PushProgressCoroutine(client, wires, null))
            if (resp != null) {
                val merged = resp.entries.mapNotNull { ProgressWireMapper.fromWire(it) }
                mergeProgress(ArrayList(merged))
            } else {
                // A failed push requeues the batch, but putIfAbsent keeps any newer change queued
                // meanwhile for the same key.
                synchronized(pending) {
                    for (p in batch) pending.putIfAbsent(p.toKey(), p)
                }
            }
        }
    }

    suspend fun pullRemote(): Boolean {
        val pulled = mutex.withLock {
            val lastSince = prefs.getString(KEY_PROGRESS_SINCE + accountKey, null)
            val local = store.getCompletedEntries()
            // The saved cursor is used only when no completed entries exist locally; otherwise
            // since is null.
            val since = if (local.isEmpty()) lastSince else null
            val resp = withContext(Dispatchers.IO, ProgressFetchTask(client, since, true, null))
                ?: return@withLock null

            // Captured before merging and used afterwards as the prune cutoff.
            val fetchedAt = System.currentTimeMillis()
            val remote = resp.entries.mapNotNull { ProgressWireMapper.fromWire(it) }
            val changed = mergeProgress(ArrayList(remote))
            resp.since?.let { next ->
                prefs.edit().putString(KEY_PROGRESS_SINCE + accountKey, next).apply()
            }
            hasSynced = true
            fetchedAt to changed
        } ?: return false
        val (fetchedAt, changed) = pulled
        // Runs outside the lock because pruneSynced calls flushPending, which takes the mutex, and
        // kotlinx Mutex is not reentrant.
        val pruned = pruneSynced(fetchedAt)
        return pruned || changed
    }

    suspend fun pruneSynced(syncCutoffMs: Long): Boolean {
        val prunable = store.getCompletedEntries()
            .filter { it.isBlind() && it.updatedAt <= syncCutoffMs }
        if (prunable.isEmpty()) return false

        // Written locally and queued with markedAt zeroed, so the flush pushes the cleared state.
        store.mergeEntries(prunable.map { it.copy(markedAt = 0L) })
        for (item in prunable) {
            synchronized(pending) {
                pending[item.toKey()] = item.copy(markedAt = 0L)
            }
        }
        flushPending()
        return true
    }

    suspend fun seedPending() {
        // Queues every non-blind stored entry and flushes at once, skipping the debounce.
        for (item in store.getSortedEntries()) {
            if (!item.isBlind()) {
                synchronized(pending) { pending[item.toKey()] = item }
            }
        }
        flushPending()
    }

    private fun mergeProgress(remote: ArrayList<WatchProgress>): Boolean =
        if (remote.isEmpty()) {
            false
        } else {
            val local = store.getSortedEntries()
            val now = System.currentTimeMillis()
            val merged = local.associateBy { it.toKey() }.toMutableMap()
            for (incoming in remote) {
                // Timestamps over five minutes ahead of the local clock are clamped, so now+400000
                // becomes now and cannot win every later comparison.
                val adj = if (incoming.updatedAt > now + 300_000) {
                    incoming.copy(updatedAt = now)
                } else {
                    incoming
                }
                val existing = merged[adj.toKey()]
                // A blind local entry also yields to an incoming one that is finished or further
                // along, even when not newer.
                val keep = when {
                    existing == null -> true
                    adj.updatedAt > existing.updatedAt -> true
                    existing.isBlind() &&
                        (adj.isFinished || adj.positionMs > existing.positionMs) -> true
                    else -> false
                }
                if (keep) merged[adj.toKey()] = adj
            }
            // Keeps at most MERGE_MAX entries, newest first; only those differing from the local
            // copy are written, and the result says whether any were.
            val byRecency = merged.values
                .sortedWith(compareByDescending { it.updatedAt })
                .take(MERGE_MAX)
            val localMap = local.associateBy { it.toKey() }
            val dirty = byRecency.filter { localMap[it.toKey()] != it }
            if (dirty.isNotEmpty()) {
                store.mergeEntries(dirty)
                true
            } else {
                false
            }
        }
}
