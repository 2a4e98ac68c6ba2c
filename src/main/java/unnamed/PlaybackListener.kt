/*
 * Turns ExoPlayer callbacks into writes on the Compose state holders passed in, plus analytics
 * events and caller callbacks. Playback-state changes count and time stalls and mark ready or
 * ended. Errors go down an ordered recovery ladder: drop the external subtitle, clear the audio
 * override, relax decoder limits, skip a bad stretch, and only then report. Track changes publish
 * subtitle and audio lists, hand over languages once and re-apply chosen overrides. State links
 * the callbacks: readyFlag, set on ready, gates bad-stretch handling, and decoderFallbackFlag, set
 * on error, turns on the silent-audio check in onTracksChanged.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.norlemex.tv.MainActivity
import com.norlemex.tv.R
import java.io.File

/**
 * ExoPlayer event handling: buffering and rebuffer tracking, playback state, player errors
 * with retry and fallback steps, first frame, track lists and selection, and video size.
 */
class PlaybackListener(
    private val player: ExoPlayer,
    private val rebufferDurations: MutableList<Long>,
    private val endCallback: () -> Unit,
    private val repeatOnEnd: Boolean,
    private val isBuffering: MutableState<Boolean>,
    private val firstFrameShown: MutableState<Boolean>,
    private val playbackStats: MutableState<PlaybackStats>,
    private val rebufferTimer: MutableLongState,
    private val autoRetryFlag: MutableState<Boolean>,
    private val playbackFailed: MutableState<Boolean>,
    private val playerControl: MutableIntState,
    private val readyFlag: MutableState<Boolean>,
    private val endedFlag: MutableState<Boolean>,
    private val loopFlag: MutableState<Boolean>,
    private val trackSelector: DefaultTrackSelector,
    private val errorReporter: (Long, Long, String) -> Unit,
    private val cachedFile: MutableState<File?>,
    private val cachedFileReset: MutableState<Any?>,
    private val subtitleFailedFlag: MutableState<Boolean>,
    private val warningMessage: MutableState<String?>,
    private val mediaUrl: String,
    private val audioTrackOverride: MutableState<Int?>,
    private val decoderFallbackFlag: MutableState<Boolean>,
    private val failoverTimestamp: MutableState<Long>,
    private val badStretchCount: MutableState<Int>,
    private val skipCount: MutableState<Int>,
    private val lastDurationSource: MutableLongState,
    private val durationSource: MutableLongState,
    private val firstFrameCallback: () -> Unit,
    private val statsCallback: (Long, Long) -> Unit,
    private val trackInfoCallback: (Boolean, Long, Long) -> Unit,
    private val bufferingState: MutableState<Boolean>,
    private val context: Context,
    private val languageCallback: (List<String>) -> Unit,
    private val showAudioWarning: Boolean,
    private val subtitleTracks: MutableState<List<VideoPlayerTrackInfo>>,
    private val audioTracks: MutableState<List<VideoPlayerTrackInfo>>,
    private val languageAutoSelected: MutableState<Boolean>,
    private val subtitleSelected: MutableState<Boolean>,
    private val preferredSubtitleIndex: MutableState<Int?>,
    private val silentAudioWarned: MutableState<Boolean>,
) : Player.Listener {
    // bufferingState takes the isPlaying value as it stands, so it is true only while actually
    // playing.
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        bufferingState.value = isPlaying
        // Stats are sent only on a stop with a known duration; ExoPlayer reports C.TIME_UNSET, a
        // negative value, while the duration is unknown.
        if (!isPlaying && player.duration > 0) {
            statsCallback(player.currentPosition, player.duration)
        }
        // Position and duration are clamped to zero so the callback never receives TIME_UNSET or
        // other negative values.
        trackInfoCallback(
            isPlaying,
            player.currentPosition.coerceAtLeast(0),
            player.duration.coerceAtLeast(0),
        )
    }

    override fun onPlaybackStateChanged(state: Int) {
        val wasBuffering = state == Player.STATE_BUFFERING
        // isBuffering is read here before it is overwritten further down, so these checks see the
        // flag from the previous state change, not the current one.
        if (wasBuffering && !isSeeking(isBuffering) && isRepeatEnabled(firstFrameShown)) {
            playbackStats.value = playbackStats.value.copy(rebufferCount = playbackStats.value.rebufferCount + 1)
            rebufferTimer.longValue = SystemClock.elapsedRealtime()
            AnalyticsBatcher.track("rebuffer_start", props = mapOf("position_ms" to player.currentPosition))
        }
        if (!wasBuffering && isSeeking(isBuffering) && isRepeatEnabled(firstFrameShown) && state == Player.STATE_READY) {
            val enterTime = rebufferTimer.longValue
            if (enterTime > 0) {
                // Elapsed time uses the monotonic clock. For example, entering at 10_000 ms and
                // ending at 12_500 ms gives 2.5 s, which is at least 2.0, so 10_000 is recorded; a
                // 1.5 s stall records nothing.
                val seconds = (SystemClock.elapsedRealtime() - enterTime) / 1000.0
                if (seconds >= 2.0) {
                    rebufferDurations.add(enterTime)
                }
            }
            // The timer is reset whether or not the stall was recorded, so the next buffering
            // entry starts a fresh measurement.
            rebufferTimer.longValue = 0L
            AnalyticsBatcher.track("rebuffer_end", props = mapOf("position_ms" to player.currentPosition))
        }
        // This has to run after both rebuffer checks above, because they depend on the value left
        // by the previous callback.
        isBuffering.value = wasBuffering
        if (isBuffering.value) {
            setPlaybackControlsVisible(autoRetryFlag, true)
        }
        // Ready clears a prior failure and resets playerControl to 0. readyFlag stays true
        // afterwards, and onPlayerError uses it to decide between skipping a bad stretch and
        // reporting right away.
        if (state == Player.STATE_READY) {
            playbackFailed.value = false
            playerControl.intValue = 0
            readyFlag.value = true
        }
        // endCallback runs before loopFlag is set, and loopFlag is raised only when the listener
        // was built with repeatOnEnd.
        if (state == Player.STATE_ENDED) {
            endedFlag.value = true
            endCallback()
            if (repeatOnEnd) {
                loopFlag.value = true
            }
        }
    }

    // Each recovery step returns once it applies, so at most one step runs per error. Later steps
    // are reached only when earlier ones do not match, for instance decoder errors with no audio
    // override in effect.
    override fun onPlayerError(error: PlaybackException) {
        val diag = error.errorCodeName
        // The error is logged to analytics before any recovery, so every error produces an event
        // even if it is later recovered.
        AnalyticsBatcher.track("playback_error", error.message, mapOf("code" to error.errorCodeName, "position_ms" to player.currentPosition))
        val isDecoderError = error.errorCode in decoderErrorCodes
        val isSubtitleError = error.errorCode in subtitleErrorCodes
        // run is inline, so each return inside it leaves onPlayerError itself.
        run {
            // This branch applies only while an external subtitle file is cached. Clearing
            // cachedFile here means a second subtitle error falls through to the later branches.
            if (isSubtitleError && cachedFile.value != null) {
                cachedFile.value = null
                cachedFileReset.value = null
                subtitleFailedFlag.value = true
                warningMessage.value = localizedString(R.string.player_warn_sub_failed_removed)
                // Reload the media without the external subtitle, keeping the position
                val rawOnlyItem = buildMediaItem(mediaUrl, null)
                // Position and playWhenReady are captured first because setMediaItem replaces the
                // item; the reload then resumes at the same position with the same play intent.
                val pos = player.currentPosition
                val wasPlaying = player.playWhenReady
                player.setMediaItem(rawOnlyItem, pos)
                player.prepare()
                player.playWhenReady = wasPlaying
                return
            }
            if (isDecoderError) {
                // This runs only when the user chose an audio track. Removing every audio override
                // lets the selector fall back to its default choice before preparing again.
                audioTrackOverride.value?.let { _ ->
                    audioTrackOverride.value = null
                    player.trackSelectionParameters = player.trackSelectionParameters
                        .buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                        .build()
                    warningMessage.value = localizedString(R.string.player_warn_audio_track_unsupported)
                    player.prepare()
                    player.playWhenReady = true
                    setPlaybackControlsVisible(autoRetryFlag, true)
                    return
                }
            }
            // This is tried at most once per listener, since decoderFallbackFlag is set here and
            // never cleared in this class. It stops the selector from picking tracks beyond what
            // the renderer reports it supports.
            if (isDecoderError && !decoderFallbackFlag.value) {
                decoderFallbackFlag.value = true
                trackSelector.setParameters(
                    trackSelector.parameters.buildUpon()
                        .setExceedRendererCapabilitiesIfNecessary(false)
                        .build()
                )
                warningMessage.value = localizedString(R.string.player_warn_audio_decoder_fallback)
                player.prepare()
                player.playWhenReady = true
                setPlaybackControlsVisible(autoRetryFlag, true)
                return
            }
            val isNetworkError = error.errorCode in streamErrorCodes
            // The skip logic is used only after the player has been ready at least once. A stream
            // error before that falls to the else-if below and is reported as unplayable.
            if (isNetworkError && readyFlag.value) {
                val currentPos = player.currentPosition
                // Each error is compared with the position of the previous error. For example,
                // errors at 50_000, 51_000 and 52_500 ms count as 1, 2, 3, while an error at
                // 60_000 ms starts again at 1.
                if (Math.abs(currentPos - failoverTimestamp.value) < 3000) {
                    badStretchCount.value++
                } else {
                    badStretchCount.value = 1
                }
                failoverTimestamp.value = currentPos
                // Three nearby errors trigger a skip, up to two times. Once skipCount reaches 2,
                // the next run of three reports the media as unplayable, without setting
                // playbackFailed.
                if (badStretchCount.value >= 3) {
                    if (skipCount.value >= 2) {
                        AnalyticsBatcher.track("parse_failover", props = mapOf("position_ms" to currentPos))
                        errorReporter(lastDurationSource.longValue, durationSource.longValue, localizedString(R.string.player_unplayable_bad_stretch))
                    } else {
                        skipCount.value++
                        badStretchCount.value = 0
                        AnalyticsBatcher.track("parse_skip", props = mapOf("position_ms" to currentPos))
                        warningMessage.value = localizedString(R.string.player_warn_skipping_bad_stretch)
                        // Playback jumps 10 s past the failing position; in the example above,
                        // from 52_500 to 62_500 ms.
                        player.seekTo(currentPos + 10_000)
                        player.prepare()
                        player.playWhenReady = true
                        return
                    }
                } else {
                // Fewer than three nearby errors mark playback as failed and show the controls,
                // without reporting the media as unplayable.
                playbackFailed.value = true
                setPlaybackControlsVisible(autoRetryFlag, true)
                return
                }
            } else if (error.errorCode in streamErrorCodes || isDecoderError) {
                errorReporter(lastDurationSource.longValue, durationSource.longValue, localizedString(R.string.player_unplayable_device, error.errorCodeName))
            } else {
                playbackFailed.value = true
                setPlaybackControlsVisible(autoRetryFlag, true)
            }
        }
    }

    // This is gated by isRepeatEnabled(firstFrameShown); setting firstFrameShown true changes what
    // that same check sees on later frames.
    override fun onRenderedFirstFrame() {
        if (!isRepeatEnabled(firstFrameShown)) {
            firstFrameShown.value = true
            AnalyticsBatcher.track("first_frame", props = mapOf("position_ms" to player.currentPosition, "duration_ms" to player.duration))
            firstFrameCallback()
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        val mediaTrackGroups = tracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO || it.type == C.TRACK_TYPE_AUDIO }
        mediaTrackGroups.forEach { group ->
            for (i in 0 until group.length) {
                val format = group.getTrackFormat(i)
                val type = group.type
                val support = group.getTrackSupport(i)
                val isSelected = group.isTrackSelected(i)
    }
        }
        
        // Each entry's index is its position among the text groups only, not among all track
        // groups.
        val subtitleTrackGroups2 = tracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }
        subtitleTracks.value = subtitleTrackGroups2.mapIndexed { index, group ->
            toTrackInfo(group, index)
        }
        val audioTrackGroups = tracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }
        audioTracks.value = audioTrackGroups.mapIndexed { index, group ->
            toTrackInfo(group, index)
        }
        // Languages are handed over at most once per listener, and only once some audio track
        // exists. A track with no language tag is reported as "und", the ISO 639 code for
        // undetermined.
        if (!languageAutoSelected.value) {
            val audioGroups = tracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }
            val languages = audioGroups.flatMap { group ->
                (0 until group.length).map { i ->
                    group.getTrackFormat(i).language ?: "und"
                }
            }
            if (languages.isNotEmpty()) {
                languageAutoSelected.value = true
                languageCallback(languages)
            }
        }
        subtitleSelected.value = tracks.groups.any { group ->
            group.type == C.TRACK_TYPE_TEXT && group.isSelected
        }
        // The chosen subtitle and audio overrides are re-applied on every track change, so each
        // new track list gets them again.
        preferredSubtitleIndex.value?.let { index ->
            applyTrackOverride(player, C.TRACK_TYPE_TEXT, index)
    }
        audioTrackOverride.value?.let { index ->
            applyTrackOverride(player, C.TRACK_TYPE_AUDIO, index)
        }
        // This check runs only after the decoder fallback and warns at most once. It fires when
        // audio groups exist but none is selected, which means playback would be silent.
        if (decoderFallbackFlag.value && !silentAudioWarned.value) {
            val hasAudioGroups = tracks.groups.any { it.type == C.TRACK_TYPE_AUDIO }
            val anyAudioSelected = tracks.groups.any { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }
            if (hasAudioGroups && !anyAudioSelected) {
                silentAudioWarned.value = true
                if (showAudioWarning) {
                    errorReporter(lastDurationSource.longValue, durationSource.longValue, localizedString(R.string.player_unplayable_no_audio))
                } else {
                    warningMessage.value = localizedString(R.string.player_warn_no_audio_silent)
                }
            }
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Zero sizes are ignored, so the cached dimensions and the picture-in-picture parameters
        // only ever get a real frame size.
        if (videoSize.width > 0 && videoSize.height > 0) {
            PlayerCache.sessionHolder = videoSize.width to videoSize.height
            val activity = context.findActivity() as? MainActivity
            if (activity != null) {
                activity.updatePictureInPictureParams(autoEnter = activity.autoEnterEnabled)
            }
        }
    }
}

/** Looks up a localized string; the JVM string table is loaded reflectively on first use and cached. */
private fun localizedString(id: Int, vararg args: Any?): String {
    // The table is loaded only when the cache is empty, so the reflective lookup happens on the
    // first call and later calls reuse StringTable.jvmStrings.
    var strings = StringTable.jvmStrings
    if (strings == null) {
        @Suppress("UNCHECKED_CAST")
        strings = ReflectiveLoader.loadStatic(
            "com.norlemex.tv.i18n.JvmStrings",
            "INSTANCE",
            null,
            "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
            2,
        ) as (Int, Array<out Any?>) -> String
        StringTable.jvmStrings = strings
    }
    // The vararg arrives as an array and is passed on as-is to fill the format arguments, such as
    // the error code name in the device message.
    return strings(id, args)
}
