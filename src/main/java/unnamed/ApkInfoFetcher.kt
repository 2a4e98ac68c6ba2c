/*
 * Fetches the APK info record from the catalog's /apk/info endpoint using the catalog's update
 * HTTP client and JSON settings.
 */
package unnamed

import com.norlemex.tv.catalog.ApkInfo
import com.norlemex.tv.catalog.CatalogClient
import okhttp3.Request

class ApkInfoFetcher(val catalog: CatalogClient,) {
    /**
     * runCatching turns a non-success status, a network error or a decoding error into null, and
     * takeIf then drops any record whose published() is not true.
     */
    suspend fun invoke(): ApkInfo? = runCatching {
        val http = catalog.updateHttp
        val request = Request.Builder().url("${catalog.baseUrl}/apk/info").build()
        http.newCall(request).execute().use { response ->
            if (!response.isSuccessful) error("HTTP ${response.code}")
            catalog.json.decodeFromString(
                ApkInfo.serializer(),
                response.body?.string().orEmpty()
            )
        }
    }.getOrNull().takeIf { it?.published() == true }
}
