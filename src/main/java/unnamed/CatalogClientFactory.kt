package unnamed

import android.content.Context
import com.norlemex.tv.catalog.CatalogClient

/**
 * Builds the app's one CatalogClient, which the root screen creates once and hands on to every
 * loader and screen. It talks to the server that ApiConfig.baseUrl() names (the flixzera.api.url
 * setting), as the account this device is signed in to (DeviceInfo, loaded here from its stored
 * session), and sends that account's access token with every call. When the server drops the
 * account (a blocked device, or a refresh refused), the device is signed out and then
 * onAccountLost runs, so the caller can show the sign-in screen.
 */
fun createCatalogClient(
    context: Context,
    subtitleAccount: () -> RemoteAccount,
    viewerId: () -> String,
    onAccountLost: () -> Unit,
): CatalogClient {
    DeviceInfo.attach(context.applicationContext ?: context)
    return CatalogClient(
        ApiConfig.baseUrl(),
        subtitleAccount,
        viewerId,
        DeviceInfo,
        { DeviceInfo.accessToken?.let { mapOf("Authorization" to "Bearer $it") } ?: emptyMap() },
        {
            DeviceInfo.signOut()
            onAccountLost()
        },
    )
}
