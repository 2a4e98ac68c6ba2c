package unnamed

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SubtitleOption
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the picked subtitle ([SubtitleSelectAction] starts it) and loads it into the player as a
 * side-loaded text track that the player selects; a refused or failed download leaves the message.
 * Its states, in SubtitleSelectAction's order: the embedded track index (cleared), the chosen
 * option, the loaded file, three states it leaves alone, then the cues shown, the message and the
 * busy flag.
 */
class SubtitleLoadLambda(
    private val option: SubtitleOption,
    private val context: Context,
    private val catalog: CatalogClient,
    private val settings: SubtitleSettings,
    private val storyteller: StorytellerSettings,
    private val embeddedIndex: MutableState<Any?>,
    private val selected: MutableState<Any?>,
    private val file: MutableState<Any?>,
    @Suppress("unused") private val delayState: MutableState<Any?>,
    @Suppress("unused") private val styleState: MutableState<Any?>,
    @Suppress("unused") private val fontState: MutableState<Any?>,
    @Suppress("unused") private val scope: CoroutineScope,
    private val player: ExoPlayer,
    private val cues: MutableState<Any?>,
    private val error: MutableState<Any?>,
    private val busy: MutableState<Any?>,
    @Suppress("unused") continuation: Any?,
) : SuspendStep {
    override suspend fun run(scope: CoroutineScope) {
        busy.value = true
        error.value = null
        try {
            val out = File(context.cacheDir, "subtitles/${option.fileId}.srt")
            when (val result = withContext(Dispatchers.IO) { CatalogClient.downloadSubtitle(catalog, option.fileId, out) }) {
                is SubtitleFile -> {
                    embeddedIndex.value = null
                    selected.value = option
                    file.value = result.file
                    cues.value = emptyList<Any>()
                    if (!settings.isEnabled) settings.toggleEnabled()
                    loadSideTrack(player, shiftedSrt(result.file, settings.delay))
                }
                RateLimited -> {
                    storyteller.startSubtitleQuota()
                    error.value = context.getString(R.string.player_warn_sub_failed_removed)
                }
                PaymentRequired -> error.value = context.getString(R.string.account_auth_unlimited_text)
                is EmptySubtitle -> error.value = result.message
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = e.message ?: context.getString(R.string.player_warn_sub_failed_removed)
        } finally {
            busy.value = false
        }
    }
}

private val srtTime = Regex("(\\d{2}):(\\d{2}):(\\d{2}),(\\d{3})")

/**
 * The subtitle file with its cue times moved by [delayMs] (later when positive, never before 0),
 * written beside it; the file itself when there is no delay.
 */
fun shiftedSrt(file: File, delayMs: Int): File {
    if (delayMs == 0) return file
    val out = File(file.parentFile, "${file.nameWithoutExtension}.shift$delayMs.srt")
    out.writeText(
        file.readLines().joinToString("\n") { line ->
            if ("-->" !in line) line
            else srtTime.replace(line) { m ->
                val (h, min, sec, ms) = m.destructured
                val t = (((h.toLong() * 60 + min.toLong()) * 60 + sec.toLong()) * 1000 + ms.toLong() + delayMs).coerceAtLeast(0L)
                String.format(Locale.ROOT, "%02d:%02d:%02d,%03d", t / 3_600_000, t / 60_000 % 60, t / 1000 % 60, t % 1000)
            }
        },
    )
    return out
}

/**
 * Loads [option] as the picker does (SubtitleLoadLambda), in SubtitleSelectAction's order of
 * states: six UI states, the scope and player, then the cues, message and busy flag. No option,
 * nothing to load.
 */
suspend fun selectSubtitle(
    context: Context,
    catalog: CatalogClient,
    settings: SubtitleSettings,
    storyteller: StorytellerSettings,
    embeddedIndex: MutableState<Any?>,
    selected: MutableState<Any?>,
    file: MutableState<Any?>,
    spare1: MutableState<Any?>,
    spare2: MutableState<Any?>,
    spare3: MutableState<Any?>,
    scope: CoroutineScope,
    player: ExoPlayer,
    cues: MutableState<Any?>,
    error: MutableState<Any?>,
    busy: MutableState<Any?>,
    option: SubtitleOption?,
) {
    if (option == null) return
    SubtitleLoadLambda(
        option, context, catalog, settings, storyteller, embeddedIndex, selected, file, spare1, spare2, spare3,
        scope, player, cues, error, busy, null,
    ).run(scope)
}

/** The synced cues as a SubRip file beside [file]. */
fun writeSrt(cues: List<CueEntry>, file: File): File {
    fun t(ms: Long) = String.format(Locale.ROOT, "%02d:%02d:%02d,%03d", ms / 3_600_000, ms / 60_000 % 60, ms / 1000 % 60, ms % 1000)
    val out = File(file.parentFile, "${file.nameWithoutExtension}.synced.srt")
    out.writeText(cues.withIndex().joinToString("\n\n") { (i, c) -> "${i + 1}\n${t(c.startMs)} --> ${t(c.endMs)}\n${c.content}" } + "\n")
    return out
}

/** The playing stream again with [file] as its text track, from the same position, text on. */
fun loadSideTrack(player: ExoPlayer, file: File?) {
    val url = player.currentMediaItem?.localConfiguration?.uri?.toString() ?: return
    val position = player.currentPosition
    // A player that was stopped (the title went to a Cast device) takes the track without starting again.
    val stopped = player.playbackState == androidx.media3.common.Player.STATE_IDLE
    player.setMediaItem(buildMediaItem(url, file?.let { Uri.fromFile(it).toString() }), position)
    if (!stopped) player.prepare()
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
        .clearOverridesOfType(C.TRACK_TYPE_TEXT)
        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
        .build()
}

private val sideLoadedId = Regex("^[1-9]\\d*:")

/** The stream's own text tracks: a side-loaded subtitle's come from a merged source after the stream's. */
private fun embeddedText(tracks: Tracks) =
    tracks.groups.filter { it.type == C.TRACK_TYPE_TEXT && !sideLoadedId.containsMatchIn(it.mediaTrackGroup.id) }

/** The subtitle picker's state while a title plays. */
internal class SubtitleUi(val context: Context, val session: PlayerSession) {
    val settings = SubtitleSettings(context, profileName(context)).also { it.onTitleChanged(session.screen.mediaId.toString()) }
    val storyteller = StorytellerSettings(context)
    val open = mutableStateOf(false)
    val loaded = mutableStateOf(false)
    val available = mutableStateOf(false)
    val options = mutableStateOf<List<SubtitleOption>>(emptyList())
    val failure = mutableStateOf<String?>(null)
    val selected = mutableStateOf<Any?>(null)
    val embeddedIndex = mutableStateOf<Any?>(null)
    /** The loaded subtitle file: the player session's, which PlaybackListener drops when it fails. */
    @Suppress("UNCHECKED_CAST")
    val file = session.subtitleFile as MutableState<Any?>
    val cues = mutableStateOf<Any?>(emptyList<Any>())
    val error = mutableStateOf<Any?>(null)
    val busy = mutableStateOf<Any?>(false)
    val hasOverride = mutableStateOf<Any?>(false)
    val enabled = mutableStateOf<Any?>(true)
    val spare = List(3) { mutableStateOf<Any?>(null) }

    val audioTrack = mutableStateOf(0)
    val syncStatus = mutableStateOf<String?>(null)
    val syncedCues = mutableStateOf<List<CueEntry>>(emptyList())

    init {
        CacheProvider.playing = PlayingStream(session.screen.url, session.screen.length)
    }

    /** The title's id, used for the per-title mute and delay. */
    val titleId: Long get() = session.screen.mediaId

    private fun profileName(context: Context): String =
        context.getSharedPreferences("storyteller.profiles", Context.MODE_PRIVATE).getString("active", null).orEmpty()

    /**
     * Searches and ranks the title's subtitles (SubtitleFetchCoroutine) by its IMDb id; a search
     * that fails or times out comes back unconfigured, and the picker says the service is down.
     */
    suspend fun search(catalog: CatalogClient) {
        loaded.value = false
        failure.value = null
        val request = session.screen.sourceState as? PlayRequest ?: DetailPlayback.pending.value
        val name = session.screen.fileName ?: request?.detail?.title.orEmpty()
        subtitleFetchCoroutine(
            request?.detail?.imdbId, catalog, request?.season, request?.episode, name,
            File(context.cacheDir, name).path, session.screen.length, loaded, available, options,
        )
        if (!request?.detail?.imdbId.isNullOrBlank() && !available.value) {
            failure.value = context.getString(R.string.account_onboarding_os_down)
        }
    }

    fun pick(option: SubtitleOption, scope: CoroutineScope, catalog: CatalogClient) {
        SubtitleSelectAction(
            settings, titleId, scope, busy, context, catalog, storyteller, embeddedIndex, selected, file,
            spare[0], spare[1], spare[2], session.player, cues, error,
        ).invoke(option)
    }

    /** An embedded track by its index among the text tracks, or null for off. */
    fun chooseTrack(index: Int?) {
        SubtitleTrackSelectionAction(
            settings, titleId, session.player, selected, enabled, hasOverride, embeddedIndex, file, cues,
        ).invoke(index)
        applyEnabled()
    }

    val autoSelecting = mutableStateOf(false)

    /**
     * While subtitles are on and this title was not turned off, the best-ranked subtitle is
     * searched and loaded as the title starts (SubtitleSelectionJob).
     */
    suspend fun autoSelect(catalog: CatalogClient, scope: CoroutineScope) {
        if (!settings.isEnabled || titleId in settings.mutedTitles) return
        autoSelecting.value = true
        search(catalog)
        @Suppress("UNCHECKED_CAST")
        SubtitleSelectionJob(
            options as MutableState<Any?>, context, catalog, settings, storyteller, embeddedIndex, selected, file,
            spare[0], spare[1], spare[2], scope, session.player, cues, error, busy, autoSelecting,
        ).run()
    }

    /** Off turns the player's text tracks off; on lets it select them again. */
    fun applyEnabled() {
        session.player.trackSelectionParameters = session.player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !settings.isEnabled).build()
    }

    /** The saved appearance on the player view's subtitles. */
    fun applyStyle(view: PlayerView) {
        val subtitleView = view.subtitleView ?: return
        val color = (SubtitleSettings.COLOR_OPTIONS[settings.colorState.intValue] as W00).b as ColorValue
        val alpha = (SubtitleSettings.BACKGROUND_OPTIONS[settings.backgroundState.intValue] as W00).b as Int
        val edge = (SubtitleSettings.EDGE_OPTIONS[settings.edgeState.intValue] as W00).b as Int
        subtitleView.setStyle(
            CaptionStyleCompat(
                color.color.toArgb(), Color.Black.copy(alpha = alpha / 255f).toArgb(), Color.Transparent.toArgb(),
                edge, Color.Black.toArgb(), null,
            ),
        )
        subtitleView.setFractionalTextSize(settings.sizeState.floatValue)
    }
}

