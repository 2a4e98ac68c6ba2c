package com.norlemex.tv.catalog

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.SessionHandle

suspend fun CatalogClient.magicLinkVerify(
    email: String?,
    code: String?,
    token: String?,
): AuthSession {
    // Sync the current session first when it is eligible and has no error.
    val session = currentSession?.takeIf { SessionHandle.isEnabled() && SessionHandle.errorOf(it) == null }
    if (session != null) {
        syncSession(session, null)
    }
    // Email and code are trimmed, the token is passed unchanged; any of the three may be null.
    val body = json.encodeToString(
        MagicVerifyWire(
            email = email?.trim(),
            code = code?.trim(),
            token = token,
        ),
    )
    // Sent only after any sync above has returned.
    return postForResult("/api/v1/auth/magic/verify", body) { raw ->
        json.decodeFromString<AuthSessionWire>(raw).toSession()
    }
}
