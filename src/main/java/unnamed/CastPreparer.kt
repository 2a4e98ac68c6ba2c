/*
 * Switches the player between casting and local playback, depending on which state flags are set.
 * If preparingFlow is set, it pauses local playback, waits for the selected audio track, gets a
 * delivery decision from HlsRemuxPlanner and logs it. It then either runs performDelivery, when a
 * transcode path is needed and the bundled binary is executable, or asks CastManager to load the
 * media directly. If only playingFlow is set, it tears casting down on a background cleanup thread
 * and resumes local playback at a computed position. If neither flag is set, nothing happens.
 */
package unnamed

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.norlemex.tv.R
import java.io.File
import kotlinx.coroutines.delay
import unnamed.EngineStrings as ComposeUiUtils

class CastPreparer(
    private val player: ExoPlayer,
    private val subtitleSettings: SubtitleSettings,
    private val mediaUrl: String,
    private val cleanup: CastCleanup?,
    private val cacheEntry: CastManager?,
    private val contentId: String,
    private val sourceId: String,
    private val castDeviceId: String,
    private val releaser: Releasable,
    private val preparingFlow: MutableState<Boolean>,
    private val pendingFlow: MutableState<Boolean>,
    private val positionClock: MutableLongState,
    private val sessionFlow: MutableState<File?>,
    private val trackFlow: MutableState<Int?>,
    private val errorFlow: MutableState<Boolean>,
    private val readyFlow: MutableState<Boolean>,
    private val loadingFlow: MutableState<Boolean>,
    private val playingFlow: MutableState<Boolean>,
    private val selectedTrackFlow: MutableState<Int?>,
    private val stoppedFlow: MutableState<RemuxDecision?>,
    private val indexFlow: MutableState<Int?>,
    private val messageFlow: MutableState<String?>,
    private val resetFlow: MutableState<Boolean>,
    private val positionSource: MutableLongState,
    private val durationSource: MutableLongState,
    private val tracksFlow: MutableState<Any?>,
    private val deliveryFlow: MutableState<Any?>,
    private val waitFlow: MutableState<Boolean>,
    private val doneFlow: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if (preparingFlow.value) {
            pendingFlow.value = false
            // The position is captured before playback is paused, and it is passed to the delivery
            // step, to loadMedia and to the later seek.
            var lastPosition = positionClock.longValue
            this.player.playWhenReady = false
            // readyFlow is true only when subtitles are enabled, no session file exists yet, and a
            // track is set or errorFlow is true.
            readyFlow.value = subtitleSettings.isEnabled && sessionFlow.value == null && (trackFlow.value != null || errorFlow.value)
            writeSeekHandled(loadingFlow, true)
            PlayerCache.setOffline(true)
            playingFlow.value = true
            var waited = 0L

            // Wait up to 8 seconds for the selected audio track to become known.
            while (audioLabel(this.player.currentTracks, selectedTrackFlow.value) == null && waited < 8000L) {
                // The loop polls every 250, at most 32 times. If the track turns up on the third
                // poll, waited is 750, and that value is logged as tracks_wait_ms. If the track
                // never appears, audio stays null.
                delay(250L)
                waited = waited + 250L
            }

            val video = videoLabel(this.player.currentTracks)
            val audio = audioLabel(this.player.currentTracks, selectedTrackFlow.value)
            val decision = HlsRemuxPlanner.decideRemux(this.mediaUrl, video, audio)
            stoppedFlow.value = decision
            indexFlow.value = selectedTrackFlow.value
            // All three conditions must hold. For example, kind 2 with the binary missing gives
            // false, so the code falls through to a direct loadMedia with the original URL.
            val needsTranscode = decision.kind != 1 && this.cleanup != null && ffmpegExecutable(this.cleanup)
            // Kinds 1 to 3 map to delivery names, and any other kind throws.
            val delivery = when (decision.kind) {
                1 -> "DIRECT"
                2 -> "REMUX"
                3 -> "TRANSCODE_AUDIO"
                else -> throw NullPointerException()
            }
            val transcoderReady = this.cleanup != null && ffmpegExecutable(this.cleanup)
            val planFields = mapOf(
                Pair("delivery", delivery),
                Pair("video", videoLabel(this.player.currentTracks)),
                Pair("audio", audioLabel(this.player.currentTracks, selectedTrackFlow.value)),
                Pair("audio_index", selectedTrackFlow.value),
                Pair("pipeline", needsTranscode),
                Pair("transcoder", transcoderReady),
                Pair("tracks_wait_ms", waited),
            )
            AnalyticsBatcher.track("cast_plan", decision.label, planFields, null, 8)
            if (needsTranscode) {
                // Kind 2 shows the preparing message, and any other kind that needs a transcode
                // shows the audio-conversion message.
                val stringId = if (decision.kind == 2) R.string.player_warn_cast_preparing else R.string.player_warn_cast_converting_audio
                messageFlow.value = jvmStrings().invoke(stringId, arrayOfNulls<Any>(0))
                // The local player is stopped before delivery, so the resume path below has to
                // prepare it again.
                this.player.stop()
            }

            // The value is true when performDelivery reports it is waiting or when loadMedia
            // returns true. It is false when cacheEntry is null, and in that case local playback
            // resumes.
            val deferredSeek = try {
                val awaitingAudioCast = if (needsTranscode) {
                    performDelivery(
                        this.cleanup, this.contentId, this.cacheEntry, this.sourceId, this.castDeviceId,
                        stoppedFlow, selectedTrackFlow, indexFlow, resetFlow, positionSource, durationSource,
                        this.subtitleSettings, this.releaser, tracksFlow, sessionFlow, deliveryFlow, lastPosition
                    )
                } else {
                    false
                }
                waitFlow.value = awaitingAudioCast
                if (awaitingAudioCast) {
                    true
                } else {
                    positionSource.longValue = 0L
                    this.cacheEntry != null &&
                        CastManager.loadMedia(
                            this.cacheEntry, this.contentId, this.sourceId, lastPosition,
                            durationSource.longValue, this.mediaUrl, this.castDeviceId, null,
                            buildWebVttUrl(this.subtitleSettings, this.releaser, tracksFlow, sessionFlow, positionSource, deliveryFlow),
                            832
                        )
                }
            } finally {
                // Runs even if delivery or loading throws, so the loading flag is always cleared.
                writeSeekHandled(loadingFlow, false)
            }
            if (!deferredSeek) {
                // Direct playback only needs resuming. After a transcode attempt the player was
                // stopped, so it is seeked back to lastPosition and prepared first.
                if (!needsTranscode) {
                    this.player.playWhenReady = true
                } else {
                    positionSource.longValue = 0L
                    this.player.seekTo(lastPosition)
                    this.player.prepare()
                    this.player.playWhenReady = true
                }
            } else {
                doneFlow.value = true
                this.player.stop()
            }
        } else if (playingFlow.value) {
            playingFlow.value = false
            doneFlow.value = false
            // With an offset of 60000 in positionSource and a remote position of 15000, playback
            // resumes at 75000.
            val savedPosition = if (this.cacheEntry != null) {
                // Throws if the remote position value is null or not a Number.
                val remotePosition = (this.cacheEntry.positionState.value as Number).toLong()
                positionSource.longValue + remotePosition
            } else {
                positionClock.longValue
            }
            resetFlow.value = false
            waitFlow.value = false
            positionSource.longValue = 0L
            stoppedFlow.value = null
            indexFlow.value = null
            writeSeekHandled(loadingFlow, false)
            if (this.cleanup != null) {
                this.cleanup.reset()
                val target = this.cleanup.target
                // Cleanup runs on a daemon thread, so it neither blocks this coroutine nor keeps
                // the process alive.
                val afterClose = Thread(CleanupTask(this.cleanup, target))
                afterClose.isDaemon = true
                afterClose.name = "cast-cleanup"
                afterClose.start()
            }
            this.releaser.release()
            deliveryFlow.value = null
            readyFlow.value = false
            PlayerCache.setDownloadDir(null)
            // Undoes the setOffline(true) made when casting was prepared.
            PlayerCache.setOffline(false)
            this.player.seekTo(savedPosition)
            this.player.prepare()
            this.player.playWhenReady = true
        }
    }

    private fun ffmpegExecutable(cleanup: CastCleanup): Boolean {
        // Returns true only when the binary exists in the native library directory and is
        // executable.
        val path = java.io.File(cleanup.context.applicationInfo.nativeLibraryDir, "libffmpegexec.so").takeIf { it.exists() }
        return path != null && path.canExecute()
    }

    /**
     * A cached function is reused. Otherwise the function is loaded once by reflection and stored,
     * and the cast fails if the loaded object is not a Function2.
     */
    private fun jvmStrings(): (Int, Array<out Any?>) -> String {
        (ComposeUiUtils.jvmStringsFunction)?.let { return it }
        val loaded = loadKotlinObject(
            "com.norlemex.tv.i18n.JvmStrings",
            "INSTANCE",
            null,
            "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
            2
        ) as Function2<Int, Array<out Any?>, String>
        ComposeUiUtils.jvmStringsFunction = loaded
        return loaded
    }
}
