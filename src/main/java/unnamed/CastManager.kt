/*
 * Exposes the Google Cast framework to a UI as observable state. It finds receiver routes through
 * MediaRouter, follows the current Cast session, and loads media onto the receiver, with an
 * optional WebVTT subtitle track. Construction registers a session listener and route discovery.
 * attachSession then hooks listeners that push position, duration, play state, volume and mute
 * into StateFlows. loadMedia and setSubtitleTrack share mediaInfo and hasTextTrack, so a subtitle
 * change reloads the last sent MediaInfo at the current position. reset clears that shared state
 * and ends the session.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.norlemex.tv.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Only the application context is kept, so the manager holds no reference to the Context it was
 * built from.
 */
class CastManager(context: Context) {
    private val appContext = context.applicationContext
    /**
     * These are set once in init, and the methods read them through safe calls, so a null
     * castContext behaves as if there were no session.
     */
    var castContext: CastContext? = null
    var routeSelector: MediaRouteSelector? = null
    var mediaRouter: MediaRouter? = null

    private val _casting = MutableStateFlow(false)
    val casting: StateFlow<Boolean> = _casting

    private val _routes = MutableStateFlow<List<RouteItem>>(emptyList())
    val routes: StateFlow<List<RouteItem>> = _routes

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    /**
     * Position is in milliseconds. progressListener writes it about once a second while a session
     * is attached, and loadMedia resets it to 0.
     */
    private val _position = MutableStateFlow(0L)
    val position: StateFlow<Long> = _position

    private val _duration = MutableStateFlow(0L)
    val duration: StateFlow<Long> = _duration

    private val _playing = MutableStateFlow(false)
    val playing: StateFlow<Boolean> = _playing

    private val _subtitleEnabled = MutableStateFlow(false)
    val subtitleEnabled: StateFlow<Boolean> = _subtitleEnabled

    private val _connected = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = _connected

    private val _selectedDevice = MutableStateFlow<String?>(null)
    val selectedDevice: StateFlow<String?> = _selectedDevice

    /**
     * Receiver volume in the range 0..1, clamped by syncState and setVolume. It reads 1 until a
     * session reports.
     */
    private val _volume = MutableStateFlow(1f)
    val volume: StateFlow<Float> = _volume

    private val _muted = MutableStateFlow(false)
    val muted: StateFlow<Boolean> = _muted

    /**
     * The MediaInfo last sent to the receiver, shared by loadMedia and setSubtitleTrack. It is
     * null before any load is sent and after reset.
     */
    private var mediaInfo: MediaInfo? = null
    /**
     * True when mediaInfo carries the text track with id 1. setSubtitleTrack checks it before
     * clearing active tracks.
     */
    private var hasTextTrack = false

    /**
     * A volume or mute change on the receiver re-reads both values through syncState.
     */
    private val castListener = object : Cast.Listener() {
        override fun onVolumeChanged() {
            syncState()
        }
    }

    /**
     * attachSession registers this at a 1000 ms interval. Both values are in milliseconds.
     */
    private val progressListener = RemoteMediaClient.ProgressListener { progress, duration ->
        _position.value = progress
        _duration.value = duration
    }

