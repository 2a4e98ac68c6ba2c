package unnamed

/** The rows of the remote's track sheet as RemoteUiComponents collects them. */
class ItemListBuilder(capacity: Int) : ArrayList<Any?>(capacity)
