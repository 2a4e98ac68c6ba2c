/*
 * Posts the optional email, code and token to the magic verify endpoint; postForResult wraps the
 * decoded AuthSession in ApiReply.
 */
package com.norlemex.tv.catalog

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.ApiReply
import unnamed.ApiResult

suspend fun CatalogClient.magicLinkVerify(
    email: String?,
    code: String?,
    token: String?,
): ApiResult {
    // Email and code are trimmed when present, the token is sent unchanged, and null values stay
    // null.
    val body = json.encodeToString(
        wireSerializer<MagicVerifyWire>(),
        MagicVerifyWire(
            email?.trim(),
            code?.trim(),
            token,
        ),
    )
    return postForResult("/api/v1/auth/magic/verify", body) { raw ->
        ApiReply(json.decodeFromString<AuthSession>(raw))
    }
}
