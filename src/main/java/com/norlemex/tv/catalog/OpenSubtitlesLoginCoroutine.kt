/*
 * Posts an OpenSubtitles username and password to the account endpoint and returns the
 * AccountSettings decoded from the reply.
 */
package com.norlemex.tv.catalog

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.HttpUrl.Companion.toHttpUrl

suspend fun CatalogClient.openSubtitlesLogin(username: String, password: String): AccountSettings {
    val url = "$baseUrl/api/v1/me/opensubtitles".toHttpUrl().newBuilder().build().toString()
    // The username is trimmed, but the password is sent exactly as given.
    val body = json
        .encodeToString(
            wireSerializer<SubtitleLoginRequest>(),
            SubtitleLoginRequest(
                username.trim(),
                password,
            ),
        )
    val raw = executeRequest("POST", url, body)
    // Failures from the request or from decoding are not caught, so they reach the caller.
    return json.decodeFromString(wireSerializer<AccountSettings>(), raw)
}
