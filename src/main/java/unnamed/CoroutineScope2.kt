package unnamed

import kotlinx.coroutines.CoroutineScope

/** A coroutine scope, as RemoteCommandAction names it. */
interface CoroutineScope2 : CoroutineScope
