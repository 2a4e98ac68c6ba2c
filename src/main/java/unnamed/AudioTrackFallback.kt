/*
 * Brings playback's audio in line with the track the viewer picked. run treats trackState as the
 * pick and selectedTrack as the track last applied, and acts only while the two differ.
 * switchingFlag is shared with any concurrent run, so one switch goes ahead at a time while the
 * others wait in the polling loop. The switch itself is delegated to switchAudioTrackViaBuffering.
 * Its outcome is folded into resumedFlag and warningMessage.
 */
package unnamed

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.norlemex.tv.R
import kotlinx.coroutines.delay
import java.io.File

/**
 * Applies a newly picked audio stream while playing. Once the picked stream
 * differs from the applied one, waits (up to 30 s) for an in-flight switch to
 * finish, re-evaluates the remux verdict for the current tracks and, when the
 * bundled ffmpeg binary is available, switches the stream to the picked track
 * from the current position. A failed switch leaves a warning message.
 */
internal class AudioTrackFallback(
    private val session: TitleSessionState?,
    private val mediaUrl: String,
    private val player: ExoPlayer,
    private val cleanup: CastCleanup?,
    private val playingState: MutableState<Boolean>,
    private val matchState: MutableState<RemuxDecision?>,
    private val trackState: MutableState<Int?>,
    private val selectedTrack: MutableState<Int?>,
    private val switchingFlag: MutableState<Boolean>,
    private val resumedFlag: MutableState<Boolean>,
    private val warningMessage: MutableState<String?>,
    private val clock: MutableLongState,
    private val cacheKey: String,
    private val fileKey: String,
    private val fileName: String,
    private val audioInfo: MutableState<Any?>,
    private val timer: MutableLongState,
    private val trackSelector: clientResponseStore,
    private val playerHolder: ServerConnection?,
    private val elapsedState: MutableState<Any?>,
    private val fallbackState: MutableState<Any?>,
    private val retryState: MutableState<Any?>,
) {
    suspend fun run() {
        // A null session or a null remux decision makes the whole call a no-op.
        if (!playingState.value || session == null || matchState.value == null ||
            trackState.value == selectedTrack.value
        ) {
            return
        }
        // Let an in-flight switch finish first, polling every 250 ms for up to 30 s.
        var waitedMs = 0L
        while (switchingFlag.value && waitedMs < 30_000L) {
            delay(250L)
            waitedMs += 250L
            if (!playingState.value) return
        }
        // With the flag still set after 30 s, run gives up and leaves selectedTrack unchanged, so
        // the pick still counts as unapplied.
        if (switchingFlag.value) return
        // The switch that just finished may already have applied this pick.
        if (trackState.value == selectedTrack.value) return

        // The decision is made again from the player's current track list and the picked index,
        // because the tracks may have changed while waiting.
        val decision = HlsRemuxPlanner.decideRemux(
            mediaUrl,
            describeTracks(player.currentTracks),
            describeSelectedTrack(player.currentTracks, trackState.value),
        )
        matchState.value = decision
        // This is recorded before the switch runs, so a later run with the same pick returns early
        // even when the switch fails; only the warning reports the failure.
        selectedTrack.value = trackState.value
        // A mode-1 decision switches nothing unless resumedFlag is already set, but the new
        // decision and the applied track are kept either way.
        if (decision.mode == 1 && !resumedFlag.value) return
        // Without a cleanup handle there is no context for finding ffmpeg, so the call ends here.
        val castCleanup = cleanup ?: return
        // The switch needs the bundled ffmpeg binary.
        val ffmpeg = File(castCleanup.context.applicationInfo.nativeLibraryDir, "libffmpegexec.so")
            .takeIf { it.exists() }
        if (ffmpeg == null || !ffmpeg.canExecute()) return

        // The resolver is cached in StringResolver.instance, so the later lookups in this method
        // reuse it.
        var strings = StringResolver.instance
        if (strings == null) {
            strings = ReflectionSupport.staticField(
                "com.norlemex.tv.i18n.JvmStrings",
                "INSTANCE",
                null,
                "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                2,
            ) as (Int, Array<out Any?>) -> String
            StringResolver.instance = strings
        }
        warningMessage.value = strings(R.string.player_warn_cast_switching_audio, arrayOf<Any?>())
        // The resume point is the session's cast position plus the local clock, e.g. 120000 ms +
        // 4500 ms gives 124500 ms.
        val localPositionMs = clock.longValue
        val positionMs = session.castPositionMs.value + localPositionMs
        // This is read before the switch so the failure message can tell whether playback had
        // resumed before this attempt.
        val wasResumed = resumedFlag.value
        // The flag is set before switching so that a concurrent run waits in the loop above
        // instead of starting a second switch.
        switchingFlag.value = true
        val switched = try {
            switchAudioTrackViaBuffering(
                castCleanup,
                cacheKey,
                session,
                fileKey,
                fileName,
                matchState,
                trackState,
                selectedTrack,
                audioInfo,
                clock,
                timer,
                trackSelector,
                playerHolder,
                elapsedState,
                fallbackState,
                retryState,
                positionMs,
            )
        } finally {
            // The flag is cleared even when the switch throws; a stuck flag would make every later
            // run wait 30 s and then give up.
            switchingFlag.value = false
        }
        // Once set, resumedFlag stays set, so a failed switch after an earlier success keeps it
        // true.
        resumedFlag.value = switched || wasResumed
        if (!switched) {
            // A failure after an earlier resume uses the resuming warning, and any other failure
            // uses the plain one.
            val msg = if (wasResumed) {
                var resolve = StringResolver.instance
                if (resolve == null) {
                    resolve = ReflectionSupport.staticField(
                        "com.norlemex.tv.i18n.JvmStrings",
                        "INSTANCE",
                        null,
                        "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                        2,
                    ) as (Int, Array<out Any?>) -> String
                    StringResolver.instance = resolve
                }
                resolve(R.string.player_warn_cast_audio_failed_resuming, arrayOf<Any?>())
            } else {
                var resolve = StringResolver.instance
                if (resolve == null) {
                    resolve = ReflectionSupport.staticField(
                        "com.norlemex.tv.i18n.JvmStrings",
                        "INSTANCE",
                        null,
                        "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                        2,
                    ) as (Int, Array<out Any?>) -> String
                    StringResolver.instance = resolve
                }
                resolve(R.string.player_warn_cast_audio_failed, arrayOf<Any?>())
            }
            warningMessage.value = msg
        }
    }
}