    /**
     * Every receiver status update refreshes the playing, volume and mute flows.
     */
    private val statusListener = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            syncState()
        }
    }

    /**
     * A start or resume marks the manager connected and attaches listeners. An end or failed
     * resume clears everything through reset, while a suspension only drops connected.
     */
    private val sessionCallback = object : SessionManagerListener<CastSession> {
        override fun onSessionStarting(session: CastSession) {
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            _connected.value = true
            _loading.value = false
            attachSession(session)
        }

        override fun onSessionStartFailed(session: CastSession, p1: Int) {
            _loading.value = false
        }

        override fun onSessionEnding(session: CastSession) {
        }

        override fun onSessionEnded(session: CastSession, p1: Int) {
            _loading.value = false
            reset()
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            _connected.value = true
            _loading.value = false
            attachSession(session)
        }

        override fun onSessionResumeFailed(session: CastSession, p1: Int) {
            _loading.value = false
            reset()
        }

        override fun onSessionSuspended(session: CastSession, p1: Int) {
            _connected.value = false
        }
    }

    /**
     * Any added, removed or changed route rebuilds the whole list.
     */
    private val mediaRouterCallback = object : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) = updateRoutes(router)
        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) = updateRoutes(router)
        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) = updateRoutes(router)
    }

    /** Where CastLoadCallback posts a failed load's message: the error that the casting screen shows. */
    val messages = CastMessages { _errorMessage.value = it }

    init {
        // The app's Cast context (its options come from the manifest's CastOptionsProvider), the
        // session listener, and the discovery of the receiver's routes.
        castContext = CastContext.getSharedInstance(appContext).also {
            it.sessionManager.addSessionManagerListener(TypedWrapper(0, this), CastSession::class.java)
            routeSelector = MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(it.castOptions.receiverApplicationId))
                .build()
        }
        mediaRouter = MediaRouter.getInstance(appContext).also {
            // CALLBACK_FLAG_REQUEST_DISCOVERY asks the router to scan actively while this callback
            // is registered. routeSelector was assigned in the block above, so the !! holds once
            // getSharedInstance returns.
            it.addCallback(routeSelector!!, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
            // Seeds the list with routes already known before any callback fires.
            updateRoutes(it)
        }
    }

    // What the session listener (TypedWrapper) sets: the connecting (loading) flag, the loaded
    // media and its flags, the failed start's message, and the session's attach and detach.
    val connecting: StateFlow<Boolean> get() = _loading
    /**
     * The mutable flow is exposed, so callers outside the class can set it. This class never
     * writes it.
     */
    val mediaActive: MutableStateFlow<Boolean> get() = _casting
    val remotePlaying: StateFlow<Boolean> get() = _playing
    val notifier: CastMessages get() = messages

    var currentMedia: MediaInfo?
        get() = mediaInfo
        set(value) {
            mediaInfo = value
        }

    /**
     * Volatile, so a write on one thread is visible to reads on other threads.
     */
    @Volatile
    var switching = false

    /** Also where CastPreparer's load form (CastPreparerParts) hangs. */
    companion object {
        /**
         * Forwards to the instance methods, for callers that hold the manager as an argument.
         */
        fun attachSession(manager: CastManager, session: CastSession) = manager.attachSession(session)

        fun detachSession(manager: CastManager, session: CastSession) = manager.detachSession(session)
    }

    /**
     * Returns true only once a load request has been sent; every other path sets errorMessage and
     * returns false. position is the start offset in milliseconds, and a duration of 0 or less is
     * sent as -1. The content type falls back to what mimeTypeOf gives for lanUrl, or for
     * contentId when lanUrl is null.
     */
    fun loadMedia(
        contentId: String?,
        title: String,
        position: Long,
        duration: Long,
        lanUrl: String? = null,
        thumbnailUrl: String?,
        contentType: String? = null,
        subtitleVttUrl: String?,
    ): Boolean {
        val labels = castString(R.string.player_cast_subtitle_label)
        // These are cleared before the session check, so even a refused load zeroes position and
        // turns the subtitle flag off.
        _position.value = 0L
        _subtitleEnabled.value = false

        val session = castContext?.sessionManager?.currentCastSession
        if (session != null && session.isConnected) {
            if (contentId == null) {
                _errorMessage.value = castString(R.string.player_cast_error_not_on_lan)
                return false
            }
            val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
                putString(MediaMetadata.KEY_TITLE, title)
                if (thumbnailUrl != null) {
                    // If the thumbnail URL fails, only the image is dropped and the load
                    // continues.
                    try {
                        addImage(WebImage(Uri.parse(thumbnailUrl)))
                    } catch (_: Throwable) {
                    }
                }
            }

            // Id 1 is the only text track id used in this class. The active-track arrays here and
            // in setSubtitleTrack depend on it.
            val tracks = subtitleVttUrl?.let {
                listOf(
                    MediaTrack.Builder(1L, MediaTrack.TYPE_TEXT)
                        .setContentId(it)
                        .setContentType("text/vtt")
                        .setName(labels)
                        .setLanguage("pt-BR")
                        .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                        .build(),
                )
            }

            val info = MediaInfo.Builder(contentId)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(contentType ?: mimeTypeOf(lanUrl ?: contentId))
                .setMetadata(metadata)
                .setStreamDuration(if (duration > 0L) duration else -1L)
                .setMediaTracks(tracks)
                .build()

            val remote = session.remoteMediaClient
            if (remote != null) {
                // mediaInfo and hasTextTrack change as soon as the request is sent, before the
                // receiver confirms it.
                this.mediaInfo = info
                hasTextTrack = tracks != null
                val trackIds = if (tracks != null) longArrayOf(1L) else null
                remote.load(
                    MediaLoadRequestData.Builder()
                        .setMediaInfo(info)
                        .setAutoplay(true)
                        .setCurrentTime(position)
                        .setActiveTrackIds(trackIds)
                        .build(),
                ).setResultCallback(CastLoadCallback(contentType, lanUrl, contentId, this))
                // True means the load request was sent. CastLoadCallback reports the outcome.
                return true
            }
            // Reached when the session is connected but has no remote media client.
            _errorMessage.value = castString(R.string.player_cast_error_rejected)
        } else {
            _errorMessage.value = castString(R.string.player_cast_error_no_tv)
        }
        return false
    }

    /**
     * A null URL deactivates text tracks without reloading, and only when one exists. A URL
     * reloads the last MediaInfo with that single track at the current position; media that was
     * paused stays paused. Returns false when there is no client or nothing has been loaded yet.
     * True only means the change was sent.
     */
    fun setSubtitleTrack(subtitleVttUrl: String?): Boolean {
        val labels = castString(R.string.player_cast_subtitle_label)
        val remote = getRemoteMediaClient() ?: return false
        val info = mediaInfo ?: return false

        if (subtitleVttUrl == null) {
            if (hasTextTrack) {
                remote.setActiveMediaTracks(LongArray(0))
            }
            return true
        }
        val track = MediaTrack.Builder(1L, MediaTrack.TYPE_TEXT)
            .setContentId(subtitleVttUrl)
            .setContentType("text/vtt")
            .setName(labels)
            .setLanguage("pt-BR")
            .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
            .build()
        val streamDuration = info.streamDuration
        // Copies the previous MediaInfo so that only the track list differs. A null contentId
        // becomes an empty string.
        val updated = MediaInfo.Builder(info.contentId ?: "")
            .setStreamType(info.streamType)
            .setContentType(info.contentType)
            .setMetadata(info.metadata)
            .setStreamDuration(if (streamDuration > 0L) streamDuration else -1L)
            .setMediaTracks(listOf(track))
            .build()
        // A negative approximate position is raised to 0.
        val position = remote.approximateStreamPosition.coerceAtLeast(0L)
        // Any player state other than paused, such as playing, buffering or idle, starts playing
        // after the reload.
        val autoplay = remote.playerState != MediaStatus.PLAYER_STATE_PAUSED
        // The old flag is kept so that a failed load can restore it.
        val hadTextTrack = hasTextTrack
        mediaInfo = updated
        hasTextTrack = true
        remote.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(updated)
                .setAutoplay(autoplay)
                .setCurrentTime(position)
                .setActiveTrackIds(longArrayOf(1L))
                .build(),
        ).setResultCallback { result ->
            if (!result.status.isSuccess && mediaInfo === updated) {
                // The identity check means the rollback happens only when no newer load has
                // replaced mediaInfo in the meantime.
                mediaInfo = info
                hasTextTrack = hadTextTrack
            }
        }
        return true
    }

    fun getRemoteMediaClient(): RemoteMediaClient? =
        castContext?.sessionManager?.currentCastSession?.remoteMediaClient

    /**
     * Does nothing without a session. If reading volume or mute throws, both keep their previous
     * values.
     */
    fun syncState() {
        val session = castContext?.sessionManager?.currentCastSession ?: return
        _playing.value = session.remoteMediaClient?.isPlaying == true
        try {
            _volume.value = session.volume.toFloat().coerceIn(0f, 1f)
            _muted.value = session.isMute
        } catch (_: Throwable) {
        }
    }

    /**
     * For example, 1.4 becomes 1.0. A value of 0.3 while muted first unmutes, then sets 0.3. A
     * failure leaves the flows as they were updated up to the call that threw.
     */
    fun setVolume(volume: Float) {
        val session = castContext?.sessionManager?.currentCastSession ?: return
        val clamped = volume.coerceIn(0f, 1f)
        runCatching {
            if (session.isMute && clamped > 0) {
                session.setMute(false)
                _muted.value = false
            }
            session.setVolume(clamped.toDouble())
            _volume.value = clamped
        }.onFailure { e -> e.message }
    }

    /**
     * Keeps non-default routes that match the Cast selector. Does nothing before routeSelector
     * exists.
     */
    fun updateRoutes(router: MediaRouter) {
        val selector = routeSelector ?: return
        _routes.value = router.routes
            .filter { !it.isDefault && it.matchesSelector(selector) }
            .map { RouteItem(it.id, it.name) }
    }

    /**
     * Unselects the route only while connected, then ends the session and stops the receiver app.
     * selectedDevice, position, duration, volume and muted keep their last values.
     */
    fun reset() {
        if (_connected.value) {
            try {
                if (mediaRouter != null) mediaRouter?.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
            } catch (_: Throwable) {
            }
        }

        castContext?.sessionManager?.endCurrentSession(true)
        _loading.value = false
        _connected.value = false
        mediaInfo = null
        hasTextTrack = false
        _playing.value = false
        _subtitleEnabled.value = false
    }

    /**
     * Pair each call with detachSession on the same session, or the listeners stay registered on
     * it.
     */
    fun attachSession(session: CastSession) {
        session.remoteMediaClient?.let { c ->
            c.addProgressListener(progressListener, 1000L)
            c.registerCallback(statusListener)
        }
        runCatching { session.addCastListener(castListener) }
        // The previous device name is kept when the device or its name is null.
        session.castDevice?.friendlyName?.let { _selectedDevice.value = it }
        syncState()
    }

    fun detachSession(session: CastSession) {
        session.remoteMediaClient?.let { c ->
            c.removeProgressListener(progressListener)
            c.unregisterCallback(statusListener)
        }
        runCatching { session.removeCastListener(castListener) }
    }

    // Localized strings come from a JVM object that is looked up by name once and then cached.
    @Suppress("UNCHECKED_CAST")
    private fun castString(id: Int): String {
        val resolver = stringResolver
            ?: (Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE").get(null)
                as (Int, Array<out Any?>) -> String).also { stringResolver = it }
        // An empty argument array means strings are returned without format arguments.
        return resolver(id, arrayOf<Any?>())
    }
}
