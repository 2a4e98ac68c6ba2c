@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import com.norlemex.tv.catalog.SubscriptionInfo
import com.norlemex.tv.remote.RemoteEndpoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The names that AccountScreenContent uses in shrunk form: the file imports each declaration below
// (or the library's own class) under its shrunk name, so that these names stay its own.

/** A composable lambda of three arguments whose body is e (AccountScreenContent's base, cB). */
interface ContentLambda3 : (Any?, Any?, Any?) -> Any? {
    fun e(scopeOrModifier: Any?, composerArg: Any?, flags: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = e(p1, p2, p3)
}

/** Composer.Empty, what a composer remembers when nothing is remembered yet (Gk.a). */
object ComposerEmpty {
    @JvmField val a: Any = Composer.Empty
}

/** The empty Modifier (HU.a). */
object EmptyModifier {
    @JvmField val a: Modifier = Modifier
}

/** A layout node's constructor and setters (Ck): ComposeUiNode's (ComposeNodeKeys). */
object AccountNodeKeys {
    @JvmField val b: () -> Any? = ComposeNodeKeys.Constructor as () -> Any?
    @JvmField val d = ComposeNodeKeys.SetModifier
    @JvmField val e = ComposeNodeKeys.SetDensity
    @JvmField val f = ComposeNodeKeys.SetMeasurePolicy
    @JvmField val g = ComposeNodeKeys.SetCompositeKeyHash
}

/** The arrangements (h9) and alignments (bC) that the file lays its columns and rows out with. */
object AccountArrangements {
    @JvmField val b: Arrangement.Vertical = Arrangement.Top

    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

object AccountAlignments {
    @JvmField val s: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val o: Alignment.Vertical = Alignment.Top
}

/** The modifiers that the file calls by their shrunk class names (layout.a, focus.a, foundation.d, key.a, hm0). */
object AccountModifiers {
    /** padding in dp; [defaults] marks the sides left at 0 (1 start, 2 top, 4 end, 8 bottom). */
    fun r(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    fun h(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    fun j(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    fun x(modifier: Modifier, maxWidth: Float): Modifier = modifier.widthIn(max = maxWidth.dp)

    fun b(modifier: Modifier, requester: FocusRequester): Modifier = modifier.focusRequester(requester)

    fun a(modifier: Modifier, enabled: Boolean, source: MutableInteractionSource): Modifier =
        modifier.focusable(enabled, source)

    fun a(modifier: Modifier, onKey: (Any?) -> Any?): Modifier = modifier.onKeyEvent { onKey(it) == true }

    fun a(modifier: Modifier, key: Any?, block: SuspendBlock): Modifier = PointerInput.pointerInput(modifier, key, block)
}

// Compose's composer under the member names that the file calls.
fun Composer.U(key: Int) = startReplaceGroup(key)
fun Composer.p(node: Boolean) = if (node) endNode() else endReplaceGroup()
fun Composer.K(): Any? = rememberedValue()
fun Composer.e0(value: Any?) = updateRememberedValue(value)
fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.h(value: Any?): Boolean = changedInstance(value)
fun Composer.B(): Boolean = skipping
fun Composer.P() = skipToGroupEnd()
val Composer.P: Int get() = compoundKeyHash
val Composer.O: Boolean get() = inserting
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap
fun <T> Composer.l(factory: () -> T) = createNode(factory)
fun Composer.h0() = useNode()
fun Composer.Y() = startReusableNode()
fun <T> Composer.k(local: CompositionLocal<T>): T = consume(local)

/** The title and status colours of the remote's rows (x7's l and m). */
val AppColors.l: Long get() = titleColor
val AppColors.m: Long get() = secondaryColor

/** The colour of a note's text (x7.h). */
val AppColors.h: Long get() = secondaryColor

/** The plan's fields under the names that the plan row reads. */
val SubscriptionInfo.isActive: Boolean get() = active
val SubscriptionInfo.isLifetime: Boolean get() = lifetime
val SubscriptionInfo.planName: String? get() = plan
val SubscriptionInfo.expiresAt: String? get() = paidUntil

/** A counter's value (the subtitle delay's, in ms). */
fun MutableIntState.h(): Int = intValue

fun ContextUtils.findActivity(context: Context): Activity? = context.findActivity()

/** A remote key (RemoteKeyAction): RemoteCommandAction on the composition's scope. */
fun RemoteKeyAction(scope: CoroutineScope, repository: RemoteRepository, endpoint: RemoteEndpoint, onResult: (Any?) -> Any?, action: Int) =
    RemoteCommandAction(scope as? CoroutineScope2 ?: RememberedScope(scope.coroutineContext), repository, endpoint, onResult, action)

/** The plan row's click (PlanClickAction): OpenSubscriptionAction, as the plans row's. */
@Suppress("UNUSED_PARAMETER")
fun PlanClickAction(plan: SubscriptionInfo?, context: Context, messageState: MutableState<Any?>, kind: Int) =
    OpenSubscriptionAction(plan, context, messageState as MutableState<String?>)

/** The remote section's unpair button: ProfileActionTask's kind 5 (the remote session's close). */
typealias RemoteDeviceAction = ProfileActionTask

/** The storage row's cache (CacheCleaner): the stream cache whose folder PendingAction's kind 15 clears. */
typealias CacheCleaner = Cache

/** The storage row's click (kind 15): PendingAction's kind 15, which clears [cache] by [policy] on [scope]. */
@Suppress("FunctionName")
fun StorageAction(scope: CoroutineScope, cache: Cache, policy: StoragePolicy, kind: Int) = PendingAction(scope, cache, policy, kind)

/**
 * The player surface's taps: a tap hands its position to [onTap]; a double tap on the left half
 * runs [onBack], on the right half [onForward], and hands its position to [onDoubleTap].
 */
class PlayerTapGestures(
    private val onTap: (Any?) -> Any?,
    private val onDoubleTap: (Any?) -> Any?,
    private val onBack: () -> Any?,
    private val onForward: () -> Any?,
    continuation: Any?,
) : SuspendBlock {
    override suspend fun invoke(scope: Any?) {
        val pointer = scope as PointerInputScope
        pointer.detectTapGestures(
            onDoubleTap = { offset ->
                if (offset.x < pointer.size.width / 2f) onBack() else onForward()
                onDoubleTap(offset)
            },
            onTap = { offset -> onTap(offset) },
        )
    }
}

/**
 * The player surface's vertical swipes: on the right half the music volume, on the left half the
 * window's brightness; [onLevel] gets the new level (0 to 1).
 */
class PlayerSwipeGestures(
    private val audio: AudioManager,
    private val activity: Activity?,
    private val onLevel: (Any?) -> Any?,
    continuation: Any?,
) : SuspendBlock {
    override suspend fun invoke(scope: Any?) {
        val pointer = scope as PointerInputScope
        var right = false
        var volume = 0f
        pointer.detectVerticalDragGestures(onDragStart = {
            right = it.x >= pointer.size.width / 2f
            volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        }) { _, dragAmount ->
            val step = -dragAmount / pointer.size.height.coerceAtLeast(1)
            if (right) {
                val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val level = (volume + step).coerceIn(0f, 1f)
                volume = level
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(level * max), 0)
                onLevel(level)
            } else if (activity != null) {
                val attributes = activity.window.attributes
                val current = if (attributes.screenBrightness < 0f) 0.5f else attributes.screenBrightness
                attributes.screenBrightness = (current + step).coerceIn(0.01f, 1f)
                activity.window.attributes = attributes
                onLevel(attributes.screenBrightness)
            }
        }
    }
}

/**
 * The player surface's keys (a press): OK or Enter runs [onSelect], left and right hand -1 and 1 to
 * [onSeek], up runs [onUp], down [onDown]; other keys are left to the screen.
 */
class PlayerKeyHandler(
    private val onSelect: () -> Any?,
    private val onSeek: (Any?) -> Any?,
    private val onUp: () -> Any?,
    private val onDown: () -> Any?,
) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        val key = event as KeyEvent
        if (key.type != KeyEventType.KeyDown) return false
        when (key.key.nativeKeyCode) {
            NativeKeyEvent.KEYCODE_DPAD_CENTER, NativeKeyEvent.KEYCODE_ENTER -> onSelect()
            NativeKeyEvent.KEYCODE_DPAD_LEFT -> onSeek(-1)
            NativeKeyEvent.KEYCODE_DPAD_RIGHT -> onSeek(1)
            NativeKeyEvent.KEYCODE_DPAD_UP -> onUp()
            NativeKeyEvent.KEYCODE_DPAD_DOWN -> onDown()
            else -> return false
        }
        return true
    }
}
