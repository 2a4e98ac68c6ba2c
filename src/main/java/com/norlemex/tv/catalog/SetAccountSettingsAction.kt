package com.norlemex.tv.catalog

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * PATCH /api/v1/me/settings with the dubbed-only flag; the reply is the account's settings.
 * Callers run it through CatalogClient.fetchOrNull, so a failure becomes null.
 */
class SetAccountSettingsAction(
    private val client: CatalogClient,
    private val dubbedOnly: Boolean,
) : suspend () -> AccountSettings {
    override suspend fun invoke(): AccountSettings {
        val url = "${client.baseUrl}/api/v1/me/settings".toHttpUrl().newBuilder().build().toString()
        val body = client.json.encodeToString(AccountSettingsPatch(dubbedOnly))
        return client.json.decodeFromString<AccountSettings>(client.executeRequest("PATCH", url, body))
    }
}
