/*
 * Watches the platform connectivity-change broadcast and hands the base class a value computed by
 * MW.a from the system ConnectivityManager, both on request through a() and again each time that
 * broadcast arrives.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

class ConnectivityReceiver(
    context: Context,
    onNetworkStateChanged: En0,
) : Fd(context, onNetworkStateChanged) {
    @JvmField
    val connectivityManager =
        b.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun a() = MW.a(connectivityManager)

    override fun e(): IntentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override fun f(intent: Intent) {
        // Intents with any other action are ignored, so nothing is recomputed for them.
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            bC.k()
            b(MW.a(connectivityManager))
        }
    }
}
