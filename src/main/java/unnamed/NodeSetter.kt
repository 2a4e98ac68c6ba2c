package unnamed

/** One of a layout node's setters (ComposeUiNode's) as RemoteUiComponents hands it to ComposeUpdater.set. */
class NodeSetter(@JvmField val value: Function2<*, *, *>)
