package unnamed

/** The key of the card that takes focus when its grid comes back; taken once. */
open class FocusMemory(@JvmField var pendingKey: Any? = null)
