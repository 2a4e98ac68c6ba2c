package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationCompat
import com.norlemex.tv.MainActivity
import com.norlemex.tv.R
import com.norlemex.tv.catalog.TitleSummary

// The pieces that UpdateEventDispatcher calls and no file holds under its names.

/** The session store that the dispatcher asks (TokenStorage): the app's DeviceInfo. */
typealias TokenStorage = DeviceInfo

/** A stored sign-in, as TokenStorage.state() reports it. */
object SignedInState

/** SignedInState while a sign-in is stored, else null. */
fun TokenStorage.state(): Any? = if (isSignedIn) SignedInState else null

/** The titles that the profile follows (WatchSource): its watchlist. */
typealias WatchSource = WatchlistSync

fun WatchSource.items(): Set<Long> = ids()

/** The new-episode titles that the last sync published (UpdateEventDispatcher's updates); the home screen shows them. */
object UpdateTitles {
    val titles = mutableStateOf<List<TitleSummary>>(emptyList())
}

/** The home screen's line of the published new-episode titles, when there are any. */
@Composable
fun NewEpisodesLine() {
    val titles = UpdateTitles.titles.value
    if (titles.isEmpty()) return
    Text(
        stringResource(R.string.main_new_episodes, titles.joinToString(", ") { it.title }),
        Modifier.padding(bottom = 8.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp,
    )
}

private const val UPDATES_CHANNEL = "updates"

/**
 * The notification pass: the profile [tag]'s unseen playable updates, when there are any, as one
 * notification through the system's NotificationManager, under the profile's tag; a tap opens the
 * first title (MainActivity's "open_title_id").
 */
fun DefaultPolicy.showNotification(context: Context, silent: Boolean, tag: String) {
    val titles = UpdateEventStore(context, tag).getPlayableWires().map { it.title }
    if (titles.isEmpty()) return
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val name = context.getString(R.string.app_name)
    if (Build.VERSION.SDK_INT >= 26) {
        manager.createNotificationChannel(NotificationChannel(UPDATES_CHANNEL, name, NotificationManager.IMPORTANCE_DEFAULT))
    }
    val open = Intent(context, MainActivity::class.java).putExtra("open_title_id", titles[0].id)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val notification = NotificationCompat.Builder(context, UPDATES_CHANNEL)
        .setSmallIcon(R.drawable.ic_launcher)
        .setContentTitle(name)
        .setContentText(titles.joinToString(", ") { it.title })
        .setSilent(silent)
        .setAutoCancel(true)
        .setContentIntent(PendingIntent.getActivity(context, tag.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        .build()
    manager.notify(tag, 1, notification)
}
