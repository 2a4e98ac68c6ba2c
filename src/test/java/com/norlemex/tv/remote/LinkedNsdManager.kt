/*
 * Two process-wide lists in the companion join every NsdManager. Registering a service calls
 * onServiceFound on the discoveries already waiting for its type, and starting a discovery is
 * handed the services already registered, so either side may come first. Unregistering reports the
 * loss to the matching discoveries, and resolving answers from the registered list. The lists
 * outlive each test, so clear() has to run before the next one.
 */
package com.norlemex.tv.remote

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNsdManager

/**
 * Robolectric's NsdManager records registrations and discoveries but never joins them. This one
 * hands each registered service to the discoveries of its type in the same process (found, lost,
 * resolved to this machine's loopback address), as the network would between a TV and a phone.
 */
@Implements(NsdManager::class)
class LinkedNsdManager : ShadowNsdManager() {
    companion object {
        /**
         * Copy-on-write lists: each walk reads a snapshot, so a discovery started on the phone's
         * thread can't break a walk on the main thread.
         */
        private val announced = CopyOnWriteArrayList<Pair<NsdManager.RegistrationListener, NsdServiceInfo>>()
        private val discovering = CopyOnWriteArrayList<Pair<String, NsdManager.DiscoveryListener>>()

        /** The services registered now. */
        val services: List<NsdServiceInfo> get() = announced.map { it.second }

        fun clear() {
            announced.clear()
            discovering.clear()
        }
    }

    @Implementation
    override fun registerService(info: NsdServiceInfo, protocolType: Int, listener: NsdManager.RegistrationListener) {
        super.registerService(info, protocolType, listener)
        announced += listener to info
        discovering.filter { it.first == info.serviceType }.forEach { it.second.onServiceFound(info) }
    }

    @Implementation
    override fun unregisterService(listener: NsdManager.RegistrationListener) {
        super.unregisterService(listener)
        // Matched by listener identity. Every pair under that listener is dropped, and each of its
        // services is reported lost to the discoveries of its type.
        val gone = announced.filter { it.first === listener }
        announced.removeAll(gone.toSet())
        for ((_, info) in gone) {
            discovering.filter { it.first == info.serviceType }.forEach { it.second.onServiceLost(info) }
        }
    }

    @Implementation
    override fun discoverServices(serviceType: String, protocolType: Int, listener: NsdManager.DiscoveryListener) {
        super.discoverServices(serviceType, protocolType, listener)
        discovering += serviceType to listener
        announced.filter { it.second.serviceType == serviceType }.forEach { listener.onServiceFound(it.second) }
    }

    @Implementation
    override fun stopServiceDiscovery(listener: NsdManager.DiscoveryListener) {
        super.stopServiceDiscovery(listener)
        // A listener that was never added removes nothing.
        discovering.removeIf { it.second === listener }
    }

    @Implementation
    override fun resolveService(info: NsdServiceInfo, listener: NsdManager.ResolveListener) {
        // The parent shadow is not called here. The answer comes only from services still
        // registered, matched by both name and type, so a service unregistered in the meantime
        // fails to resolve.
        val found = services.firstOrNull { it.serviceName == info.serviceName && it.serviceType == info.serviceType }
        if (found == null) {
            listener.onResolveFailed(info, NsdManager.FAILURE_INTERNAL_ERROR)
            return
        }
        listener.onServiceResolved(
            NsdServiceInfo().apply {
                serviceName = found.serviceName
                serviceType = found.serviceType
                port = found.port
                // Loopback reaches the TV's server because both ends share this process; the port
                // is the one that was registered.
                host = InetAddress.getLoopbackAddress()
            },
        )
    }
}
