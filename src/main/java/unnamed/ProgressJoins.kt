package unnamed

import com.norlemex.tv.catalog.ProgressEntryWire
import com.norlemex.tv.catalog.ProgressListResponse
import com.norlemex.tv.catalog.ProgressPutResponse
import com.norlemex.tv.catalog.ProgressWire
import java.time.Instant

// Joins for ProgressSync: the wire form of a progress entry and the copies that it makes.

/** Maps a stored entry to the PUT me/progress item and a server item back to an entry. */
object ProgressWireMapper {
    fun toWire(p: WatchProgress): ProgressWire = ProgressWire(
        p.titleId, p.season, p.episode, p.positionMs, p.durationMs.takeIf { it > 0 }, p.finishedFlag,
        Instant.ofEpochMilli(p.updatedAt).toString(),
    )

    /** Null when the item's time can't be read. */
    fun fromWire(w: ProgressEntryWire): WatchProgress? {
        val updatedAt = runCatching { Instant.parse(w.updatedAt).toEpochMilli() }.getOrNull() ?: return null
        val label = w.title?.title.orEmpty()
        return WatchProgress(w.titleId, w.season, w.episode, w.positionMs, w.durationMs ?: 0L, label, updatedAt, w.finished, false)
    }
}

/** The list's items and its next since cursor (the server's time). */
val ProgressListResponse.entries: List<ProgressEntryWire> get() = items
val ProgressListResponse.since: String? get() = serverTime

/** The items that the server took, as it now holds them. */
@Suppress("UNCHECKED_CAST")
val ProgressPutResponse.entries: List<ProgressEntryWire> get() = items as List<ProgressEntryWire>

/**
 * The copies that ProgressSync makes: a [markedAt] of 0 clears the local mark (the blind flag) and
 * keeps the time; an [updatedAt] sets the time and keeps the mark.
 */
fun WatchProgress.copy(markedAt: Long? = null, updatedAt: Long? = null): WatchProgress = when {
    markedAt != null -> WatchProgress.copy(this, this.updatedAt, 64)
    updatedAt != null -> WatchProgress.copy(this, updatedAt, 256)
    else -> this
}

/** A zero-progress entry tied to a magnet [magnetHash] (kept as its label), as EpisodeActionTask saves it. */
fun WatchProgress(titleId: Long, season: Int?, episode: Int?, positionMs: Long, durationMs: Long, magnetHash: String, updatedAt: Long): WatchProgress =
    WatchProgress(titleId, season, episode, positionMs, durationMs, magnetHash, updatedAt, false, false)

/** addEntry in the names that EpisodeActionTask gives it: a watched episode, at its end. */
fun WatchProgressStore.addEntry(titleId: Long, season: Int?, episode: Int?, durationMs: Long, label: String): WatchProgress =
    addEntry(titleId, season, episode, durationMs, label)
