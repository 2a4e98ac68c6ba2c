package unnamed

/** An empty list, as RemoteUiComponents names it. */
object EmptyItems {
    @JvmField
    val LIST: List<*> = emptyList<Any?>()
}
