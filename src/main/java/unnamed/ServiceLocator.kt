package unnamed

/** Process-wide services that FlixApp sets up. */
object ServiceLocator {
    @JvmField
    @Volatile
    var contextProvider: AppContextProvider? = null
}
