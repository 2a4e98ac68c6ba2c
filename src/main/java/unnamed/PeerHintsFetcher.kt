/*
 * Sends a torrent's known peer addresses to the catalog's peer-hints endpoint as a hand-built JSON
 * POST body.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import com.norlemex.tv.torrent.sendRequest

class PeerHintsFetcher(
    private val infoHash: String,
    private val peers: List<PeerAddress>,
    private val catalog: CatalogClient
) {
    /**
     * Reports the known peers of a torrent to the catalog; failures are ignored.
     */
    suspend operator fun invoke() {
        // The call is skipped unless the hash has exactly 40 characters and at least one peer is
        // known.
        if (infoHash.length != 40 || peers.isEmpty()) return
        runCatching {
            val arr = peers.joinToString(",") { p -> """{"ip":"${p.host}","port":${p.port}}""" }
            // toHttpUrl throws on a malformed base URL, so that case also ends inside runCatching.
            val url = "${catalog.baseUrl}/api/v1/catalog/peer-hints".toHttpUrl().newBuilder().build().toString()
            val body =
                """{"info_hash":"${infoHash.lowercase()}","peers":[$arr]}"""
            catalog.sendRequest("POST", url, body)
        }.exceptionOrNull()?.message
    }
}
