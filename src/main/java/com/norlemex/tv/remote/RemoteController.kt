package com.norlemex.tv.remote

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.norlemex.tv.R
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import unnamed.StringsBridge
import unnamed.PlayerCache

/**
 * Apply received [RemoteCommand]s to the app's current state (volume + media
 * player). UI-affecting commands route through settable callbacks so host
 * code can wire them without the controller holding Android View refs.
 *
 * Every command runs on the main thread via [runOnMainThread].
 */
internal object RemoteController {

    private val main = Handler(Looper.getMainLooper())

    @Volatile
    private var attachedTo: ExoPlayer? = null
    private var audio: AudioManager? = null

    private val seq = AtomicLong(1L)         // start non-zero so a pre-attach awaitSequence(0L) returns true immediately
    private val lock = Object()

    /** Monotonic counter. Increments on any state-relevant change. */
    val sequence: Long get() = seq.get()

    @Volatile
    private var onBack: (() -> Unit)? = null
    @Volatile
    private var onNext: (() -> Unit?)? = null
    @Volatile
    private var onStop: (() -> Unit?)? = null
    @Volatile
    private var onTypeText: ((String) -> Unit)? = null
    @Volatile
    private var onKey: ((Int) -> Unit)? = null

    // Defaults used until the host sets its providers.
    @Volatile
    private var screenProvider: () -> String = { "" }
    @Volatile
    private var searchProvider: () -> String = { "" }
    @Volatile
    private var hasNextProvider: () -> Boolean = { false }

    /**
     * Each callback bumps the sequence, which wakes threads blocked in awaitSequence. Position
     * jumps, track changes and timeline changes count as well as play and pause.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) = notifyStateChanged()
        override fun onPlaybackStateChanged(playbackState: Int) = notifyStateChanged()
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) = notifyStateChanged()

        override fun onTracksChanged(tracks: Tracks) = notifyStateChanged()
        override fun onTimelineChanged(timeline: Timeline, reason: Int) = notifyStateChanged()
    }

    /**
     * The hub's argument is ignored. Any hub event counts as a state change.
     */
    private val hubListener: (Any?) -> Unit = { notifyStateChanged() }

    /** The sequence as RemoteServer names it. */
    val currentSequence: Long get() = sequence

    /** [getState], as RemoteServer names it. */
    fun snapshot(): RemoteState = getState()

    /** Reads the attached player; call on the main thread (see [runOnMainThread]). */
    fun getState(): RemoteState {
        // The player is read once, so every field below comes from the same instance even if the
        // player is re-attached later.
        val p = attachedTo
        val trackGroups = p?.currentTracks
        val am = audio
        // Negative times are clamped to 0. An unknown duration (C.TIME_UNSET) reports 0. The live
        // offset is 0 unless the item is live and the offset is known.
        return RemoteState(
            seq.get(),
            screenProvider(),
            PlayerCache.playerSource,
            p?.isPlaying == true,
            p?.currentPosition?.coerceAtLeast(0L) ?: 0L,
            p?.duration?.takeIf { it != C.TIME_UNSET }?.coerceAtLeast(0L) ?: 0L,
            p?.bufferedPosition?.coerceAtLeast(0L) ?: 0L,
            p?.isCurrentMediaItemLive == true,
            p?.isCurrentMediaItemSeekable == true,
            p?.takeIf { it.isCurrentMediaItemLive }
                ?.currentLiveOffset?.takeIf { it != C.TIME_UNSET }?.coerceAtLeast(0L) ?: 0L,
            hasNextProvider(),
            trackGroups?.let { buildTrackList(C.TRACK_TYPE_AUDIO, it) } ?: emptyList(),
            trackGroups?.let { buildTrackList(C.TRACK_TYPE_TEXT, it) } ?: emptyList(),
            am?.getStreamVolume(AudioManager.STREAM_MUSIC),
            am?.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
            searchProvider(),
        )
    }

    private fun buildTrackList(trackType: Int, trackGroups: Tracks): List<RemoteTrack> {
        return trackGroups.groups
            .filter { it.type == trackType }
            .mapIndexed { idx, group ->
                val format = group.getTrackFormat(0)
                // A language tag such as "fr" becomes its display name in the default locale
                // ("French"). If the lookup fails or gives a blank name, the raw tag is used.
                val language = format.language?.let { tag ->
                    runCatching { Locale.forLanguageTag(tag).displayLanguage }.getOrNull()
                        ?.takeIf { it.isNotBlank() }
                        ?.replaceFirstChar { it.uppercase() }
                } ?: format.language

                // Language and label are joined, e.g. "French · Commentary". If both are null, the
                // label falls back to a numbered string.
                val label = listOfNotNull(language, format.label)
                    .joinToString(" · ")
                    .ifBlank {
                        // Localized strings are resolved once through the i18n module's singleton.
                        val strings = StringsBridge.resolver
                            ?: (Class.forName("com.norlemex.tv.i18n.JvmStrings")
                                .getField("INSTANCE")
                                .get(null) as (Int, Array<out Any?>) -> String)
                                .also { StringsBridge.resolver = it }
                        // The index is 1-based for display, so the first audio group reads as
                        // track 1.
                        strings(R.string.main_remote_track_n, arrayOf(idx + 1))
                    }
                // The index counts only groups of this type. This matches the filter in
                // selectTrack, so a client can send this index back as is.
                RemoteTrack(
                    label,
                    group.isSelected,
                    idx,
                )
            }
    }

