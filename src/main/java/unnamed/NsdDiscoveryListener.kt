/*
 * Turns NSD callbacks into a stream of resolved TV lists for a coroutine producer. Found services
 * are resolved one at a time: a resolve starts only when none is running, otherwise the service
 * waits in pending, and the end of each resolve, failed or not, starts the next. Found and lost
 * services change byHost under its lock, and each change sends a copy of its values.
 */
package unnamed

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.channels.ProducerScope

/**
 * ServiceDiscoveryCoroutine's NSD listener: each TV found is resolved to its address and port and
 * kept in [byHost] (one entry an address), a TV lost is dropped, and every change sends the whole
 * list to [producer]. Discovery that fails to start closes the channel.
 */
class NsdDiscoveryListener(
    private val producer: ProducerScope<List<NsdServiceRecord>>,
    private val nsd: NsdManager,
    private val byHost: MutableMap<String, NsdServiceRecord>,
) : NsdManager.DiscoveryListener {

    override fun onDiscoveryStarted(serviceType: String) {}

    override fun onDiscoveryStopped(serviceType: String) {}

    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
        producer.close()
    }

    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}

    /**
     * Services waiting to be resolved, guarded by its own lock together with resolving, which
     * stays true from a resolve's start until the queue is found empty.
     */
    private val pending = ArrayDeque<NsdServiceInfo>()
    private var resolving = false

    override fun onServiceFound(service: NsdServiceInfo) {
        synchronized(pending) {
            if (resolving) {
                pending.addLast(service)
                return
            }
            resolving = true
        }
        resolve(service)
    }

    private fun resolve(service: NsdServiceInfo) {
        // A resolveService call that throws moves on to the next service, so resolving is not left
        // true with nothing running.
        if (runCatching { nsd.resolveService(service, Resolver()) }.isFailure) resolveNext()
    }

    private fun resolveNext() {
        val next = synchronized(pending) {
            // An empty queue clears resolving inside the same lock, so a service found just after
            // starts its own resolve.
            pending.removeFirstOrNull() ?: run { resolving = false; null }
        } ?: return
        resolve(next)
    }

    override fun onServiceLost(service: NsdServiceInfo) {
        synchronized(byHost) {
            // Lost services are matched by name, and every record with that name is removed; the
            // list is sent only when something was removed.
            if (byHost.values.removeAll { it.name == service.serviceName }) publish()
        }
    }

    private fun publish() {
        producer.trySend(byHost.values.toList())
    }

    private inner class Resolver : NsdManager.ResolveListener {
        override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
            resolveNext()
        }

        override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
            // The next resolve starts before this result is stored. A result with no host is
            // dropped, and a later service at the same address replaces the earlier one.
            resolveNext()
            val host = serviceInfo.host?.hostAddress ?: return
            synchronized(byHost) {
                byHost[host] = NsdServiceRecord(serviceInfo.serviceName, host, serviceInfo.port)
                publish()
            }
        }
    }
}
