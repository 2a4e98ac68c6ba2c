package unnamed

import androidx.compose.ui.Modifier

/** The empty Modifier (Modifier's companion) under the name that RemoteUiComponents uses (ModifierRoot.INSTANCE). */
object ModifierRoot : Modifier by Modifier
