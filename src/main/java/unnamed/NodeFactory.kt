package unnamed

/** A layout node's constructor as RemoteUiComponents passes it to Composer.l (createNode), and SpinnerKt calls it. */
class NodeFactory(@JvmField val value: () -> Any?) : Function0<Any?> by value
