package unnamed

/**
 * The player, as PlaybackLauncher opens it once a stream is ready: the local stream's [url] and
 * file, the play [queue] it plays from (null for a single title), the catalog title ([mediaId]),
 * the source state and when and how the start was made.
 *
 * [sourceState] is the launcher's SourceState (the play's start budget), typed loosely.
 */
internal data class PlayerScreen(
    @JvmField val url: String,
    @JvmField val fileName: String?,
    @JvmField val queue: PlayQueue?,
    @JvmField val mediaId: Long,
    @JvmField val mimeType: String?,
    @JvmField val length: Long,
    @JvmField val sourceState: Any,
    @JvmField val startedAt: Long,
    @JvmField val usedPending: Boolean,
    @JvmField val speed: Float,
) : Screen

