package unnamed

/** A layout node's constructor as RemoteUiComponents passes it to Composer.l (createNode). */
class NodeFactory(@JvmField val value: () -> Any?)
