package unnamed

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Dns

// The names that ActionInvoker's host lookup (modes 16 and 17) and tracker rewrite (24) call.

/** A way to look a host up: its addresses, or a throw. */
fun interface HostResolver {
    fun resolve(host: String): Any?
}

/**
 * The lookups that ActionInvoker's mode 17 tries in turn: the system's (mode 16); no file names
 * another. A host that none resolves is reported once.
 */
object DnsResolvers {
    @JvmField
    val resolvers: Lazy<List<HostResolver>> = lazy { listOf(HostResolver { ActionInvoker(16).invoke(it) }) }

    @JvmField
    val reportedHosts: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

/** The app's host lookup for its HTTP clients: ActionInvoker's mode 17, as OkHttp's [Dns]. */
object AppDns : Dns {
    @Suppress("UNCHECKED_CAST")
    override fun lookup(hostname: String): List<InetAddress> =
        ActionInvoker(17).invoke(hostname) as List<InetAddress>? ?: throw UnknownHostException(hostname)
}

/** The app's event log under the name ActionInvoker calls; the last argument is the call's default mask. */
object EventReporter {
    @JvmStatic
    fun report(event: String, message: String?, data: Map<String, Any?>?, infoHash: String?, mask: Int) =
        AnalyticsBatcher.track(event, message, data ?: emptyMap())
}

/** Kotlin's array, string and collection helpers under the names ActionInvoker calls (a last Int is a default mask). */
object ArrayExt {
    @JvmStatic
    fun <T> toList(items: Array<out T>): List<T> = items.toList()
}

object StringExt {
    @JvmStatic
    fun take(n: Int, text: String): String = text.take(n)

    @JvmStatic
    fun split(text: String, delimiters: Array<String>, limit: Int, mask: Int): List<String> = text.split(*delimiters, limit = limit)
}

object CollectionExt {
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: String, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, mask: Int): String =
        items.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)
}
