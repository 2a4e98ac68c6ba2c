package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.remote.RemoteInfo

/** Consulta o endereço digitado; se houver resposta, publica host e porta. */
class RemoteInfoLoader(
    private val repository: RemoteRepository,
    private val host: String,
    private val port: Int,
    private val onError: (String) -> Unit,
    private val loading: MutableState<Boolean>,
    private val result: MutableState<Pair<String, Int>?>,
) {
    suspend operator fun invoke() {
        // A null reply counts as no answer from that host and port.
        val info: RemoteInfo? = repository.fetchRemoteInfo(host, port)
        // Loading is cleared whether or not the host answered.
        loading.value = false
        // Only a reply publishes the pair; otherwise the error text receives host and port as its
        // two arguments, in that order.
        if (info != null) result.value = (host to port)
        else onError((com.norlemex.tv.R.string.account_remote_no_answer.stringResolver(
            arrayOf(
                host,
                port
            )
        )))
    }
}

// Resolvedor de textos carregado por reflexão na primeira chamada e guardado para as seguintes.
@Suppress("UNCHECKED_CAST")
private fun Int.stringResolver(args: Array<out Any?>): String {
    var resolver = StringsBridge.resolver
    if (resolver == null) {
        resolver = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
            .get(null) as (Int, Array<out Any?>) -> String
        StringsBridge.resolver = resolver
    }
    return resolver(this, args)
}
