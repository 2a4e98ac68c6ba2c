package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.SubscriptionInfo

/**
 * The plan row's click: opens the plans page (the subscription's buy URL, or the built-in one
 * before the subscription has loaded) in the browser. Where no browser opens it (a TV), the address
 * goes into messageState, for the screen to show it.
 */
class OpenSubscriptionAction(
    private val subscription: SubscriptionInfo?,
    private val context: Context,
    private val messageState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        val url = subscription?.buyUrl ?: UrlOpener.PLANS_URL
        if (!UrlOpener.openUrl(context, url)) {
            messageState.value = url
        }
    }
}
