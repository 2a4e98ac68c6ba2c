package unnamed

/**
 * Whether the app runs as TV: detected once per process (or taken from the saved ui_mode), then
 * read from here.
 */
object PlayerPrefs {
    @Volatile
    var isTv: Boolean? = null
}
