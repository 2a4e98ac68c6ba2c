package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.TitleDetail
import com.norlemex.tv.catalog.TitleSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Sources that can be tried: the ones not marked dead. */
object MagnetFilters {
    @JvmStatic
    fun playable(magnets: List<Magnet>): List<Magnet> = magnets.filter { !it.dead }
}

object TitleSummaries {
    /** A detail as the card the lists show: id, kind, title, year, rating and images. */
    @JvmStatic
    fun of(detail: TitleDetail): TitleSummary = TitleSummary(
        detail.id, detail.kind, detail.title, detail.year, detail.rating,
        detail.posterPath, detail.backdropPath, detail.magnets.size, 0,
    )
}

/**
 * What the detail screen asked to play; the playback screen takes it from here. An episode has its
 * [season] and [episode]; the episode's play hands on the [queue] it built.
 */
class PlayRequest(
    @JvmField val detail: TitleDetail,
    @JvmField val magnet: Magnet,
    @JvmField val resumeMs: Long?,
    @JvmField val alternatives: List<Magnet>,
    @JvmField val season: Int? = null,
    @JvmField val episode: Int? = null,
    @JvmField internal val queue: PlayQueue? = null,
)

object DetailPlayback {
    @JvmField val pending: MutableState<PlayRequest?> = mutableStateOf(null)

    /** The episode last picked on a series' detail (its title id and selection), whose sources show. */
    @JvmField val picked: MutableState<Pair<Long, EpisodeSelection>?> = mutableStateOf(null)
}

/**
 * Starts what the detail's play built (DispatchLambda's modes 0 and 1 call [e] with the queue, the
 * position to resume from, 0 for the beginning, and its share of the title): PlaybackStarter
 * resolves the queue and hands it to the buffering screen as the play request of [detail].
 */
class DetailPlayer @JvmOverloads constructor(
    @JvmField val navigator: Navigator,
    @JvmField val detail: TitleDetail,
    private val refused: RefusedMagnetStore = RefusedMagnetStore(),
) : ContentLambda3 {
    override fun e(scopeOrModifier: Any?, composerArg: Any?, flags: Any?): Any? {
        startDetailPlay(this, scopeOrModifier as PlayQueue, composerArg as Long, flags as Float, refused)
        return Unit
    }
}

/**
 * Picks an episode: TitleDetailLoader2 gives it to [selected], holds in [loadingSince] when its
 * sources were asked for until they come, and [episodeSources] gets them (loadTitleBlock looks
 * them up anew on each pick, [cache] aside).
 */
class EpisodeSelectHandler(
    private val scope: CoroutineScope,
    private val detail: TitleDetail,
    private val catalog: CatalogClient,
    @Suppress("unused") private val cache: SnapshotStateMap<Any?, Any?>,
    private val navigator: Navigator,
    private val refused: RefusedMagnetStore,
    private val loadingSince: MutableState<Long?>,
    private val selected: MutableState<EpisodeSelection?>,
    private val episodeSources: MutableState<List<Magnet>>,
) : (EpisodeSelection) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(selection: EpisodeSelection) {
        // The episode already picked (its watch button) plays; another one is picked first.
        val play = selection.resume || selected.value == selection
        DetailPlayback.picked.value = detail.id to selection
        val player = DetailPlayer(navigator, detail, refused)
        scope.launch {
            TitleDetailLoader2(
                detail, catalog, episodeSources, selection, player, refused, loadingSince as MutableState<Any?>,
                selected as MutableState<Any?>, loadingSince as MutableState<Any?>,
            ).load()
            // Playing starts the first source, from where the viewer left it when continuing, in the
            // queue of the episodes that follow it.
            val first = MagnetFilters.playable(episodeSources.value).firstOrNull()
            val episode = detail.seasons.firstOrNull { it.number == selection.season }?.episodes
                ?.firstOrNull { it.number == selection.episode }
            if (play && first != null && episode != null) {
                val progress = if (selection.resume) {
                    WatchProgress(
                        detail.id, selection.season, selection.episode, selection.progressMs,
                        (episode.durationSeconds ?: 0) * 1000L, null, System.currentTimeMillis(), false, false,
                    )
                } else null
                StartPlaybackAction(
                    detail, catalog, episodeSources, selection.season, episode, progress,
                    { queue, at, fraction -> player.e(queue, at, fraction) }, first, refused, mutableStateOf(false),
                ).start()
            }
        }
    }
}

/** Opens the title's trailer on YouTube. */
class DetailAction(private val detail: TitleDetail, private val context: Context) : () -> Unit {
    override fun invoke() {
        val key = detail.trailerKey ?: return
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$key"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
