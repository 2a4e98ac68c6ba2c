package unnamed

import com.norlemex.tv.catalog.Catalog
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Posts an intro marking for a title to the backend under the install id.
 *
 * Returns false when no install id is set or the request fails; errors are swallowed.
 */
class TitleDiscoverCoroutine(
    private val catalog: Catalog,
    private val titleId: Long,
    private val marks: IntroSegment,
    private val kind: String,
    private val season: Int?,
) {
    suspend operator fun invoke(): Boolean {
        val queue: ConcurrentLinkedDeque<*> = AnalyticsBatcher.queue
        // An empty install id returns false before any request is built.
        val io = AnalyticsBatcher.installId.ifEmpty { return false }
        // Any failure while building or sending yields false instead of propagating.
        return runCatching {
            // Example body:
            // {"install_id":"a1","start_ms":1000,"end_ms":5000,"kind":"k","season":2}.
            val json = buildString {
                append("""{"install_id":"""").append(io).append('"')
                append(""","start_ms":""").append(marks.startMs)
                append(""","end_ms":""").append(marks.endMs)
                append(""","kind":"""").append(kind).append('"')
                // When season is null the field is left out, not sent as null.
                season?.let { append(""","season":""").append(it) }
                append('}')
            }
            val path = "/api/v1/catalog/titles/$titleId/intro"
            val builder = UrlBuilder()
            builder.parse(null, catalog.baseUrl + path)
            val url = builder.build().newBuilder().build().url
            catalog.sendRequest("POST", url, json)
            true
        }.onFailure { it.message }.isSuccess
    }
}
