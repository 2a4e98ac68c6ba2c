package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.PresenceProtocol

/**
 * Keeps the presence socket open while the app is started and an account is signed in ([token], read anew
 * as the screen changes): connected on start, disconnected on stop and when it leaves, as CleanupAction's
 * presence case does. A "blocked" frame signs the device out, as a blocked device's reply does for the
 * catalog client.
 */
@Composable
fun PresenceHost(catalog: CatalogClient, token: String?) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val client = remember(catalog) { PresenceClient(catalog) { activeViewerId(context) } }
    // A new active viewer id (the session's sync, a profile pick) is said in a new hello on the open socket.
    val viewer = activeViewerId(context)
    LaunchedEffect(client, viewer) { client.session.value?.let { PresenceClient.send(it, PresenceProtocol.encodeHello(viewer)) } }
    DisposableEffect(client, token, lifecycle) {
        if (token == null) return@DisposableEffect onDispose { }
        PresenceClient.current = client
        client.reconnectJob = {
            DeviceInfo.signOut()
            AccountClient.accountLost.value++
        }
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> client.connect()
                Lifecycle.Event.ON_STOP -> client.disconnect()
                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            client.reconnectJob = null
            client.retryJob = null
            client.pendingJob = null
            client.connectionState = null
            client.disconnect()
        }
    }
}
