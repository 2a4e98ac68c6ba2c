package unnamed

/** What a watch progress entry is about: a title, or one episode of it. */
data class WatchKey(val titleId: Long, val season: Int?, val episode: Int?)
