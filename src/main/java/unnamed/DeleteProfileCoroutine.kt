package unnamed

import com.norlemex.tv.catalog.CatalogClient
import okhttp3.HttpUrl.Companion.toHttpUrl

private suspend fun deleteProfileCoroutine(catalog: CatalogClient, viewerId: String) {
    val path = "/api/v1/me/profiles/$viewerId"
    // toHttpUrl throws on a malformed URL before any request is sent.
    val url = resolveUrl(catalog.baseUrl, path).toHttpUrl().newBuilder().build()
    catalog.request("DELETE", url.toString())
}
