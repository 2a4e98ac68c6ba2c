package unnamed

import com.google.android.gms.cast.framework.CastSession
// The session under the name the moved listener uses (PlaybackLauncher's SessionHandle is another thing).
import com.google.android.gms.cast.framework.CastSession as SessionHandle
import com.google.android.gms.cast.framework.SessionManagerListener
import com.norlemex.tv.R
import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.EngineStrings as ComposeUiUtils

/**
 * TypedWrapper's Cast session listener, moved out of the merged TypedWrapper.kt (whose other kinds
 * are appcompat menu, ContentInfo, Coil cache and Play services copies): CastManager registers it
 * with its own [CastManager] as [delegate], and a session's start, end, failure and suspension
 * reach CastManager through it. Its type is not read.
 */
class TypedWrapper(@JvmField val type: Int, @JvmField var delegate: Any?) : CastSessionListener
{

    override fun onSessionStartFailed(sg0: SessionHandle, i: Int)
    {
        val session = sg0 as CastSessionHandle
        // The error code goes to the log. The connected state is left unchanged.
        Analytics.logEvent("cast_session", "start_failed", Collections.singletonMap("error", i), null, 8)
        val castManager = delegate as CastManager
        castManager.connecting.updateState(null, false)
        var resolver = ComposeUiUtils.stringResolver
        // The string resolver is fetched by reflection only once, then cached in
        // ComposeUiUtils.stringResolver.
        if (resolver == null) {
            resolver = ReflectionHelper.getStaticField("com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null, "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>", 2) as Function2<Int, Array<out Any?>, String>
            ComposeUiUtils.stringResolver = resolver
        }
        // The error text is formatted with no arguments.
        val message = resolver.invoke(R.string.player_cast_error_connect, arrayOfNulls<Any>(0)) as String
        castManager.notifier.showError(message)
    }

    override fun onSessionEnded(sg0: SessionHandle, i: Int)
    {
        val session = sg0 as CastSessionHandle
        // had_media is read here, before currentMedia is cleared below. Moving the clearing
        // earlier would always log false.
        Analytics.logEvent("cast_session", "ended", MapCapacity.mapOf(Pair("error", i), Pair("had_media", (delegate as CastManager).currentMedia != null)), null, 8)
        // The session is detached before every connection and playback flag is reset.
        CastManager.detachSession(delegate as CastManager, session)
        (delegate as CastManager).connected.updateState(null, false)
        (delegate as CastManager).connecting.updateState(null, false)
        (delegate as CastManager).currentMedia = null
        (delegate as CastManager).switching = false
        (delegate as CastManager).mediaActive.updateState(null, false)
        (delegate as CastManager).remotePlaying.updateState(null, false)
    }

    override fun onSessionStarting(sg0: SessionHandle)
    {
        val session = sg0 as CastSessionHandle
    }

    override fun onSessionResumeFailed(sg0: SessionHandle, i: Int)
    {
        val session = sg0 as CastSessionHandle
    }

    override fun onSessionResumed(sg0: SessionHandle, z: Boolean)
    {
        val session = sg0 as CastSessionHandle
        // A resumed session is attached the same way as a started one: connecting becomes false
        // and connected becomes true.
        CastManager.attachSession(delegate as CastManager, session)
        (delegate as CastManager).connecting.updateState(null, false)
        (delegate as CastManager).connected.updateState(null, true)
    }

    override fun onSessionStarted(sg0: SessionHandle, s: String)
    {
        val session = sg0 as CastSessionHandle
        Analytics.logEvent("cast_session", "started", null, null, 12)
        CastManager.attachSession(delegate as CastManager, session)
        (delegate as CastManager).connecting.updateState(null, false)
        (delegate as CastManager).connected.updateState(null, true)
    }

    override fun onSessionEnding(sg0: SessionHandle)
    {
        val session = sg0 as CastSessionHandle
    }

    override fun onSessionResuming(sg0: SessionHandle, s: String)
    {
        val session = sg0 as CastSessionHandle
    }

    override fun onSessionSuspended(sg0: SessionHandle, i: Int)
    {
        val session = sg0 as CastSessionHandle
        Analytics.logEvent("cast_session", "suspended", Collections.singletonMap("reason", i), null, 8)
        // Unlike onSessionEnded, a suspension detaches the session but leaves connected and the
        // playback flags as they are.
        CastManager.detachSession(delegate as CastManager, session)
    }
}

/** The Cast session listener, over the app's one kind of session. */
typealias CastSessionListener = SessionManagerListener<SessionHandle>

private typealias CastSessionHandle = CastSession

/** A state flow set as Kotlin's setter does (the listener calls it under its internal name). */
private fun <T> StateFlow<T>.updateState(expected: Any?, value: T) {
    (this as MutableStateFlow<T>).value = value
}

/** Where the listener shows a failed start's message: the casting screen's error. */
private fun CastMessages.showError(message: String) = post(message)

private var ComposeUiUtils.stringResolver: Function2<Int, Array<out Any?>, String>?
    get() = jvmStringsFunction
    set(value) {
        jvmStringsFunction = value
    }

/** The session events go to the app's event log; the last argument is the call's default mask. */
private fun Analytics.logEvent(event: String, message: String?, data: Map<String, Any?>?, infoHash: String?, mask: Int) =
    track(event, message, data ?: emptyMap())
