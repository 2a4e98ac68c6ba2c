/*
 * Posts a new profile's name, avatar and color indexes, kids flag and optional onboarded flag to
 * the profiles endpoint, and returns the decoded ProfileWire.
 */
package com.norlemex.tv.catalog

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * When the caller leaves out onboarded, it is null.
 */
suspend fun CatalogClient.createProfile(
    displayName: String,
    avatarIndex: Int,
    colorIndex: Int,
    kids: Boolean,
    onboarded: Boolean? = null,
): ProfileWire {
    val url = "$baseUrl/api/v1/me/profiles".toHttpUrl().newBuilder().build().toString()
    // The request type is inferred for encoding here; the reply is decoded with wireSerializer.
    val body = json
        .encodeToString(
            ProfileCreateRequest(
                displayName = displayName,
                avatarIndex = avatarIndex,
                colorIndex = colorIndex,
                kids = kids,
                onboarded = onboarded,
            ),
        )
    val raw = executeRequest("POST", url, body)
    // Failures from the request or from decoding are not caught, so they reach the caller.
    return json.decodeFromString(wireSerializer<ProfileWire>(), raw)
}
