package unnamed

import android.os.SystemClock
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.IntroMarksResponse
import com.norlemex.tv.catalog.wireSerializer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The pieces that IntroSkipController and ManualRefreshLauncher call and no file holds, and the
// player's intro: the skip offered while the intro plays, and the viewer's own mark.

/** The Cast device's position and length, under the names IntroSkipController reads. */
val CastManager.positionState: StateFlow<Long> get() = position

val CastManager.durationState: StateFlow<Long> get() = duration

/** IntroSkipController's flags, read as set. */
fun isSeekHandled(flag: MutableState<Boolean>): Boolean = flag.value

fun isSeekPending(flag: MutableState<Boolean>): Boolean = flag.value

fun isAutoplay(flag: MutableState<Boolean>): Boolean = flag.value

/** A jump that may be an intro skipped: forward, 5 s to 3 min long, from within the first 10 min. */
fun isShortRange(jump: SegmentRange): Boolean =
    jump.start in 0L..600_000L && jump.end - jump.start in 5_000L..180_000L

/** An intro that the catalog takes: forward, at most 10 min long. */
fun isValidRange(intro: IntroSegment): Boolean = intro.startMs >= 0L && intro.endMs > intro.startMs && intro.endMs - intro.startMs <= 600_000L

/** The JVM string table's slot under IntroSkipController's name. */
var jvmStringsFormatter: ((Int, Array<out Any?>) -> String)?
    get() = StringTable.jvmStrings
    set(value) {
        StringTable.jvmStrings = value
    }

/** The stream's peers, which IntroSkipController adds up over its samples. */
val ChapterInfo.index: Int get() = peers

/** Sends a learned intro of [titleId] (its [season]) as the catalog's intro marks. */
suspend fun CatalogClient.submitIntro(titleId: Long, season: Int?, intro: IntroSegment): Boolean =
    TitleDiscoverCoroutine(this, titleId, intro, "intro", season)()

/** The intro marks that the catalog holds for [titleId] (its [season]), or null when it can't say. */
suspend fun CatalogClient.introMarks(titleId: Long, season: Int?): IntroMarksResponse? = runCatching {
    val url = "$baseUrl/api/v1/catalog/titles/$titleId/intro" + (season?.let { "?season=$it" } ?: "")
    json.decodeFromString(wireSerializer<IntroMarksResponse>(), fetchText(url))
}.onFailure { if (it is CancellationException) throw it }.getOrNull()

/** ManualRefreshLauncher's request: TitleDiscoverCoroutine's post of the marks, as a coroutine body. */
class ManualRefreshLambda(
    private val catalog: CatalogClient,
    private val titleId: Long,
    private val marks: IntroSegment,
    private val kind: String,
    private val season: Int?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = TitleDiscoverCoroutine(catalog, titleId, marks, kind, season)()
}

suspend fun <T> undispatchedWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

/**
 * The player's intro: IntroSkipController follows the playing title (and learns an intro from the
 * viewer's jumps over it from one episode to the next); the intro stored for the title
 * (StoryIntroStore), the viewer's own or the catalog's shared marks (asked for once a day), is
 * offered for a skip while it plays; and
 * the viewer marks an intro with two presses (its start, then its end), which is stored and sent.
 */
@Composable
internal fun IntroSkip(session: PlayerSession, catalog: CatalogClient?, started: MutableState<Boolean>) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val request = DetailPlayback.pending.value
    val titleId = request?.detail?.id ?: 0L
    // The playing episode is the queue's current item (the next button moves it on).
    val item = session.screen.queue?.currentItem
    val season = item?.season ?: request?.season
    val episode = item?.episode ?: request?.episode
    val store = remember(session) { StoryIntroStore(context) }
    val intro = remember(session) { mutableStateOf(store.getIntro(titleId)) }
    val markStart = remember(session) { mutableStateOf<Long?>(null) }
    val position = remember(session) { mutableLongStateOf(0L) }
    LaunchedEffect(session) {
        if (catalog == null) return@LaunchedEffect
        val cast = session.cast(context)
        launch {
            IntroSkipController(
                cast.manager, null, session.player, session.streamStats, { _, _ -> }, cast.casting, mutableStateOf(false),
                mutableLongStateOf(0L), session.positionMs, mutableStateOf(false), session.durationMs, mutableLongStateOf(0L),
                session.isPlaying, session.isPlaying, started, mutableStateOf(SystemClock.uptimeMillis()), titleId,
                season, episode, store, this, intro, session.warning, catalog, session.stats, mutableStateOf(false),
            ).run()
        }
        // The catalog's shared marks are asked for once a day, unless the viewer's own intro is kept.
        val own = intro.value?.source.let { it == SegmentSource.MANUAL || it == SegmentSource.LEARNED }
        if (!own && titleId > 0L && StoryIntroStore.shouldAsk(store, titleId)) {
            val marks = catalog.introMarks(titleId, season)
            if (marks != null) StoryIntroStore.markAsked(store, titleId)
            val start = marks?.startMs
            val end = marks?.endMs
            if (start != null && end != null && intro.value?.source.let { it == null || it == SegmentSource.SHARED }) {
                intro.value = IntroSegment(start, end, SegmentSource.SHARED).also { store.saveIntro(titleId, it) }
            }
        }
    }
    LaunchedEffect(session) {
        while (true) {
            position.longValue = session.player.currentPosition
            delay(250L)
        }
    }
    val shown = intro.value
    Box(Modifier.fillMaxSize().padding(16.dp)) {
        if (shown != null && position.longValue in shown.startMs until shown.endMs) {
            Button(onClick = { session.player.seekTo(shown.endMs) }, modifier = Modifier.align(Alignment.BottomEnd)) {
                Text(stringResource(R.string.player_skip_intro))
            }
        }
        if (session.controlsVisible.value && catalog != null && titleId > 0L) {
            OutlinedButton(onClick = {
                val at = session.player.currentPosition
                val from = markStart.value
                if (from == null || at <= from) {
                    markStart.value = at
                } else {
                    val marked = IntroSegment(from, at, SegmentSource.MANUAL)
                    markStart.value = null
                    intro.value = marked
                    store.saveIntro(titleId, marked)
                    session.warning.value = context.getString(R.string.player_intro_marked)
                    scope.launch { ManualRefreshLauncher(catalog, titleId, marked, season) }
                }
            }, modifier = Modifier.align(Alignment.CenterEnd)) {
                Text(stringResource(if (markStart.value == null) R.string.player_more_mark_intro else R.string.player_intro_incomplete))
            }
        }
    }
}
