/*
 * Pairs with a remote host through the repository and records the outcome in the caller's state.
 * The host, port and optional code are read from state, the pairing call runs on the IO
 * dispatcher, and the connecting flag is cleared before the result is handled. A null endpoint
 * becomes a localized refusal message sent to onError; a non-null endpoint is saved in the pairing
 * store.
 */
package unnamed

import android.os.Build
import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.remote.RemoteEndpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pairs with the host and port entered by the user and reports either the paired endpoint
 * or a refusal message.
 */
internal suspend fun ConnectRemoteEndpoint(
  repository: RemoteRepository,
  onError: (String) -> Unit,
  pairingStore: RemotePairingStore,
  endpointInput: MutableState<Pair<String, Int>?>,
  pairingCode: MutableState<String?>,
  connecting: MutableState<Boolean>,
) {
  // endpointInput must already hold a value, or the non-null assertion throws.
  val (host, port) = endpointInput.value!!
  val code = pairingCode.value
  // When the platform gives no model name, a localized default device name is used.
  val deviceName = Build.MODEL ?: run {
    val strings = StringsBridge.resolver ?: (ReflectionHelper.getStaticField(
      "com.norlemex.tv.i18n.JvmStrings",
      "INSTANCE",
      null,
      "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
      2,
    ) as (Int, Array<out Any?>) -> String).also { StringsBridge.resolver = it }
    strings(R.string.account_remote_default_device, arrayOf<Any?>())
  }
  val endpoint: RemoteEndpoint? = withContext(Dispatchers.IO) {
    repository.pairDevice(code, deviceName, host, port)
  }
  // The flag is cleared before the branch, so it ends false for both a refusal and a success.
  connecting.value = false
  if (endpoint == null) {
    val strings = StringsBridge.resolver ?: (ReflectionHelper.getStaticField(
      "com.norlemex.tv.i18n.JvmStrings",
      "INSTANCE",
      null,
      "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
      2,
    ) as (Int, Array<out Any?>) -> String).also { StringsBridge.resolver = it }
    onError(strings(R.string.account_remote_code_refused, arrayOf<Any?>()))
  } else {
    pairingStore.setEndpoint(endpoint)
  }
}
