/*
 * Holds an immutable playback queue: ready items with an index into them, plus entries not yet
 * turned into items. Each operation returns a new queue through copy. fillUpcoming converts
 * upcoming entries into items only once the current item is the last one, while removeCurrent and
 * replaceCurrent swap the current item's source, keeping its alternatives in list.
 */
package unnamed

import com.norlemex.tv.catalog.Magnet

/**
 * PlayQueue: [items] — элементы очереди, [index] — указатель текущего элемента,
 * [upcoming] — записи, из которых ещё не собраны элементы очереди.
 */
data class PlayQueue(
    @JvmField
    val items: List<MagnetItem>,
    @JvmField
    val index: Int,
    val upcoming: List<QueueEntry>
) {
    val hasMoreItems: Boolean get() = hasNext || upcoming.isNotEmpty()
    /**
     * The index is clamped, so an out-of-range index reads the first or last item; an empty items
     * list makes coerceIn throw.
     */
    val currentItem: MagnetItem get() = items[index.coerceIn(items.indices)]

    val hasNext: Boolean get() = (index + 1) in items.indices

    /** Следующая запись: из элемента после текущего, иначе первая из upcoming. */
    fun currentEntry(): QueueEntry? =
        items.getOrNull(index + 1)?.let {
            QueueEntry(it.id, it.title, it.season ?: 0, it.episode ?: 0, it.label, it.detail, it.progress)
        } ?: upcoming.firstOrNull()

    /** Добавляет в очередь первую запись из upcoming, для которой нашлись магнеты. */
    suspend fun fillUpcoming(
        limit: Int,
        fetch: suspend (QueueEntry) -> List<Magnet>
    ): PlayQueue {
        // Fills only when the current item is the last one; otherwise the queue comes back
        // unchanged.
        if (hasNext || upcoming.isEmpty()) return this
        var remaining = upcoming
        var processed = 0
        while (remaining.isNotEmpty() && processed < limit) {
            val entry = remaining.first()
            remaining = remaining.drop(1)
            // Each entry tried counts toward limit and leaves upcoming whether or not magnets are
            // found; with limit 2 and three entries without magnets, one entry remains.
            processed++
            val magnets = ServiceLocator.streamSelector.select(fetch(entry))
            if (magnets.isNotEmpty()) {
                // The first selected magnet becomes the source and the rest its alternatives;
                // autoPlay follows the current item.
                val added = MagnetItem(
                    magnet = magnets.first(),
                    label = entry.label,
                    detail = entry.detail,
                    list = magnets.drop(1),
                    id = entry.id,
                    title = entry.title,
                    season = entry.season,
                    episode = entry.episode,
                    progress = entry.progress,
                    autoPlay = currentItem.autoPlay
                )
                return copy(items = items + added, upcoming = remaining)
            }
        }
        // Entries without magnets are discarded, so a later call resumes after them.
        return copy(upcoming = remaining)
    }

    fun mapItemSources(transform: (List<Magnet>) -> List<Magnet>): PlayQueue = copy(
        items = items.map { mi -> mi.withSources(transform(mi.sources())) }
    )

    fun next(): PlayQueue? = if (hasNext) copy(index = index + 1) else null

    fun removeCurrent(): PlayQueue? {
        val cur = currentItem
        // Moves the current item to its next alternative in place; returns null when none remain.
        val nextMagnet = cur.list.firstOrNull() ?: return null
        val newItems = items.toMutableList()
        newItems[index] = cur.copy(
            magnet = nextMagnet,
            list = cur.list.drop(1),
            forward = false
        )
        return copy(items = newItems)
    }

    /**
     * The new list drops duplicate info hashes, compared case-insensitively, and the new magnet
     * itself; forward survives only when the hash stays the same.
     */
    fun replaceCurrent(magnet: Magnet, list: ArrayList<Magnet>): PlayQueue {
        val cur = currentItem
        return copy(
            items = items.toMutableList().apply {
                this[index] = cur.copy(
                    magnet = magnet,
                    list = list
                        .distinctBy { it.infoHash().lowercase() }
                        .filterNot { it.infoHash().equals(magnet.infoHash(), ignoreCase = true) },
                    forward = cur.forward && cur.magnet.infoHash().equals(magnet.infoHash(), ignoreCase = true)
                )
            }
        )
    }

    companion object {
        /** [copy] as the Java callers pass it: each bit of [mask] keeps a field as it is (1 the items, 2 the index, 4 upcoming). */
        @JvmStatic
        fun copy(queue: PlayQueue, items: List<MagnetItem>?, index: Int, upcoming: List<QueueEntry>?, mask: Int): PlayQueue =
            queue.copy(
                items = if (mask and 1 != 0) queue.items else items!!,
                index = if (mask and 2 != 0) queue.index else index,
                upcoming = if (mask and 4 != 0) queue.upcoming else upcoming!!,
            )
    }
}
