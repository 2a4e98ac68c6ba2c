package unnamed

import kotlin.coroutines.CoroutineContext

/** A composition's remembered coroutine scope (rememberCoroutineScope's), as RemoteUiComponents names it. */
class RememberedScope(override val coroutineContext: CoroutineContext) : CoroutineScope2
