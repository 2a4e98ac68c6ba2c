/*
 * Downloads a torrent file's bytes from the catalog by info hash. It returns null for a hash of
 * the wrong length or for any failed request.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient

internal class FetchTorrentFileCoroutine(
    private val catalog: CatalogClient,
    private val infoHash: String,
) {
    suspend fun run(): ByteArray? {
        // Only 40-character info hashes are looked up.
        if (infoHash.length != 40) return null
        // Exceptions from the request are caught, so callers see null instead of a thrown error.
        return runCatching {
            catalog.request(TorrentFileRequest(catalog, infoHash, 0))
        }
            .onFailure { it.message }
            .getOrNull()
    }
}
