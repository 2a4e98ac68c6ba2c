package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.ProfileWire

class FetchProfiles(
    val catalog: CatalogClient,
) {

    suspend fun invoke(): Any? {
        val json = CatalogClient.json(catalog)
        // The profiles path is appended to the client's base URL.
        val url = HashUtils.join(CatalogClient.baseUrl(catalog), "/api/v1/me/profiles")
        val builder = aF()
        builder.d(null, url)
        val httpUrl = builder.b().f().b()
        val body = CatalogClient.fetchText(catalog, httpUrl.h, null, null, 6) as String
        // The body is decoded with a serializer built around ProfileWire's. Decode errors
        // propagate to the caller.
        return json.a(
            body,
            m9(ProfileWire.Companion.serializer()),
        )
    }
}
