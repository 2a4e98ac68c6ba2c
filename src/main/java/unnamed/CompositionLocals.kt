package unnamed

import androidx.compose.runtime.CompositionLocalMap

/** The composer's current composition local map, as Composer.m() gives it to RemoteUiComponents. */
class CompositionLocals(@JvmField val value: CompositionLocalMap)
