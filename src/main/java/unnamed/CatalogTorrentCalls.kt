package unnamed

import com.norlemex.tv.catalog.CatalogClient

/** The catalog calls of the torrent area, under the names that their callers use. */
suspend fun CatalogClient.sendRequest(method: String, url: String, body: String?): String =
    executeRequest(method, url, body)

/** A peer of a torrent, as the catalog's peer hints and the tracker's answers give it. */
data class PeerAddress(val host: String, val port: Int)
