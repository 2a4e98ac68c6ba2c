package unnamed

import android.content.Context
import android.os.Build
import com.norlemex.tv.catalog.CatalogClient
import java.util.UUID

/**
 * Builds the app's one CatalogClient, which the root screen creates once and hands on to every
 * loader and screen. It talks to the server that ApiConfig.baseUrl() names (the flixzera.api.url
 * setting), as the account this device is signed in to (DeviceInfo, loaded here from its stored
 * session), and sends with every call that account's access token and this device's id (the
 * install id that MainActivity also reads) and name. When the server drops the
 * account (a blocked device, or a refresh refused), the device is signed out and then
 * onAccountLost runs, so the caller can show the sign-in screen.
 */
fun createCatalogClient(
    context: Context,
    subtitleAccount: () -> RemoteAccount,
    viewerId: () -> String,
    onAccountLost: () -> Unit,
): CatalogClient {
    val app = context.applicationContext ?: context
    DeviceInfo.attach(app)
    val telemetry = app.getSharedPreferences("telemetry", Context.MODE_PRIVATE)
    val deviceId = telemetry.getString("install_id", null)
        ?: UUID.randomUUID().toString().also { telemetry.edit().putString("install_id", it).apply() }
    val deviceName = Build.MODEL.orEmpty()
    return CatalogClient(
        ApiConfig.baseUrl(),
        subtitleAccount,
        viewerId,
        DeviceInfo,
        {
            buildMap {
                put("X-Device-Id", deviceId)
                put("X-Device-Name", deviceName)
                DeviceInfo.accessToken?.let { put("Authorization", "Bearer $it") }
            }
        },
        {
            DeviceInfo.signOut()
            onAccountLost()
        },
    )
}
