package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.DeviceCodeResponse
import com.norlemex.tv.catalog.DevicePollResponse
import com.norlemex.tv.catalog.pollDeviceCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The device-code sign-in that the pair screen runs: asks for a code, shows it, and polls until
 * the code is approved on another device, expires or hits the device limit.
 */
internal suspend fun DevicePairingPoller(
    catalog: CatalogClient,
    onApproved: (DevicePollResponse) -> Unit,
    deviceCodeFlow: MutableState<DeviceCodeResponse?>,
    busyFlow: MutableState<Boolean>,
    messageFlow: MutableState<String>,
    attemptsFlow: MutableState<Int>,
) {
    deviceCodeFlow.value = null
    busyFlow.value = false
    messageFlow.value = localizedString(R.string.account_pair_requesting)
    val code = withContext(Dispatchers.IO) { catalog.fetchDeviceCode() }
    if (code == null) {
        busyFlow.value = true
        messageFlow.value = localizedString(R.string.account_pair_retrying)
        // Waits 5 s before bumping attemptsFlow and returning.
        delay(5_000)
        attemptsFlow.value += 1
        return
    }
    deviceCodeFlow.value = code
    messageFlow.value = localizedString(R.string.account_pair_waiting)
    // Server interval is clamped to 1–30 s, then converted to ms: 0 becomes 1000, 60 becomes
    // 30000.
    val interval = code.intervalSeconds.coerceIn(1, 30) * 1_000
    // Loops until approved, expired or device_limit; a null poll or any other status keeps
    // polling.
    while (true) {
        // The delay runs before every poll, including the first.
        delay(interval.toLong())
        val poll = withContext(Dispatchers.IO) { catalog.pollDeviceCode(code.deviceCode) }
        if (poll != null) {
            // An approved status without both accessToken and accountEmail is treated as still
            // pending.
            if (poll.status == "approved" && poll.accessToken != null && poll.accountEmail != null) {
                messageFlow.value = localizedString(R.string.account_pair_connected)
                onApproved(poll)
                return
            }
            if (poll.status == "expired") {
                // An expired code only bumps attemptsFlow.
                attemptsFlow.value += 1
                return
            }
            if (poll.status == "device_limit") {
                busyFlow.value = true
                // The server's message is preferred over the local device-limit text.
                messageFlow.value = poll.message ?: localizedString(R.string.account_pair_device_limit)
                return
            }
        }
    }
}

// The string resolver is looked up reflectively once and then cached.
@Suppress("UNCHECKED_CAST")
fun localizedString(id: Int): String {
    var resolver = stringResolver
    if (resolver == null) {
        resolver = Class.forName("com.norlemex.tv.i18n.JvmStrings")
            .getField("INSTANCE")
            .get(null) as (Int, Array<out Any?>) -> String
        stringResolver = resolver
    }
    return resolver(id, arrayOf<Any?>())
}
