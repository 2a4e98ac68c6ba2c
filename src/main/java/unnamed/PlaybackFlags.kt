package unnamed

import androidx.compose.runtime.mutableStateOf

/**
 * Playback state that outlives a screen: the torrent engine, whether it is kept when the activity
 * goes, the size of the playing video and whether the activity is in picture-in-picture.
 */
object PlaybackFlags {
    /** True while the engine must survive the activity's onDestroy. */
    @Volatile
    var retainEngine = false

    @Volatile
    var engine: TorrentEngine? = null

    /** Width to height of the playing video; null until the player reports one. */
    @Volatile
    var videoSize: Pair<Int, Int>? = null

    /** Set by [ActivityListener] when the activity enters or leaves picture-in-picture. */
    val inPictureInPicture = mutableStateOf(false)
}
