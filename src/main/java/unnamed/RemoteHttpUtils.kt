package unnamed

import java.net.Inet6Address
import java.net.InetAddress
import java.net.URLDecoder
import java.security.MessageDigest
import kotlinx.serialization.json.Json

/**
 * The phone remote's HTTP pieces that RemoteServer, RemotePairingStore and the phone's calls share:
 * the JSON settings of the wire classes, who may talk to the TV's server, the request line's parts
 * and the token comparison.
 */
object RemoteHttpUtils {
    /** One JSON setting for both sides: unknown fields are skipped, so newer peers still talk. */
    @JvmField
    val codec: Json = Json { ignoreUnknownKeys = true }

    /** The same [codec], as the phone's calls name it. */
    val json: Json get() = codec

    fun json(): Json = codec

    /** The codec RemotePairingStore keeps its endpoint and pairings with. */
    @JvmStatic
    fun createJsonCodec(): Json = codec

    /**
     * Only peers of this network may use the server: loopback, private (site-local) and
     * link-local addresses, and IPv6 unique-local ones (fc00::/7). A public address is refused.
     */
    fun isAllowed(address: InetAddress?): Boolean {
        if (address == null) return false
        if (address.isLoopbackAddress || address.isSiteLocalAddress || address.isLinkLocalAddress) return true
        return address is Inet6Address && (address.address[0].toInt() and 0xFE) == 0xFC
    }

    /** The parts of a request line such as `GET /state?since=3 HTTP/1.1`. */
    class Request(val method: String, val path: String, val query: Map<String, String>)

    /**
     * Splits the request line into method, path and query; null for a line that is not
     * `METHOD /path[?query] HTTP/x`.
     */
    fun parseRequest(line: String): Request? {
        val parts = line.trim().split(' ')
        if (parts.size != 3 || !parts[2].startsWith("HTTP/") || !parts[1].startsWith("/")) return null
        val target = parts[1]
        val path = target.substringBefore('?')
        val query = LinkedHashMap<String, String>()
        if ('?' in target) {
            for (pair in target.substringAfter('?').split('&')) {
                if (pair.isEmpty()) continue
                val name = decode(pair.substringBefore('='))
                query[name] = decode(pair.substringAfter('=', ""))
            }
        }
        return Request(parts[0].uppercase(), path, query)
    }

    private fun decode(part: String): String = runCatching { URLDecoder.decode(part, "UTF-8") }.getOrDefault(part)

    /** Compares two tokens in a time that does not depend on where they differ. */
    fun tokensEqual(a: String, b: String): Boolean =
        MessageDigest.isEqual(a.toByteArray(Charsets.UTF_8), b.toByteArray(Charsets.UTF_8))
}
