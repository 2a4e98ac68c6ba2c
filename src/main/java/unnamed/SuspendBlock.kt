package unnamed

/** A suspend block that RemoteUiComponents remembers and starts (an effect's or a pointer input's). */
interface SuspendBlock : suspend (Any?) -> Unit
