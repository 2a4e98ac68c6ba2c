/*
 * Streams discovered services into a producer channel through NsdDiscoveryListener, which gets the
 * producer, the manager and a shared map. Without NsdManager it sends one empty list and closes.
 * When Wi-Fi is available, a multicast lock is held until close; cleanup then stops discovery and
 * releases the lock, ignoring errors.
 */
package unnamed

import android.content.Context
import android.net.nsd.NsdManager
import android.net.wifi.WifiManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ServiceDiscoveryCoroutine(private val context: Context) {
    suspend fun ProducerScope<List<NsdServiceRecord>>.discover() {
        val nsd = context.getSystemService(Context.NSD_SERVICE) as? NsdManager
        if (nsd == null) {
            trySend(emptyList())
            close()
            return
        }
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        val mlock = wm?.createMulticastLock("norlemex-remote")?.apply {
            setReferenceCounted(false)
            acquire()
        }
        val byHost = mutableMapOf<String, NsdServiceRecord>()
        val listener = NsdDiscoveryListener(this, nsd, byHost)
        // If the start throws, the channel closes and awaitClose still runs the cleanup.
        runCatching { nsd.discoverServices("_norlemex._tcp.", NsdManager.PROTOCOL_DNS_SD, listener) }.onFailure { close() }
        awaitClose {
            runCatching { nsd.stopServiceDiscovery(listener) }
            runCatching { if (mlock?.isHeld == true) mlock.release() }
        }
    }
}
