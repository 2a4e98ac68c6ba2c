package unnamed

/** A peer of a torrent, as the catalog's peer hints and the tracker's answers give it. */
data class PeerAddress(val host: String, val port: Int)
