/*
 * Loads the profiles list from the /api/v1/me/profiles endpoint. It builds the URL from the
 * catalog's base URL, fetches the response text through the catalog client, and decodes it as a
 * JSON list of ProfileWire using the catalog's own Json instance.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.ProfileWire
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.HttpUrl.Companion.toHttpUrl

class FetchProfiles(
    val catalog: CatalogClient,
) {
    /** The decompiled call's form, with its continuation slot. */
    constructor(catalog: CatalogClient, continuation: Any?) : this(catalog)

    suspend fun invoke(): List<ProfileWire> {
        val json = catalog.json
        val url = resolveUrl(catalog.baseUrl, "/api/v1/me/profiles")
        // Parsing through HttpUrl makes a malformed URL throw here, before any request is sent.
        val httpUrl = url.toHttpUrl().newBuilder().build()
        val body = catalog.fetchText(httpUrl.toString())
        return json.decodeFromString(
            ListSerializer(ProfileWire.Companion.serializer()),
            body,
        )
    }
}
