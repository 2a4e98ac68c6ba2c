package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * MainContent's RemoteScreen: the phone remote's own screen (RemoteUiComponents.RemoteControlScreen)
 * with the phone's pairing store; its back arrow closes the screen.
 */
@Composable
fun RemoteRoute(navigator: Navigator) {
    val context = LocalContext.current
    val pairingStore = remember { RemotePairingStore(context) }
    val onBack = remember(navigator) { callback { navigator.back() } }
    RemoteUiComponents.RemoteControlScreen(pairingStore, onBack, Composer.wrap(currentComposer), 0)
}
