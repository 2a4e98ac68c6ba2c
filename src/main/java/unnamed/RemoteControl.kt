package unnamed

import android.content.Context
import androidx.activity.ComponentActivity
import com.norlemex.tv.remote.RemoteController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Runs the phone remote's server while the TV activity is started (MainActivity's onStart and
 * onStop): RemoteController follows the player and acts on the activity (RemoteHandlers), the
 * server ([RemoteServer], with the pairing store that MainActivity hands in) listens and shows a
 * pairing code (PairingCodeCollector, through suspendForever), and NSD announces it
 * (RemoteDiscovery). Stop undoes them all.
 */
object RemoteControl {
    /** The running server, null while stopped; its pairingCode is the code the TV shows. */
    @Volatile
    var server: RemoteServer? = null
        private set

    /** The running server's pairing store: the paired phones that the TV's settings list. */
    @Volatile
    var store: RemotePairingStore? = null
        private set

    private var codes: CoroutineScope? = null

    /** True between start and stop. */
    val started: Boolean get() = server != null

    fun start(context: Context, store: RemotePairingStore) {
        if (server != null) return
        RemoteController.initialize(context)
        val created = RemoteServer(context, store)
        created.start()
        // No port could be bound: nothing listens, so nothing is announced.
        if (created.port <= 0) return
        created.startPairing()
        RemoteDiscovery.register(context, created.port)
        (context as? ComponentActivity)?.let { RemoteHandlers.set(it) }
        codes = CoroutineScope(Dispatchers.Main + Job()).also { it.launch { suspendForever(created) } }
        this.store = store
        server = created
    }

    fun stop(context: Context) {
        val running = server ?: return
        server = null
        store = null
        codes?.cancel()
        codes = null
        PairingCodeCollector.code.value = null
        RemoteHandlers.clear()
        RemoteDiscovery.unregister(context)
        running.stop()
        RemoteController.detachPlayer()
    }
}
