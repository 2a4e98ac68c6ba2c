package unnamed

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The stream cache that PlayerCache makes once per process: the folder the streams are kept in
 * ([baseDir]), whether the device is a phone ([isMobile]), and the local stream server's settings,
 * written under [lock]. The torrent engine's side (the session and its stream server) is
 * [TorrentEngine]; nothing sets [streamServer] yet.
 *
 * Its companion holds what MainActivity takes out of its intents until the UI takes it.
 */
class Cache(@JvmField val baseDir: File, @JvmField val isMobile: Boolean) {
    @JvmField
    val lock = Any()

    /** The local stream server's offline settings; null while no server runs. */
    @Volatile
    var streamServer: StreamServerSettings? = null

    /** Lets go of what the cache holds: its server stops taking the settings. */
    fun release() {
        synchronized(lock) { streamServer = null }
    }

    companion object INSTANCE {
        /** Title whose detail screen was asked for ("open_title_id"); MainContent opens it and clears it. */
        val openTitleId = MutableStateFlow<Long?>(null)

        /** Token of the last flixzera://entrar link, for the sign-in code. */
        val loginToken = MutableStateFlow<String?>(null)
    }
}

/** What the player's cache sets on the local stream server: where offline files are, and whether only they are served. */
interface StreamServerSettings {
    var offlineCacheDir: File?
    var isOfflineOnly: Boolean
}
