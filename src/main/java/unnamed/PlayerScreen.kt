package unnamed

/**
 * The player, as PlaybackLauncher opens it once a stream is ready: the local stream's [url] and
 * file, the play [queue] it plays from (null for a single title), the catalog title ([mediaId]),
 * the source state and when and how the start was made.
 *
 * [queue] is typed by what the navigation reads of it ([PlayerQueue]) and [sourceState] loosely,
 * while PlayQueue.kt and SourceState stay out of the build with the playback code; once they come
 * in, PlayQueue implements PlayerQueue and sourceState takes its type.
 */
internal data class PlayerScreen(
    @JvmField val url: String,
    @JvmField val fileName: String?,
    @JvmField val queue: PlayerQueue?,
    @JvmField val mediaId: Long,
    @JvmField val mimeType: String?,
    @JvmField val length: Long,
    @JvmField val sourceState: Any,
    @JvmField val startedAt: Long,
    @JvmField val usedPending: Boolean,
    @JvmField val speed: Float,
) : Screen

/**
 * What NavigationActions reads of the player's play queue: whether items follow the current one
 * (PlayQueue.hasMoreItems: a next item, or upcoming entries still to be looked up).
 */
interface PlayerQueue {
    val hasMoreItems: Boolean
}