/**
 * The subtitle picker over the player: off, the stream's own text tracks, the ranked search
 * results (or the search's message), then size, colour, background, edge and delay.
 */
@Composable
internal fun SubtitlePanel(ui: SubtitleUi, catalog: CatalogClient?, scope: CoroutineScope) {
    // A new delay moves the loaded subtitle's cues, and is reported after its wait.
    LaunchedEffect(ui.settings.delayState.intValue) {
        (ui.file.value as? File)?.let {
            val synced = ui.syncedCues.value
            val base = if (synced.isEmpty()) it else withContext(Dispatchers.IO) { writeSrt(synced, it) }
            loadSideTrack(ui.session.player, shiftedSrt(base, ui.settings.delay))
        }
        SubtitleDelayReport(
            ui.settings, ui.spare[0] as MutableState<String?>, ui.selected as MutableState<SubtitleOption?>,
            ui.embeddedIndex as MutableState<Int?>,
            mutableStateOf(embeddedText(ui.session.player.currentTracks).isNotEmpty()),
            ui.session.cast(ui.context).casting, ui.session.positionMs,
        ).report()
    }
    LaunchedEffect(ui) { catalog?.let { ui.autoSelect(it, scope) } }
    // A loaded subtitle is synced to the playing audio once a confident alignment comes.
    val option = ui.selected.value as? SubtitleOption
    val loadedFile = ui.file.value as? File
    LaunchedEffect(option?.fileId, loadedFile) {
        if (option == null || loadedFile == null) return@LaunchedEffect
        ui.syncStatus.value = null
        ui.syncedCues.value = emptyList()
        syncSubtitles(
            ui.context, option, ui.session.player, withContext(Dispatchers.IO) { parseSrtCues(loadedFile) }, ui.settings,
            ui.selected as MutableState<SubtitleOption?>, ui.audioTrack, ui.syncStatus, ui.syncedCues, ui.session.warning,
        )
    }
    LaunchedEffect(ui.syncedCues.value) {
        val cues = ui.syncedCues.value
        val file = ui.file.value as? File
        if (cues.isNotEmpty() && file != null) loadSideTrack(ui.session.player, withContext(Dispatchers.IO) { writeSrt(cues, file) })
    }
    // In picture-in-picture only the picture shows; the loading and syncing above go on.
    if (!ui.open.value || PlaybackFlags.inPictureInPicture.value) return
    // Back closes the panel, as its back button does.
    BackHandler { ui.open.value = false }
    LaunchedEffect(ui) { catalog?.let { ui.search(it) } }
    // The stream's own text tracks; a side-loaded subtitle's come from a merged source after the
    // stream's (their group ids start with its index, 1 on).
    val offFocus = remember { FocusRequester() }
    // Read from the player's listener, so the rows follow the tracks as a new preparation brings them.
    val player = ui.session.player
    val tracks = remember(player) { mutableStateOf(player.currentTracks) }
    DisposableEffect(player) {
        val listener = object : Player.Listener { override fun onTracksChanged(changed: Tracks) { tracks.value = changed } }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    val embedded = embeddedText(tracks.value)
    // A phone's portrait screen is too narrow for a part of it.
    Box(Modifier.fillMaxHeight().fillMaxWidth(if (PlayerPrefs.isTv == true) 0.45f else 1f).background(Color(0xE0101010)).padding(12.dp)) {
        LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(R.string.player_subtitles), style = MaterialTheme.typography.titleMedium, color = Color.White)
                    OutlinedButton(onClick = { ui.open.value = false }) { Text(stringResource(R.string.player_back)) }
                }
            }
            // Off, checked while no track or subtitle is chosen: AccountScreenContent's kind 1.
            item {
                AccountScreenContent(ui.embeddedIndex.value, ui.selected.value, offFocus, { _: Any? -> ui.chooseTrack(null) }, 1)
                    .invoke(this, currentComposer, 0)
            }
            items(embedded.size) { index ->
                val format = embedded[index].getTrackFormat(0)
                OutlinedButton(onClick = { ui.chooseTrack(index) }) { Text(format.label ?: format.language ?: "#${index + 1}") }
            }
            val failure = ui.failure.value
            when {
                failure != null -> item { Text(failure, color = MaterialTheme.colorScheme.error) }
                !ui.loaded.value -> item { Text(stringResource(R.string.player_connecting), color = Color.White) }
                else -> items(ui.options.value) { option ->
                    val chosen = (ui.selected.value as? SubtitleOption)?.fileId == option.fileId
                    OutlinedButton(onClick = { catalog?.let { ui.pick(option, scope, it) } }) {
                        Text((if (chosen) "✓ " else "") + "${option.language} · ${option.release ?: option.fileName}")
                    }
                }
            }
            (ui.error.value as? String)?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
            item { AppearanceRows(ui) }
        }
    }
}

@Composable
private fun AppearanceRows(ui: SubtitleUi) {
    val s = ui.settings
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Each button shows the saved choice and steps to the next one.
        OutlinedButton(onClick = { s.cycleSize(1) }) { Text("Aa ${(s.sizeState.floatValue * 100).roundToInt()}%") }
        OutlinedButton(onClick = { s.cycleColor(1) }) { Text(stringResource((SubtitleSettings.COLOR_OPTIONS[s.colorState.intValue] as W00).a as Int)) }
        OutlinedButton(onClick = { s.cycleBackground(1) }) { Text(stringResource((SubtitleSettings.BACKGROUND_OPTIONS[s.backgroundState.intValue] as W00).a as Int)) }
        OutlinedButton(onClick = { s.cycleEdge(1) }) { Text(stringResource((SubtitleSettings.EDGE_OPTIONS[s.edgeState.intValue] as W00).a as Int)) }
        // The delay's stepper: SettingsContentLambda's kind 1.
        SettingsContentLambda(s, false, 1).invoke(this, currentComposer, 0)
    }
}
