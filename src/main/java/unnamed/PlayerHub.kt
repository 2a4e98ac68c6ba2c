package unnamed

import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's one player as RemoteController reads it: the player, its title ([core]) and the
 * listeners told of each change of them. It is PlayerCache's player, playerSource and
 * playerListeners under the names RemoteController uses; PlayerCache (the playback area) is not
 * in the build yet, so the player code that comes with it sets these through [setPlayer].
 */
object PlayerHub {
    @Volatile
    var exoPlayer: ExoPlayer? = null
        private set

    @Volatile
    var core: String? = null
        private set

    val listeners = CopyOnWriteArrayList<(ExoPlayer?) -> Unit>()

    /** Makes [player] the one player (null once it is released) and tells the listeners. */
    fun setPlayer(player: ExoPlayer?, title: String?) {
        exoPlayer = player
        core = title
        listeners.forEach { it(player) }
    }
}
