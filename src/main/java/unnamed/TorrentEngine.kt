package unnamed

import org.libtorrent4j.SessionManager

/**
 * The torrent engine as MainActivity's shutdown uses it: its libtorrent session, guarded by [lock].
 */
interface TorrentEngine {
    val lock: Any
    var session: SessionManager?

    fun prepareShutdown()

    fun releaseResources()
}
