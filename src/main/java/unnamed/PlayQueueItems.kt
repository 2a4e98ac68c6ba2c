package unnamed

import com.norlemex.tv.catalog.Magnet

/**
 * One title (or episode) of a [PlayQueue]: the [magnet] it plays, with the rest of its sources as
 * fallbacks ([list]); the catalog title ([id], [title]), its [season] and [episode] for a series,
 * the lines the player shows ([label], [detail]), the saved [progress] it resumes from, whether
 * the next item starts on its own ([autoPlay]) and whether the source was picked forward
 * ([forward], kept while the same source plays).
 */
data class MagnetItem(
    @JvmField val magnet: Magnet,
    @JvmField val label: String?,
    @JvmField val detail: String?,
    @JvmField val list: List<Magnet>,
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val season: Int?,
    @JvmField val episode: Int?,
    @JvmField val progress: WatchProgress?,
    @JvmField val autoPlay: Boolean,
    @JvmField val forward: Boolean = false,
    /** The title's length (s), when the catalog knows it. */
    @JvmField val durationSeconds: Int? = null,
    /** The sources are tried in the given order, whatever a benchmark measures. */
    @JvmField val keepOrder: Boolean = false,
    /** The viewer picked [magnet] itself: it is tried first. */
    @JvmField val pinned: Boolean = false,
    /** The sources were taken in any language, not only the viewer's. */
    @JvmField val anyLanguage: Boolean = false,
) {
    /** The fallbacks ([list]) and the title's length (s), under the names StreamSpeedMonitor reads. */
    @JvmField
    val alternatives: List<Magnet> = list

    @JvmField
    val defaultDuration: Int? = durationSeconds

    /** The sources in order: the playing one, then its fallbacks. */
    fun sources(): List<Magnet> = listOf(magnet) + list

    /** [sources] as a list of its own (StreamSpeedMonitor's). */
    fun getSources(): ArrayList<Magnet> = ArrayList(sources())

    /** The item with [sources] in place of its own: the first plays, the rest fall back. */
    fun withSources(sources: List<Magnet>): MagnetItem =
        if (sources.isEmpty()) copy(list = emptyList()) else copy(magnet = sources.first(), list = sources.drop(1))

    companion object {
        /** [item] with [magnet] playing and [alternatives] as its fallbacks, tried in that order with [keepOrder]. */
        @JvmStatic
        fun withSources(item: MagnetItem, magnet: Magnet, alternatives: List<Magnet>, pinned: Boolean, keepOrder: Boolean): MagnetItem =
            item.copy(magnet = magnet, list = alternatives, pinned = pinned, keepOrder = keepOrder)
    }
}

/**
 * A title (or episode) still to be put in the queue: its sources are looked up when the queue
 * reaches it. A movie has season and episode 0.
 */
data class QueueEntry(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val season: Int,
    @JvmField val episode: Int,
    @JvmField val label: String?,
    @JvmField val detail: String?,
    @JvmField val progress: WatchProgress?,
) {
    /** The catalog title, under the name the source lookup reads. */
    val itemId: Long get() = id
}
