package unnamed

/**
 * Which libtorrent4j native library the app loads: null for the default one, "legacy" for the
 * bundled one before Android 7.0, "missing" when that file is absent.
 */
object TorrentNative {
    @JvmField
    @Volatile
    var libraryVariant: String? = null
}
