package unnamed

/** A server frame that only signals. */
object SignalEvent
