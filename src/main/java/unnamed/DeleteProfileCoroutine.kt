package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.request
import okhttp3.HttpUrl.Companion.toHttpUrl

private suspend fun deleteProfileCoroutine(catalog: CatalogClient, viewerId: String) {
    val path = "/api/v1/me/profiles/$viewerId"
    // toHttpUrl throws on a malformed URL before any request is sent.
    val url = resolveUrl(catalog.baseUrl, path).toHttpUrl().newBuilder().build()
    catalog.request("DELETE", url.toString())
}

/** The delete as a block for ApiResultCoroutine, in the decompiled call's form. */
internal fun DeleteProfileCoroutine(continuation: Any?, catalog: CatalogClient, viewerId: String): suspend () -> Unit =
    { deleteProfileCoroutine(catalog, viewerId) }
