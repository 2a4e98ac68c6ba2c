package com.norlemex.tv.catalog

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.ApiReply
import unnamed.ApiResult

/**
 * The email is trimmed before sending; the reply becomes ApiReply(MagicChallenge).
 */
suspend fun CatalogClient.magicLinkStart(email: String): ApiResult = postForResult(
    path = "/api/v1/auth/magic/start",
    bodyJson = json.encodeToString(wireSerializer<MagicStartWire>(), MagicStartWire(email.trim())),
) { raw -> ApiReply(json.decodeFromString<MagicChallenge>(raw)) }
