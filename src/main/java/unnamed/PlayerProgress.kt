package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.LocalContext
import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.delay
import unnamed.castui.OV

/** How often the position of a title that plays is saved. */
private const val SAVE_EVERY_MS = 10_000L

/**
 * The player's watch progress: DispatchLambda's progress mode for the item that [session] plays
 * (the active profile's WatchProgressStore, then its ProgressSync to the backend), called with the
 * position and duration every [SAVE_EVERY_MS] while the title plays and once more when the player
 * screen goes.
 */
@Composable
internal fun PlayerProgress(session: PlayerSession, catalog: CatalogClient?) {
    val context = LocalContext.current
    val queue = session.screen.queue ?: return
    if (catalog == null) return
    val save = remember(session) {
        val profile = ProfileSession.store(context).getActiveProfile().id
        DispatchLambda(
            ServiceHolder { queue.currentItem }, ProfileSession.progressStore(context, profile),
            OV(null, structuralEqualityPolicy()), OV(false, structuralEqualityPolicy()),
            ProfileSession.progress(context, catalog), 2,
        )
    }
    val player = session.player
    LaunchedEffect(session) {
        while (true) {
            delay(SAVE_EVERY_MS)
            if (player.isPlaying) save(player.currentPosition, player.duration.coerceAtLeast(0L))
        }
    }
    DisposableEffect(session) {
        onDispose { save(player.currentPosition, player.duration.coerceAtLeast(0L)) }
    }
}
