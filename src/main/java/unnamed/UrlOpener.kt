package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a web page in the browser. */
object UrlOpener {
    /** The plans page that the sign-in screen and PlanPurchaseCallback open. */
    const val PLANS_URL = "https://streaming.example/planos"

    /** A device without a browser (some TVs) opens nothing. */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
        }
    }
}
