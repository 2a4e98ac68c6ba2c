package unnamed

/**
 * Process-wide function slots.
 */
object KotlinFunctionCache {
    /** Set by the player while it shows: takes +1 or -1 for the volume keys. */
    @Volatile
    var volumeHandler: ((Int) -> Unit)? = null
}
