/*
 * Picks and starts a stream for one requested title, or explains why it could not. `run` first
 * waits for earlier launch jobs and can stop early on a failed presence check. It then builds a
 * ranked source list, optionally benchmarks the leading sources, and tries them one by one until
 * one stream opens and is handed to the player. The local `sources` list is shared by `run` and
 * its nested `applyBench` and `benchmark`, which reorder it in place while the attempt loop reads
 * it. If every source fails, it either resumes the previous playback of the same episode or shows
 * a failure message.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.PresenceMedia
import com.norlemex.tv.catalog.PresenceState
import unnamed.RefusedMagnetStore
import com.norlemex.tv.playback.PlaybackService
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Holds every collaborator for one launch; the `MutableState` fields are written during `run` to
 * drive loading text, progress and dialogs.
 */
class PlaybackLauncher(
    private val previousJob: Job?,
    private val primarySession: SessionHandle?,
    private val fallbackSession: SessionHandle?,
    private val useProbe: Boolean,
    private val presenceRepo: PresenceClient,
    private val request: MagnetItem,
    private val mediaId: Long,
    private val keepService: Boolean,
    private val context: Context,
    private val player: MediaPlayer,
    private val analytics: AnalyticsTracker,
    private val sourceState: SourceState,
    private val catalog: Catalog,
    private val statusFlow: MutableState<Job?>,
    private val scope: CoroutineScope,
    private val failedSources: MutableSet<String>,
    private val routeFlow: MutableState<SourceState>,
    private val engine: StreamEngine,
    private val titleFlow: MutableState<DialogState?>,
    private val messageFlow: MutableState<String?>,
    private val currentMagnetFlow: MutableState<Magnet?>,
    private val progressFlow: MutableState<Any?>,
    private val sourceRepo: RefusedMagnetStore,
    private val progressValue: MutableState<Float>,
    private val connectionLimit: MutableState<Int>,
    private val speed: Float,
    private val plan: PlaybackPlan,
    private val fallbackState: MutableState<Any?>,
    private val resumeState: MutableState<Any?>,
    private val overlayState: MutableState<Any?>,
    private val resumeOptions: ResumeOptions,
    private val errorState: MutableState<Any?>,
    private val uiEvents: UiEvents,
) {

    /**
     * `owner` is the coroutine running this launch; its `Job` is compared with `statusFlow` to
     * tell whether this launch is still the current one.
     */
    suspend fun run(owner: CoroutineScope) {
        // Waits for the earlier launch job, and without a primary session also for the fallback
        // session's job, so this run starts only after them.
        previousJob?.join()
        if (primarySession == null) {
            fallbackSession?.job?.join()
        }
        if (useProbe) {
            val media: PresenceMedia = presenceMediaOf(request, mediaId)
            val presence = presenceRepo.check(media)
            // Any result other than `PresenceAllowed` ends the launch: playback is stopped, the UI
            // leaves the loading screen, the engine shuts down on the IO dispatcher, a dialog is
            // shown and no source is tried.
            if (presence !is PresenceAllowed) {
                primarySession?.job?.cancel()
                presenceRepo.activeMedia = null
                val value = presenceRepo.session.value
                if (value != null) {
                    PresenceClient.publish(value, PresenceState.of("stopped"))
                }
                if (!keepService) {
                    context.stopService(Intent(context, PlaybackService::class.java))
                }
                // When back navigation is not possible, the player goes home instead.
                if (!player.back()) {
                    player.home()
                }
                withContext(Dispatchers.IO) { engine.shutdown() }
                // "concurrent_playback" gets the concurrent-use dialog, "trial_over" and
                // "subscription_required" get the access dialog, and every other result, denied or
                // not, gets the offline dialog.
                val dialog = when {
                    presence is PresenceDenied && presence.reason == "concurrent_playback" -> DialogState(
                        localizedString(R.string.main_presence_concurrent_title),
                        localizedString(R.string.main_presence_concurrent_body),
                    )
                    presence is PresenceDenied &&
                        (presence.reason == "trial_over" || presence.reason == "subscription_required") ->
                        accessDialog(presence.reason, analytics.accountCode(), keepService)
                    else -> DialogState(
                        localizedString(R.string.main_presence_offline_title),
                        localizedString(R.string.main_presence_offline_body),
                    )
                }
                showDialog(titleFlow, dialog)
                return
            }
        }

        // Hashes are lowercased before the lookup because `failedHashes` is filled with lowercase
        // keys.
        val available = mergeSources(catalog, request, request.candidates())
            .filter { it.infoHash.lowercase(Locale.ROOT) !in sourceState.failedHashes }
        // A pinned request keeps its first available source at the head and ranks only the rest;
        // with no sources both branches yield an empty list.
        var sources: List<Magnet> = if (request.isPinned() && available.isNotEmpty()) {
            listOf(available.first()) + SourceRanking.rank(available.drop(1))
        } else {
            SourceRanking.rank(available)
        }

        // Reorders the remaining sources using measured bandwidth from a benchmark run.
        fun applyBench(isEpisode: Boolean, shortlist: List<Magnet>, stats: BenchResult) {
            // Each positive measured speed is stored in the background; missing or zero speeds are
            // not stored.
            val speeds = stats.speeds
            for (magnet in shortlist) {
                val measured = speeds[magnet.infoHash.lowercase(Locale.ROOT)]
                if (measured != null && measured > 0) {
                    scope.launch { sourceRepo.recordSpeed(magnet, measured) }
                }
            }
            if (request.keepOrder) {
                val bytes = stats.bytes[shortlist.first().infoHash.lowercase(Locale.ROOT)]
                // With `keepOrder`, if the first shortlisted source already received bytes the
                // current order is kept; zero or missing bytes let the reordering go on.
                if ((bytes ?: 0L) > 0L) return
            }
            val benchRank = stats.ranking.withIndex().associate { (position, hash) -> hash to position }
            // Shortlisted sources follow the benchmark ranking, and sources missing from it sort
            // last.
            val ranked = shortlist.sortedWith(
                compareBy { benchRank[it.infoHash.lowercase(Locale.ROOT)] ?: Int.MAX_VALUE },
            )
            // Sources outside the shortlist keep their current order after the benchmarked ones;
            // this uses the current `sources`, so callers must set `sources` before calling.
            val untested = sources.filter { candidate -> shortlist.none { it.infoHash == candidate.infoHash } }
            val combined = ranked + untested
            val rankByHash = stats.ranking.withIndex().associate { (position, hash) -> hash to position }
            val duration = request.durationSeconds
            val stalls = stats.stalls
            // When at least one source fits the bandwidth, fitting sources come first, since
            // `true` sorts before `false` in descending order. Ties go to higher speed, then
            // benchmark rank, then the earlier place in `combined`. Example: A fits at speed 300
            // and B does not at 900, so A leads.
            sources = if (combined.any { fitsBandwidth(duration, isEpisode, speeds, stalls, it) }) {
                val position = combined.withIndex().associate { (order, magnet) -> magnet.infoHash to order }
                combined.sortedWith(
                    compareByDescending<Magnet> { fitsBandwidth(duration, isEpisode, speeds, stalls, it) }
                        .thenByDescending { speeds[it.infoHash.lowercase(Locale.ROOT)] ?: 0 }
                        .thenBy { rankByHash[it.infoHash.lowercase(Locale.ROOT)] ?: Int.MAX_VALUE }
                        .thenBy { position[it.infoHash] ?: Int.MAX_VALUE },
                )
            } else {
                // When nothing fits, the order is by measured speed alone, with benchmark rank
                // breaking ties.
                combined.sortedWith(
                    compareByDescending<Magnet> { speeds[it.infoHash.lowercase(Locale.ROOT)] ?: 0 }
                        .thenBy { rankByHash[it.infoHash.lowercase(Locale.ROOT)] ?: Int.MAX_VALUE },
                )
            }
            val chosen = sources.firstOrNull()?.title
            // Largest measured speed divided by 1024, or 0 when nothing was measured.
            val bestKbps = (speeds.values.maxOrNull() ?: 0) / 1024
            val needKbps = sources.firstOrNull()?.let { first ->
                val size = first.size
                if (size != null && size > 0L) {
                    // Durations under 300 seconds are ignored in favour of 2700 for episodes or
                    // 6600 otherwise. Example: an episode of size 1,382,400,000 with no duration
                    // gives 512,000 per second, which is 500 after dividing by 1024.
                    val seconds = request.durationSeconds?.takeIf { it >= 300 } ?: if (isEpisode) 2700 else 6600
                    size / seconds
                } else {
                    null
                }
            }?.let { it / 1024 }
            // True only when the leading source has the preferred audio and carries no flags.
            val dub = sources.firstOrNull()?.let {
                SourceTraits.hasPreferredAudio(it) && !it.isFlagged && it.flagCount == 0
            }
            Telemetry.log("fit_choice", chosen, mapOf("best_kbps" to bestKbps, "need_kbps" to needKbps, "dub" to dub))
        }

        // Benchmarks the leading sources and reorders them by measured speed.
        suspend fun benchmark(isEpisode: Boolean) {
            // Prepares the engine, shows the choosing message, clears the shown source, benchmarks
            // a shortlist of four and reorders `sources` with `applyBench`. A failed benchmark
            // leaves the order as it was.
            withContext(Dispatchers.IO) { engine.prepareBench() }
            messageFlow.value = text(R.string.main_source_choosing_best)
            currentMagnetFlow.value = null
            val shortlist = if (request.keepOrder) {
                sources.take(4)
            } else {
                // With `keepOrder` the first four sources are benchmarked as listed; otherwise
                // `pickCandidates` chooses them from the whole list.
                pickCandidates(sources, 4, request.durationSeconds, isEpisode)
            }
            val outcome = runCatching {
                val probes = shortlist.map {
                    BenchProbe(it.uri, FileSelector(it.fileIndex, request.season, request.episode), it.trackers)
                }
                // The time budget is the smaller of 25000 ms and the time left: with 10000 ms left
                // it is 10000, with 60000 left it is 25000.
                engine.benchmark(probes, min(25000L, sourceState.remainingMs()), onProgress = { progressFlow.value = it })
            }
            val failure = outcome.exceptionOrNull()
            // `runCatching` also catches cancellation, so it is rethrown here to let the coroutine
            // stop; any other failure just skips the reordering.
            if (failure != null && failure is CancellationException) throw failure
            val stats = outcome.getOrNull()
            if (stats != null) {
                applyBench(isEpisode, shortlist, stats)
            }
            progressFlow.value = null
            messageFlow.value = null
        }

        if (!request.isPinned()) {
            // Unflagged sources are ordered by health and placed ahead of flagged ones, which keep
            // their relative order.
            val (healthy, rest) = sources.partition { it.flagCount == 0 && !it.isFlagged }
            sources = orderByHealth(healthy) + rest
        }
        val isEpisode = request.season != null
        // When the engine already benchmarked the leading source, no new benchmark is run.
        val benchAdopted = sources.firstOrNull()?.let { engine.isBenchmarked(it.infoHash) } == true
        if (benchAdopted) {
            Telemetry.log("bench_adopt", infoHash = sources.first().infoHash)
        }
        // A pinned source stays first only if it is not heavy; otherwise it is arranged with the
        // rest.
        val pinned = sources.firstOrNull()?.takeIf { request.isPinned() && !SourceTraits.isHeavy(it) }
        sources = if (pinned != null) {
            listOf(pinned) + SourceTraits.arrange(sources.drop(1)) { SourceTraits.isHeavy(it) }
        } else {
            SourceTraits.arrange(sources) { SourceTraits.isHeavy(it) }
        }
        var firstHeavy = sources.firstOrNull()?.let { SourceTraits.isHeavy(it) } == true
        // Benchmarks only with no primary session, at least two sources, time left, no adopted
        // benchmark and a light leading source.
        if (primarySession == null && sources.size >= 2 && !sourceState.isOverdue() && !benchAdopted && !firstHeavy) {
            benchmark(isEpisode)
        }

        // Light sources benchmarked in the background while a heavy one is tried first.
        val reservePool = if (firstHeavy && primarySession == null && !request.isPinned()) {
            // Built only when a heavy source leads, there is no primary session and the request is
            // not pinned; it takes up to three light sources from after the first.
            pickCandidates(sources.drop(1).filter { !SourceTraits.isHeavy(it) }, 3, request.duration(), isEpisode)
        } else {
            emptyList()
        }
        // Atomic because an IO coroutine writes the result while the attempt loop reads it on a
        // stall.
        val reserve = AtomicReference<BenchResult?>(null)
        val reserveJob = if (reservePool.isEmpty()) {
            null
        } else {
            // Launched in `owner` and cancelled on success, on supersession and after the loop.
            owner.launch(Dispatchers.IO) { reserve.set(engine.benchReserve(reservePool, request)) }
        }
        // Allows at most one reserve takeover per launch.
        var reserveTaken = false
        var index = 0
        // Set when the first attempt reuses the primary session's stream; reported as "warm".
        var usedPending = false
        // Set when the deadline made the loop skip a source, which selects the "none in time"
        // message.
        var skippedForDeadline = false
        var lastError: Throwable? = null
        // The extra catalog search runs at most once.
        var searchedMore = false
        // An engine that cannot run ends the loop and supplies the final message.
        var engineFailure: Throwable? = null

        // `sources` and `index` can be replaced inside the loop by a takeover, a later benchmark
        // or an extra search, so the bound is re-read on each pass.
        while (index < sources.size) {
            val magnet = sources[index]
            currentMagnetFlow.value = magnet
            Telemetry.setSource(magnet.infoHash)
            Telemetry.log(
                "source_attempt",
                magnet.title,
                mapOf(
                    "index" to index,
                    "of" to sources.size,
                    "quality" to magnet.quality,
                    "seeders" to magnet.seeders,
                    "seeders_live" to magnet.liveSeeders,
                ),
            )
            // Once the deadline has passed, sources with fewer than 20 live seeders are skipped
            // without an attempt; a missing count counts as 0. Example: 12 is skipped, 25 is
            // tried.
            if (sourceState.isOverdue() && (magnet.liveSeeders ?: 0) < 20) {
                Telemetry.log("play_deadline", fields = mapOf("tried" to index))
                index++
                skippedForDeadline = true
                continue
            }
            // From the second attempt on, progress is reset and the message shows a 1-based
            // position, e.g. index 2 of 5 shows 3 and 5.
            if (index > 0) {
                progressValue.value = 0f
                progressFlow.value = null
                messageFlow.value = text(R.string.main_source_switching, index + 1, sources.size)
            }
            val startedAt = SystemClock.elapsedRealtime()
            // A blocked hash gives a null outcome: neither success nor error, so the loop moves on
            // without marking the hash failed.
            val outcome: Result<StreamInfo>? =
                if (catalog.isBlocked(request.titleId(), request.season, request.episode, magnet.infoHash)) {
                    null
                } else {
                    runCatching {
                        val pending = primarySession
                        // Only the first attempt may reuse the primary session, waiting at most
                        // the smaller of 45000 ms and the time left; a timeout or failed result
                        // gives null.
                        val warmStream = if (index == 0 && pending != null) {
                            withTimeoutOrNull(min(45000L, sourceState.remainingMs())) { pending.job.await() }
                                ?.getOrNull()
                        } else {
                            null
                        }
                        if (warmStream != null) {
                            usedPending = true
                            warmStream
                        } else {
                            // A pending session that was not used is cancelled and joined, so it
                            // has finished before `engine.open` starts.
                            if (pending != null) {
                                pending.job.cancel()
                                pending.job.join()
                            }
                            val heavy = SourceTraits.isHeavy(magnet)
                            // Heavy sources get a fixed 240000 ms that ignores the deadline;
                            // others get 80000 ms first and 45000 ms later, capped by the time
                            // left. Example: index 0 with 30000 ms left gets 30000.
                            val timeout = if (heavy) {
                                240000L
                            } else {
                                min(if (index == 0) 80000L else 45000L, sourceState.remainingMs())
                            }
                            val connections = connectionLimit.value
                            var started = false
                            var stalled = false
                            // The callbacks set flags that are read after a timeout to classify
                            // the failure.
                            val stream = withTimeoutOrNull(timeout) {
                                engine.open(
                                    magnet,
                                    request,
                                    heavy,
                                    connections,
                                    speed,
                                    onStarted = { started = true },
                                    onStall = { stalled = true },
                                    onProgress = { progressValue.value = it },
                                )
                            }
                            // A null stream means the timeout hit. Started attempts become
                            // `AttemptCancelledException`, stalled ones `StallException` (which
                            // can trigger a reserve takeover), and others a timeout whose message
                            // shows seconds, e.g. 45000 becomes 45.
                            if (stream == null) {
                                withContext(Dispatchers.IO) { engine.abortAttempt() }
                                if (started) throw AttemptCancelledException()
                                if (stalled) throw StallException()
                                throw AttemptTimeoutException(text(R.string.main_source_attempt_timeout, timeout / 1000))
                            }
                            val name = stream.fileName
                            // A stream whose file name matches the blocklist is dropped and
                            // rejected; its reason is stored later as a failure.
                            if (name != null && StreamBlocklist.shared.matches(name)) {
                                withContext(Dispatchers.IO) { engine.dropCurrent() }
                                throw RejectedStreamException(stream.fileName)
                            }
                            stream
                        }
                    }
                }

            // On success the reserve benchmark is cancelled and the fallback cleared. The untried,
            // not yet failed sources after this one go into the next plan as alternatives, and the
            // player opens the stream.
            if (outcome != null && outcome.isSuccess) {
                val stream = outcome.getOrThrow()
                reserveJob?.cancel()
                fallbackState.value = null
                Telemetry.log(
                    "stream_ready",
                    stream.fileName,
                    mapOf(
                        "index" to index,
                        "attempt_ms" to SystemClock.elapsedRealtime() - startedAt,
                        "warm" to usedPending,
                    ),
                )
                val rest = sources.drop(index + 1)
                    .filter { it.infoHash.lowercase(Locale.ROOT) !in sourceState.failedHashes }
                val nextPlan = plan.withSource(magnet, rest)
                player.navigate(
                    PlayerScreen(
                        stream.url,
                        stream.fileName,
                        nextPlan,
                        mediaId,
                        stream.mimeType,
                        stream.length,
                        sourceState,
                        startedAt,
                        usedPending,
                        speed,
                    ),
                )
                return
            }

            val error = outcome?.exceptionOrNull()
            if (error != null) {
                if (error is CancellationException) throw error
                // A superseded launch backs out of the loading screen only if it is still the
                // launch in `statusFlow`, then ends without showing a failure.
                if (error is SupersededException) {
                    if (statusFlow.value === owner.coroutineContext[Job] && player.current() is LoadingScreen) {
                        player.back()
                    }
                    reserveJob?.cancel()
                    return
                }
                // A `LinkageError` is wrapped in `EngineUnavailableException`; the logged text is
                // cut to 300 characters, and the loop stops because no other source can succeed.
                if (error is EngineUnavailableException || error is LinkageError) {
                    val wrapped = error as? EngineUnavailableException ?: EngineUnavailableException(error)
                    val cause = wrapped.cause
                    Telemetry.log(
                        "engine_unavailable",
                        (cause ?: wrapped).toString().take(300),
                        mapOf("sdk" to Build.VERSION.SDK_INT, "lt" to EngineInfo.libraryTag),
                    )
                    engineFailure = wrapped
                    break
                }
                // Only a stall can hand over to the reserve, and only once.
                val takeover = if (error is StallException && !reserveTaken) reserveTakeover(reserve, reservePool, magnet) else null
                if (takeover != null) {
                    Telemetry.log(
                        "reserve_takeover",
                        magnet.title,
                        mapOf("waited_ms" to SystemClock.elapsedRealtime() - startedAt),
                    )
                    // `sources` is set to the untried remainder before `applyBench`, which builds
                    // its untested tail from it. Example: [H, A, B, C] with H stalling and pool
                    // [A, B] is reordered as [A, B, C] by the reserve results, H is appended, and
                    // the loop restarts at index 0.
                    val remaining = sources.drop(index + 1)
                    sources = remaining
                    applyBench(
                        isEpisode,
                        reservePool.filter { candidate -> remaining.any { it.infoHash == candidate.infoHash } },
                        takeover,
                    )
                    // The stalled source stays available as a last resort.
                    sources = sources + magnet
                    reserveTaken = true
                    index = 0
                    firstHeavy = false
                    continue
                }
                // Failed hashes are stored lowercase; only heavy sources charge their elapsed time
                // to the deadline budget.
                sourceState.failedHashes.add(magnet.infoHash.lowercase(Locale.ROOT))
                if (SourceTraits.isHeavy(magnet)) {
                    sourceState.spend(SystemClock.elapsedRealtime() - startedAt)
                }
                Telemetry.log(
                    "source_failed",
                    error.message,
                    mapOf("index" to index, "kind" to error::class.simpleName),
                )
                // Cancelled attempts are not stored as source failures; other failures are stored,
                // with a reason only for rejected streams.
                if (error !is AttemptCancelledException) {
                    val reason = (error as? RejectedStreamException)?.reason()
                    scope.launch { sourceRepo.recordFailure(magnet, reason) }
                }
                // The last error feeds the final message when nothing else takes priority.
                lastError = error
            }
            index++
            if (firstHeavy && index < sources.size) {
                // When a heavy leading source has failed and the next one is light, the tried
                // sources are dropped and, with at least two left and time remaining, the rest are
                // benchmarked once.
                if (!SourceTraits.isHeavy(sources[index]) && primarySession == null) {
                    if (sources.size - index >= 2 && !sourceState.isOverdue()) {
                        sources = sources.drop(index)
                        index = 0
                        benchmark(isEpisode)
                        firstHeavy = false
                    }
                }
            }
            // Once the list is exhausted, one extra catalog search runs, but only for a positive
            // title id and with time left; the search is bounded by the time left.
            if (index >= sources.size && !searchedMore && request.titleId() > 0L && !sourceState.isOverdue()) {
                progressValue.value = 0f
                progressFlow.value = null
                messageFlow.value = text(R.string.main_source_searching_more)
                currentMagnetFlow.value = null
                Telemetry.log("sources_exhausted", fields = mapOf("tried" to sources.size))
                // Tried hashes are compared as stored, without lowercasing.
                val tried = LinkedHashSet<String>()
                for (candidate in sources) {
                    tried.add(candidate.infoHash)
                }
                val pinnedMagnet = request.magnet.takeIf { request.isPinned() }
                val found = withTimeoutOrNull(sourceState.remainingMs()) {
                    catalog.searchMore(request, pinnedMagnet, sourceRepo)
                }
                searchedMore = true
                // New results exclude tried and failed hashes, and for a pinned request keep only
                // those compatible with the pinned magnet.
                var fresh = (found ?: emptyList()).filter {
                    it.infoHash !in tried && it.infoHash.lowercase(Locale.ROOT) !in sourceState.failedHashes
                }
                if (pinnedMagnet != null) {
                    fresh = SourceMatch.filterCompatible(pinnedMagnet, fresh)
                }
                if (fresh.isNotEmpty()) {
                    // The loop goes on from the current index, so it only continues if the merged
                    // list is longer than that index.
                    sources = mergeSources(catalog, request, sources + fresh)
                }
            }
        }

        // After the loop the reserve benchmark is cancelled and the engine releases its attempts
        // on the IO dispatcher.
        reserveJob?.cancel()
        withContext(Dispatchers.IO) { engine.releaseAttempts() }

        // A saved resume point is used only if it belongs to the same title, season and episode.
        val fallback = resumePointOf(fallbackState)?.takeIf {
            val previous = it.plan().request()
            previous.titleId() == request.titleId() &&
                previous.season == request.season &&
                previous.episode == request.episode
        }
        // `add` returns false when this magnet's hash is already in `failedSources`, so each
        // fallback hash is returned to at most once. The progress fraction is position over total,
        // clamped to 0..1, e.g. 600000 of 2400000 gives 0.25, and a zero total gives 0.
        if (fallback != null && failedSources.add(fallback.plan().request().magnet.infoHash)) {
            fallbackState.value = null
            Telemetry.log("fallback_return", fallback.plan().request().magnet.title)
            messageFlow.value = text(R.string.main_source_back_to_playing)
            routeFlow.value = SourceState { SystemClock.elapsedRealtime() }
            val position = fallback.positionMs
            val total = fallback.durationMs
            resumeFromFallback(
                routeFlow,
                resumeState,
                keepService,
                context,
                overlayState,
                resumeOptions,
                failedSources,
                statusFlow,
                player,
                scope,
                catalog,
                uiEvents,
                fallbackState,
                progressValue,
                errorState,
                progressFlow,
                messageFlow,
                currentMagnetFlow,
                presenceRepo,
                analytics,
                engine,
                titleFlow,
                sourceRepo,
                connectionLimit,
                fallback.plan(),
                position,
                if (total > 0L) (position.toFloat() / total).coerceIn(0.0f, 1.0f) else 0.0f,
            )
            return
        }

        // The message is chosen in this order: engine failure, deadline, a count when several
        // sources were tried, then the last error or a generic text; it is trimmed before showing.
        val timedOut = skippedForDeadline || sourceState.isOverdue()
        val failure = engineFailure
        val message = when {
            failure != null -> failure.message ?: text(R.string.main_failure_could_not_start)
            timedOut -> text(R.string.main_failure_none_in_time)
            sources.size > 1 -> text(R.string.main_failure_tried_n, sources.size, lastError?.message ?: "")
            else -> lastError?.message ?: text(R.string.main_failure_could_not_start)
        }
        showFailure(errorState, message.trim())
    }

    // A reserve source may take over only when it already delivered data fast enough.
    private fun reserveTakeover(
        reference: AtomicReference<BenchResult?>,
        candidates: List<Magnet>,
        magnet: Magnet,
    ): BenchResult? {
        // The reserve takes over only if its top-ranked hash received bytes at a speed of at least
        // 49152 (48 × 1024), belongs to the pool, and does not drop preferred audio that the
        // stalled source had. Example: a speed of 40000 gives null.
        val stats = reference.get() ?: return null
        val best = stats.ranking.firstOrNull() ?: return null
        if ((stats.bytes[best] ?: 0L) <= 0L) return null
        if ((stats.speeds[best] ?: 0) < 49152) return null
        val match = candidates.firstOrNull { it.infoHash.lowercase(Locale.ROOT) == best } ?: return null
        if (SourceTraits.hasPreferredAudio(magnet) && !SourceTraits.hasPreferredAudio(match)) return null
        return stats
    }

    // Resolves a localized string through the lazily loaded JVM string table.
    private fun text(id: Int, vararg args: Any?): String {
        // On first use the resolver is loaded by reflection and cached in `stringResolver`; later
        // calls reuse it and pass the arguments as an array.
        var resolver = stringResolver
        if (resolver == null) {
            val instance = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE").get(null)
            @Suppress("UNCHECKED_CAST")
            resolver = instance as (Int, Array<out Any?>) -> String
            stringResolver = resolver
        }
        return resolver(id, args)
    }
}
