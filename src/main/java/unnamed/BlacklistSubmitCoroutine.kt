/*
 * Asks the catalog to blacklist one torrent info hash for a title, optionally narrowed to one
 * episode. submit checks the hash length, builds the URL, posts a JSON body through sendRequest,
 * and turns any failure except cancellation into false.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import com.norlemex.tv.torrent.sendRequest
import kotlin.coroutines.cancellation.CancellationException

class BlacklistSubmitCoroutine(
    private val infoHash: String,
    private val catalog: CatalogClient,
    private val titleId: Long,
    private val season: Int?,
    private val episode: Int?,
) {
    suspend fun submit(): Boolean {
        // Only full 40-character hex info hashes are accepted
        if (infoHash.length != 40) return false
        return try {
            val url = "${catalog.baseUrl}/api/v1/catalog/titles/$titleId/sources/blacklist"
            val urlBuilder = url.toHttpUrl().newBuilder()
            // If only one of season and episode is set, neither is sent, so the request covers the
            // whole title.
            if (season != null && episode != null) {
                urlBuilder.addQueryParameter("season", season.toString())
                urlBuilder.addQueryParameter("episode", episode.toString())
            }
            val finalUrl = urlBuilder.build().toString()

            val body = "{\"info_hash\":\"${infoHash.lowercase()}\"}"
            catalog.sendRequest("POST", finalUrl, body)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.message
            false
        }
    }
}
