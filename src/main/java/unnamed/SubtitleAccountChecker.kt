/*
 * Fetches the subtitle account check from the catalog server with auth headers and decodes the
 * JSON response. Any failure other than cancellation yields a check carrying the localized
 * server-unreachable message.
 */
package unnamed

import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.wireSerializer
import com.norlemex.tv.catalog.SubtitleAccountCheck
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun CatalogClient.subtitleAccount(): SubtitleAccountCheck =
    runCatching {
        val json = this.json
        val url = "$baseUrl/api/v1/subtitles/account"
            .toHttpUrl()
            .newBuilder()
            .build()
            .toString()
        json.decodeFromString(wireSerializer<SubtitleAccountCheck>(), 
            fetchText(url, buildAuthHeaders()),
        )
    }.getOrElse {
        // Rethrowing keeps the caller's cancellation from being turned into a result.
        if (it is CancellationException) throw it
        SubtitleAccountCheck(
            CatalogClient.localized(R.string.main_catalog_server_unreachable),
        )
    }
