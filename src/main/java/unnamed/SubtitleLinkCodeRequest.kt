/*
 * POSTs to the link-code path under catalog.baseUrl through catalog.sendRequest and decodes the
 * reply into a SubtitleLinkCode with catalog.json.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SubtitleLinkCode

/** Запрашивает код привязки OpenSubtitles. */
internal class SubtitleLinkCodeRequest(private val catalog: CatalogClient, unused: Any? = null) {
    suspend operator fun invoke(): SubtitleLinkCode {
        val json = catalog.json
        val url = "${catalog.baseUrl}/api/v1/me/opensubtitles/link-code"
        val resolved = RequestBuilder().apply { setUrl(null, url) }.build().resolve().build()
        val response = catalog.sendRequest("POST", resolved.urlString)
        return json.decode(response, SubtitleLinkCode.serializer())
    }
}