    fun isPlaying(): Boolean = attachedTo?.isPlaying == true

    fun setScreenProvider(p: () -> String) {
        screenProvider = p
    }

    fun setSearchProvider(p: () -> String) {
        searchProvider = p
    }

    fun setHasNextProvider(p: () -> Boolean) {
        hasNextProvider = p
    }

    fun setOnTypeText(handler: ((String) -> Unit)?) {
        onTypeText = handler
    }

    fun setOnKey(handler: ((Int) -> Unit)?) {
        onKey = handler
    }

    fun setOnStop(handler: (() -> Unit?)?) {
        onStop = handler
    }

    fun setOnBack(handler: (() -> Unit)?) {
        onBack = handler
    }

    fun setOnNext(handler: (() -> Unit?)?) {
        onNext = handler
    }

    /** Resolves the AudioManager, subscribes to the hub and attaches its current player. */
    fun initialize(context: Context) {
        audio = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // addIfAbsent means calling initialize again does not subscribe twice.
        PlayerCache.playerListeners.addIfAbsent(hubListener)
        attachPlayerAsync(PlayerCache.player)
    }

    /** Unsubscribes from the hub and detaches the player. */
    fun detachPlayer() {
        PlayerCache.playerListeners.remove(hubListener)
        attachPlayerAsync(null)
    }

    fun attachPlayerAsync(player: ExoPlayer?) {
        // The attach is posted, so callers on any thread return without waiting for the main
        // thread.
        main.post { attachPlayer(player) }
    }

    fun attachPlayer(player: ExoPlayer?) {
        // The listener is removed from the old player first, so it no longer bumps the sequence
        // after the swap.
        attachedTo?.removeListener(playerListener)
        attachedTo = player
        player?.addListener(playerListener)
        notifyStateChanged()
    }

    /**
     * Execute [command] against the app state. Returns true once the command
     * has been applied; false for an unknown command, a missing player or
     * handler, or a missing argument. Callable from any thread; the work runs
     * on the main thread.
     */
    fun handleCommand(command: RemoteCommand): Boolean {
        // Unknown types are rejected before any hop to the main thread.
        if (command.type !in RemoteCommand.known) return false

        val needsAttachedPlayer = command.type in PLAYER_COMMANDS

        return try {
            runOnMainThread {
                executeCommand(needsAttachedPlayer, command)
            }
        } catch (e: TimeoutException) {
            false
        }
    }

    private fun executeCommand(needsAttachedPlayer: Boolean, command: RemoteCommand): Boolean {
        val p = attachedTo
        var handled = false

        // Commands that need no player run with p null. The p!! calls are reached only for
        // PLAYER_COMMANDS, and in that case p is non-null.
        if ((!needsAttachedPlayer || p != null)) {
            // A handler-based command with no handler returns false here. That skips both
            // notifyStateChanged and handled.
            when (command.type) {
                "play" -> p!!.playWhenReady = true
                "pause" -> p!!.playWhenReady = false
                "toggle" -> p!!.playWhenReady = !p.playWhenReady
                "next" -> onNext?.invoke() ?: return false
                "seekBy" -> p!!.seekTo((p.currentPosition + (command.ms ?: 0L)).coerceAtLeast(0L))
                "seekTo" -> p!!.seekTo((command.ms ?: 0L).coerceAtLeast(0L))
                "volumeUp" -> audio?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI
                )
                "volumeDown" -> audio?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI
                )
                "goLive" -> {
                    // ExoPlayer's "snap to live edge" gesture.
                    p!!.seekToDefaultPosition()
                    // After seekToDefaultPosition, playback is also resumed if it was paused.
                    p.playWhenReady = true
                }
                "selectAudio" -> selectTrack(p!!, C.TRACK_TYPE_AUDIO, command.index ?: return false)
                "selectSubtitle" -> selectTrack(p!!, C.TRACK_TYPE_TEXT, command.index)
                "back" -> onBack?.invoke() ?: return false
                "stop" -> onStop?.invoke() ?: return false
                "typeText" -> onTypeText?.invoke(command.text.orEmpty()) ?: return false
                "key" -> {
                    // A null or unrecognised key name returns false without calling onKey.
                    val code = when (command.key) {
                        "up" -> KeyEvent.KEYCODE_DPAD_UP
                        "down" -> KeyEvent.KEYCODE_DPAD_DOWN
                        "left" -> KeyEvent.KEYCODE_DPAD_LEFT
                        "right" -> KeyEvent.KEYCODE_DPAD_RIGHT
                        "center" -> KeyEvent.KEYCODE_DPAD_CENTER
                        "menu" -> KeyEvent.KEYCODE_MENU
                        "home" -> KeyEvent.KEYCODE_HOME
                        "back" -> KeyEvent.KEYCODE_BACK
                        else -> null
                    } ?: return false
                    onKey?.invoke(code) ?: return false
                }
            }

