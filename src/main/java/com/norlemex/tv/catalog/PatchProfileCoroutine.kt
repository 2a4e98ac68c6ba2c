/*
 * Sends a PATCH for the one profile named by viewerId in the path, with each nullable field as a
 * change, and returns the updated ProfileWire.
 */
package com.norlemex.tv.catalog

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.HttpUrl.Companion.toHttpUrl

suspend fun CatalogClient.patchProfile(
    viewerId: String,
    displayName: String?,
    avatarIndex: Int?,
    colorIndex: Int?,
    kids: Boolean?,
    preferredGenres: List<String>?,
    onboarded: Boolean?,
): ProfileWire {
    val url = "$baseUrl/api/v1/me/profiles/$viewerId".toHttpUrl().newBuilder().build().toString()
    // The arguments are passed by position, so their order must match the ProfilePatchRequest
    // constructor; how null fields are encoded depends on the json configuration.
    val body = json
        .encodeToString(
            wireSerializer<ProfilePatchRequest>(),
            ProfilePatchRequest(
                displayName,
                avatarIndex,
                colorIndex,
                kids,
                preferredGenres,
                onboarded,
            ),
        )
    // Failures from the request or from decoding propagate to the caller.
    val raw = executeRequest("PATCH", url, body)
    return json.decodeFromString(wireSerializer<ProfileWire>(), raw)
}
