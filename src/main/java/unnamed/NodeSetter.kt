package unnamed

/**
 * One of a layout node's setters (ComposeUiNode's) as RemoteUiComponents hands it to ComposeUpdater.set
 * and PlayerStatusKt's panel calls it (a setter itself).
 */
@Suppress("UNCHECKED_CAST")
class NodeSetter(@JvmField val value: Function2<*, *, *>) : Function2<Any?, Any?, Unit> by (value as Function2<Any?, Any?, Unit>)
