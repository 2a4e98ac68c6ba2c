package com.norlemex.tv.catalog

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.ApiReply
import unnamed.ApiResult

/**
 * The email is trimmed, but the password is sent unchanged. A sign-in gives ApiReply(AuthSession).
 */
suspend fun CatalogClient.login(email: String, password: String): ApiResult = postForResult(
    path = "/api/v1/auth/login",
    bodyJson = json.encodeToString(wireSerializer<LoginRequestWire>(), LoginRequestWire(email.trim(), password)),
) { raw -> ApiReply(json.decodeFromString<AuthSession>(raw)) }
