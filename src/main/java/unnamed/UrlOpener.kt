package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a web page in the browser. */
object UrlOpener {
    /** The plans page that the sign-in screen and PlanPurchaseCallback open. */
    const val PLANS_URL = "https://streaming.example/planos"

    /** False when nothing opened it: a device without a browser (some TVs). */
    @JvmStatic
    fun openUrl(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (_: ActivityNotFoundException) {
            false
        }
    }
}
