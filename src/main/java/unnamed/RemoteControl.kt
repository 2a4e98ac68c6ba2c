package unnamed

import android.content.Context
import com.norlemex.tv.remote.RemoteController

/**
 * Runs the phone remote's server while the TV activity is started (MainActivity's onStart and
 * onStop): RemoteController follows the player, the server ([RemoteServer], with the pairing store
 * that MainActivity hands in) listens and shows a pairing code, and NSD announces it
 * (RemoteDiscovery). Stop undoes all three.
 */
object RemoteControl {
    /** The running server, null while stopped; its pairingCode is the code the TV shows. */
    @Volatile
    var server: RemoteServer? = null
        private set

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
        server = created
    }

    fun stop(context: Context) {
        val running = server ?: return
        server = null
        RemoteDiscovery.unregister(context)
        running.stop()
        RemoteController.detachPlayer()
    }
}
