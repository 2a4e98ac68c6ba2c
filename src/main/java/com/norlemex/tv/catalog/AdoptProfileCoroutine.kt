/*
 * Posts the viewer id, display name, avatar index and color index to the profiles adopt endpoint,
 * and decodes the reply into a ProfileWire.
 */
package com.norlemex.tv.catalog

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.HttpUrl.Companion.toHttpUrl

suspend fun CatalogClient.adoptProfile(
    viewerId: String,
    displayName: String,
    avatarIndex: Int,
    colorIndex: Int,
): ProfileWire {
    // toHttpUrl throws if baseUrl does not form a valid HTTP URL; the builder adds nothing, so the
    // result is that URL in normalized form.
    val url = "$baseUrl/api/v1/me/profiles/adopt".toHttpUrl().newBuilder().build().toString()
    val body = json
        .encodeToString(
            ProfileAdoptRequest(
                avatarIndex = avatarIndex,
                colorIndex = colorIndex,
                viewerId = viewerId,
                displayName = displayName,
            ),
        )
    val raw = executeRequest("POST", url, body)
    // Failures from the request or from decoding are not caught, so they reach the caller.
    return json.decodeFromString(wireSerializer<ProfileWire>(), raw)
}