            // The sequence is bumped only after the command is applied, so a waiter woken by it
            // sees the new state.
            notifyStateChanged()
            handled = true
        }

        return handled
    }

    /**
     * Block until the sequence advances past [seqAtCallTime], or until an
     * 8 second deadline is hit.
     *
     * Returns true when an advance was observed or a player is attached;
     * false on timeout.
     */
    @Throws(InterruptedException::class)
    fun awaitSequence(seqAtCallTime: Long): Boolean {
        // 8 s is the total budget. Each wait is capped at 1 s, so the attached-player check runs
        // again at least once a second.
        var remainingMs = 8_000L
        val deadline = System.currentTimeMillis() + remainingMs

        synchronized(lock) {
            while (seq.get() <= seqAtCallTime) {
                // Read here, not through runOnMainThread: this thread holds the lock, which the main
                // thread's notifyStateChanged needs, so waiting for the main thread could stall both.
                if (attachedTo != null) {
                    // When we have player attached, we don't need to request immediate state update
                    // since we have state listener. However, we need to wait an additional second
                    // to pick that state up
                    lock.wait(1000)

                    return true
                }

                // The remaining time is recomputed after every wake. An early wake just loops back
                // to the sequence check.
                remainingMs = deadline - System.currentTimeMillis()

                if (remainingMs <= 0) {
                    return false
                }

                // wait releases the lock, so notifyStateChanged can take it and wake this thread.
                lock.wait(remainingMs.coerceAtMost(1000L))
            }
        }

        return true
    }

    fun notifyStateChanged() {
        // The increment happens before notifyAll, so a woken waiter already sees the larger value
        // in its loop check.
        seq.incrementAndGet()
        synchronized(lock) { lock.notifyAll() }
    }

    private fun selectTrack(player: ExoPlayer, trackType: Int, idx: Int?) {
        val params = player.trackSelectionParameters
        val builder = params.buildUpon()
        // A null index turns the type off entirely: overrides are cleared and the type is
        // disabled. Audio never gets here with null, because handleCommand returns false first.
        if (idx == null) {
            builder
                .clearOverridesOfType(trackType)
                .setTrackTypeDisabled(trackType, true)
        } else {
            // An index out of range returns without touching the player's parameters.
            val group = player.currentTracks.groups
                .filter { it.type == trackType }
                .getOrNull(idx) ?: return
            // The override selects track 0 of the group, the same track whose format built its
            // label.
            builder.setOverrideForType(
                TrackSelectionOverride(group.mediaTrackGroup, 0),
            )
                .setTrackTypeDisabled(trackType, false)
        }
        player.trackSelectionParameters = builder.build()
    }

    /**
     * Runs [action] on the main thread and waits up to 3 seconds for its result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> runOnMainThread(action: () -> T): T {
        // On the main thread, the action runs inline. Posting it and then waiting would block the
        // main thread on itself.
        return if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            var result: T? = null
            var error: Throwable? = null

            val latch = CountDownLatch(1)
            val started = AtomicBoolean(false)

            // result and error are written on the main thread. The latch's countDown/await pair
            // makes them visible to the waiting thread.
            main.post {
                if (!started.compareAndSet(false, true)) return@post
                try {
                    result = action()
                } catch (t: Throwable) {
                    error = t
                } finally {
                    latch.countDown()
                }
            }

            if (!latch.await(3, TimeUnit.SECONDS)) {
                // Not started yet: claim it so it never runs, and report the timeout.
                if (started.compareAndSet(false, true)) throw TimeoutException()
                // Already running on the main thread: wait for it to finish.
                latch.await()
            }

            // An exception thrown by the action is rethrown on the calling thread.
            error?.let { throw it }

            result as T
        }
    }

    // Commands that require an attached ExoPlayer. Util-based ones (volume,
    // back, stop, typeText, key) run even before attachment.
    private val PLAYER_COMMANDS = setOf(
        "play", "pause", "toggle",
        "seekTo", "seekBy", "goLive",
        "selectAudio", "selectSubtitle",
    )
}
