package unnamed

import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.CoroutineScope

// The names that the player's controls (PlayerControlsUi: PlayerControls, ScrubBar, PlaybackButton,
// PlayerControlButton) use and no file holds: Compose's own types and calls under those names, each
// handing on to the real one, and the controls' small pieces (focus slots, icons, the scrub bar's
// keys, restart blocks), written from their calls.

/**
 * The controls that can hold the focus, one FocusRequester each: the first commit's SettingsValue
 * (PlaybackActionInvoker and PlaybackCommandJob name it so), ControlSlot in the controls.
 */
enum class SettingsValue {
    SEEK, STOP, BACK10, PLAY, FWD10, NEXT, SUBTITLES, AUDIO, SOURCE, MORE;

    companion object {
        @JvmField
        val ENTRIES: List<SettingsValue> = entries
    }
}

typealias ControlSlot = SettingsValue

/** A slot's callback (the first commit's PlaybackActionInvoker under the controls' name). */
typealias SlotCallback = PlaybackActionInvoker

/** The controls' first focus (the first commit's PlaybackCommandJob under the controls' name). */
typealias InitialFocusEffect = PlaybackCommandJob

/** The transport buttons' icons, drawn as glyphs (MiscFunctions.playerIcon). */
enum class PlayerIcon(val glyph: String, val description: Int?) {
    STOP("\u25a0", R.string.player_back),
    BACK10("\u23ea", R.string.player_seek_back),
    PLAY("\u25b6", R.string.player_play),
    PAUSE("\u275a\u275a", R.string.player_pause),
    FWD10("\u23e9", R.string.player_seek_forward),
    NEXT("\u23ed", null),
}

object ComposerConstants {
    @JvmField
    val EMPTY: Any? = Composer.Empty
}

class UnitMarker {
    companion object {
        @JvmField
        val INSTANCE: Unit = Unit
    }
}

/** The empty Modifier under the name that the controls read (ModifierRoot.INSTANCE). */
val ModifierRoot.INSTANCE: Modifier get() = Modifier

/** The controls' colours, from the app's colours (AppColors). */
private val paletteLocal = staticCompositionLocalOf {
    AppColors(AppColors.WHITE, AppColors.GREY).let { Palette(it.background, it.textPrimary, it.textSecondary, it.accent, it.surface) }
}

val ThemeLocals.palette get() = paletteLocal

val Palette.onSurface: Long get() = primaryText
val Palette.surface: Long get() = avatarBackground
val Palette.accent: Long get() = focusedBackground
val Palette.onAccent: Long get() = AppColors.WHITE
val Palette.track: Long get() = Palette.pack(Color.White.copy(alpha = 0.25f))
val Palette.scrubbing: Long get() = Palette.pack(Color(0xFFFFC83D))

/** A clickable that hands its focus changes (FocusState) to [onFocusChanged], so a TV's d-pad reaches it. */
fun ThemeLocals.tvClickable(
    modifier: Modifier, onClick: () -> Unit, interaction: Any?, indication: Any?, role: Any?, onFocusChanged: (Any?) -> Unit, defaults: Int,
): Modifier = modifier.onFocusChanged { onFocusChanged(it) }.clickable { onClick() }

fun ColorValue.Companion.withAlpha(color: Long, alpha: Float): Long = Palette.pack(Palette.color(color).copy(alpha = alpha))

object NodeOps {
    @JvmStatic
    fun colorFromInt(argb: Int): Long = Palette.pack(Color(argb))

    @JvmStatic
    fun colorFromLong(argb: Long): Long = Palette.pack(Color(argb))
}

object PackedMath {
    @JvmStatic
    fun packFloats(x: Float, y: Float): Long = GradientBrush.pack(x, y)
}

object MapUtils {
    /** The capacity of a hash map that holds [size] entries without growing. */
    @JvmStatic
    fun mapCapacity(size: Int): Int = if (size < 3) size + 1 else (size / 0.75f + 1f).toInt()

    @JvmStatic
    fun valueFor(key: Any?, map: Map<*, *>): Any? = @Suppress("UNCHECKED_CAST") (map as Map<Any?, Any?>).getValue(key)
}

object Iterables {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = (items as? Collection<*>)?.size ?: default
}

class EntryIterator(kind: Int, items: Iterable<*>) : Iterator<Any?> by items.iterator()

object States {
    @JvmStatic
    fun mutableStateOf(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> =
        androidx.compose.runtime.mutableStateOf(value, policy)
}

object Policies {
    @JvmField
    val STRUCTURAL: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

object FontWeights {
    @JvmField val bold = FontWeightSpec(FontWeight.Bold)
    @JvmField val semiBold = FontWeightSpec(FontWeight.SemiBold)
    @JvmField val medium = FontWeightSpec(FontWeight.Medium)
}

val FontFamilies.monospace: AppFont get() = number

object UiShortcuts {
    @JvmStatic
    fun sp(value: Int): Long = FloatStateFactory.sp(value)
}

fun Arrangements.spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
val Arrangements.start: Arrangement.Horizontal get() = Arrangement.Start
val Arrangements.spaceBetween: Arrangement.HorizontalOrVertical get() = Arrangement.SpaceBetween

/** Arrangement.spacedBy(gap, alignment): the trailing controls packed toward [align]'s side. */
fun SpacedArrangement(gap: Float, align: AlignOffset): Arrangement.Horizontal = Arrangement.spacedBy(gap.dp, align.alignment)

class AlignOffset(kind: Int, @JvmField val alignment: Alignment.Horizontal)

fun Shapes.rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
val Shapes.circle: Shape get() = CircleShape

object NodeUtils {
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

/** Modifier.fillMaxWidth(fraction) with the fraction as a Float, as the controls pass it. */
fun androidx.compose.foundation.layout.a.h(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

object UiNodeHooks {
    @JvmField val nodeFactory: Function0<*> = ComposeNodeKeys.Constructor
    @JvmField val setMeasurePolicy: Function2<*, *, *> = ComposeNodeKeys.SetMeasurePolicy
    @JvmField val setLocalMap: Function2<*, *, *> = ComposeNodeKeys.SetDensity
    @JvmField val setCompositeKeyHash: Function2<*, *, *> = ComposeNodeKeys.SetCompositeKeyHash
    @JvmField val setModifier: Function2<*, *, *> = ComposeNodeKeys.SetModifier
}

/** Closes as many nodes as it is given flags. */
fun ComposeHelpers.endNodes(composer: Composer, vararg nodes: Boolean) = ComposerUtils.endNodes(composer, *nodes)

/** Closes the current replace group, opens the next one under [key] and reads its remembered value. */
fun ComposeHelpers.endThenStartReplace(composer: Composer, node: Boolean, key: Int): Any? =
    ComposerUtils.nextRememberedValue(composer, node, key)

fun ComposeHelpers.stringResourceInGroup(composer: Composer, key: Int, resId: Int, composer2: Composer, unused: Boolean): String =
    ComposerUtils.getStringAt(composer, key, resId, composer2, unused)

object Effects {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchedEffect(composer: Composer, block: suspend (CoroutineScope) -> Unit, key: Any?) =
        PlayerControlsCalls.launchedEffect(key, (block as Any) as Function2<Any?, Any?, Any?>, composer)
}

object ResourceLookup {
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = PlayerControlsCalls.stringResource(id, composer)
}

object Boxes {
    @JvmStatic
    fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        BoxAlignment.measurePolicy(alignment, propagateMinConstraints)

    @JvmStatic
    fun spacer(modifier: Modifier, composer: Composer, changed: Int) = PlayerControlsCalls.spacer(modifier, composer, changed)
}

object Columns {
    @JvmStatic
    fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        PlayerControlsCalls.columnPolicy(arrangement, alignment, composer, changed)
}

/** Whether the app runs as on a TV: the controls keep their rows there, and wrap them on a phone. */
private fun onTv(): Boolean = PlayerPrefs.isTv == true

object Rows {
    /** A row's measure policy; on a phone the row wraps onto more lines, so every control stays on a portrait screen. */
    @JvmStatic
    fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        if (onTv()) {
            PlayerControlsCalls.rowPolicy(arrangement, alignment, composer, changed)
        } else {
            PlayerControlsCalls.flowRowPolicy(arrangement, Arrangement.spacedBy(8.dp), composer)
        }
}

object LayoutHelpers {
    /** The trailing controls take the rest of the row (weight 1); on a phone, a line of their own. */
    @JvmStatic
    fun rowModifier(modifier: Modifier): Modifier =
        if (onTv()) PlayerControlsCalls.weight(modifier, 1f, true) else modifier.fillMaxWidth()
}

object MiscFunctions {
    /** [icon]'s glyph in [color], [size] high; its name (when it has one) is the button's description. */
    @JvmStatic
    fun playerIcon(icon: PlayerIcon, color: Long, size: Float, modifier: Modifier?, composer: Composer, changed: Int) {
        val description = icon.description?.let { PlayerControlsCalls.stringResource(it, composer) }
        val base = modifier ?: Modifier
        TextComposables.text(
            icon.glyph, base.clearAndSetSemantics { if (description != null) contentDescription = description }, color,
            FloatStateFactory.sp(Math.round(size)), null, null, null, 0L, null, null, 0L, 0, false, 1, 1, null, null,
            composer, 0, 0, 0,
        )
    }
}

/** A button's focus changes: [isFocused] follows them, and taking the focus tells [onFocused]. */
class FocusTrackingCallback(private val onFocused: () -> Unit, private val isFocused: MutableState<Any?>, kind: Int) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        val focused = (state as FocusState).isFocused
        isFocused.value = focused
        if (focused) onFocused()
    }
}

/**
 * The scrub bar's arrows: left and right held move a target from the position (10 s a step, 30 s
 * after 10 steps, 60 s after 30), shown by [onScrubPreview]; letting go seeks there ([onSeekTo]).
 */
class ScrubKeyHandler(
    private val positionMs: Long, private val onScrubPreview: (Any?) -> Unit, private val durationMs: Long,
    private val target: MutableState<Any?>, private val holdStart: MutableState<Any?>, private val holdStep: MutableState<Any?>,
    private val onSeekTo: (Any?) -> Unit,
) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        val key = event as KeyEvent
        val direction = when (key.key.nativeKeyCode) {
            NativeKeyEvent.KEYCODE_DPAD_LEFT -> -1
            NativeKeyEvent.KEYCODE_DPAD_RIGHT -> 1
            else -> return false
        }
        if (key.type == KeyEventType.KeyDown) {
            if (target.value == null) {
                holdStart.value = System.currentTimeMillis()
                holdStep.value = 0L
            }
            val steps = (holdStep.value as Long) + 1
            holdStep.value = steps
            val stepMs = if (steps > 30) 60_000L else if (steps > 10) 30_000L else 10_000L
            val from = (target.value as Long?) ?: positionMs
            val next = (from + direction * stepMs).coerceIn(0L, durationMs.coerceAtLeast(0L))
            target.value = next
            onScrubPreview(next)
        } else if (key.type == KeyEventType.KeyUp) {
            val to = target.value as Long? ?: return true
            target.value = null
            holdStart.value = 0L
            holdStep.value = 0L
            onScrubPreview(null)
            onSeekTo(to)
        }
        return true
    }
}

/** The scrub bar's focus: [isFocused] follows it, taking it tells [onFocused]; losing it drops a pending target. */
class ScrubFocusHandler(
    private val onFocused: () -> Unit, private val isFocused: MutableState<Any?>, private val onSeekTo: (Any?) -> Unit,
    private val onScrubPreview: (Any?) -> Unit, private val target: MutableState<Any?>, private val holdStart: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        val focused = (state as FocusState).isFocused
        isFocused.value = focused
        if (focused) {
            onFocused()
        } else if (target.value != null) {
            target.value = null
            holdStart.value = 0L
            onScrubPreview(null)
        }
    }
}

// The controls' restart blocks: Compose calls them again with the same arguments to recompose.

class PlayerControlsRestart(
    private val title: String, private val positionMs: Long, private val durationMs: Long, private val bufferedMs: Long,
    private val isPlaying: Boolean, private val hasNext: Boolean, private val focusSlot: ControlSlot, private val onSlotFocused: (Any?) -> Unit,
    private val onSkip: (Any?) -> Unit, private val onSeekTo: (Any?) -> Unit, private val onPlayPause: () -> Unit, private val onStop: () -> Unit,
    private val onSubtitles: () -> Unit, private val onAudio: () -> Unit, private val onNext: () -> Unit, private val onMore: () -> Unit,
    private val hasVersions: Boolean, private val onVersions: () -> Unit, private val onScrubPreview: (Any?) -> Unit,
    private val changed: Int, private val changed1: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, ignored: Any?) = PlayerControlsUi.PlayerControls(
        title, positionMs, durationMs, bufferedMs, isPlaying, hasNext, focusSlot, onSlotFocused, onSkip, onSeekTo, onPlayPause,
        onStop, onSubtitles, onAudio, onNext, onMore, hasVersions, onVersions, onScrubPreview, composer as ComposeContext,
        changed or 1, changed1,
    )
}

class ControlButtonRestart(
    private val label: String, private val focusHandle: FocusRequester, private val onFocused: () -> Unit, private val selected: Boolean,
    private val icon: PlayerIcon?, private val onClick: () -> Unit, private val changed: Int, private val defaults: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, ignored: Any?) = PlayerControlsUi.PlayerControlButton(
        label, focusHandle, onFocused, selected, icon, onClick, composer as ComposeContext, changed or 1, defaults,
    )
}

class PlaybackButtonRestart(
    private val icon: PlayerIcon, private val focusHandle: FocusRequester, private val size: Float, private val onFocused: () -> Unit,
    private val emphasized: Boolean, private val onClick: () -> Unit, private val changed: Int, private val defaults: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, ignored: Any?) = PlayerControlsUi.PlaybackButton(
        icon, focusHandle, size, onFocused, emphasized, onClick, composer as ComposeContext, changed or 1, defaults,
    )
}

class ScrubBarRestart(
    private val positionMs: Long, private val durationMs: Long, private val bufferedMs: Long, private val onSeekTo: (Any?) -> Unit,
    private val onFocused: () -> Unit, private val onScrubPreview: (Any?) -> Unit, private val modifier: Modifier, private val changed: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, ignored: Any?) = PlayerControlsUi.ScrubBar(
        positionMs, durationMs, bufferedMs, onSeekTo, onFocused, onScrubPreview, modifier, composer as ComposeContext, changed or 1,
    )
}

// The provider page's (ProviderSectionUi) names: its state is the browse screens' (MediaTypeFilter,
// CatalogState), its load is loadPopularTitles and its grid's content SectionListContent.

typealias ProviderState = MediaTypeFilter
typealias ProviderPage = CatalogState

/** The selected tab ("movie" or "tv") and each tab's page. */
val MediaTypeFilter.selectedProvider: MutableState<Any?> @Suppress("UNCHECKED_CAST") get() = tabState as MutableState<Any?>
val MediaTypeFilter.sections: Map<*, *> get() = tabs

/** The grid's cell width and its side padding. */
class LayoutSpec(@JvmField val columnSize: Float, @JvmField val edgePadding: Float)

object LayoutLocals {
    @JvmField
    val spec = staticCompositionLocalOf { LayoutSpec(120f, 16f) }
}

object DeviceLocals {
    @JvmField
    val largeScreen = staticCompositionLocalOf { false }
}

fun GridColumns(columnSize: Float): GridCells = GridCells.Adaptive(columnSize.dp)

fun Insets(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** A click that runs [action] (the page's back). */
class BackCallback(kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}

/** The selected tab's first page, then the next ones as the grid's end comes into view (loadPopularTitles). */
class ProviderLoadEffect(
    private val page: ProviderPage, private val catalog: CatalogClient, private val selectedKey: String, private val refresh: Boolean,
    private val sectionIndex: Int, continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadPopularTitles(page, catalog, selectedKey, refresh, sectionIndex)
}

/** The grid's content: the header (the provider's name over its line, and the tabs), then the tab's titles. */
fun ProviderGridContent(
    page: ProviderPage, largeScreen: Boolean, palette: Palette, subtitle: String, title: String, selectedKey: String,
    providerState: ProviderState, onItemSelected: (Any?) -> Unit,
): (Any?) -> Unit = @Suppress("UNCHECKED_CAST") (SectionListContent(page, largeScreen, palette, title, subtitle, selectedKey, providerState, onItemSelected) as (Any?) -> Unit)

fun UiShortcuts.backHandler(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
    PlayerControlsCalls.backHandler(enabled, onBack, composer, changed, defaults)

@Suppress("UNCHECKED_CAST")
fun Effects.launchedEffectWithKeys(key1: Any?, key2: Any?, block: suspend (CoroutineScope) -> Unit, composer: Composer) =
    PlayerControlsCalls.launchedEffect(key1, key2, (block as Any) as Function2<Any?, Any?, Any?>, composer)

object Grids {
    @JvmStatic
    fun lazyGrid(
        columns: GridCells, modifier: Modifier?, state: LazyGridState, padding: PaddingValues, reverse: Boolean,
        vertical: Arrangement.Vertical, horizontal: Arrangement.Horizontal, fling: Any?, userScroll: Boolean, content: (Any?) -> Unit,
        composer: Composer, changed: Int, defaults: Int,
    ) = PlayerControlsCalls.lazyGrid(columns, modifier, state, padding, reverse, vertical, horizontal, null, userScroll, content, composer, changed, defaults)
}

object Loading {
    /** The browse screens' spinner with its label (BrowseScreens.LoadingCell). */
    @JvmStatic
    fun indicator(modifier: Modifier?, color: Any?, composer: Composer, changed: Int, defaults: Int) =
        PlayerControlsCalls.loadingCell(composer)
}

class ProviderSectionRestart(
    private val sectionIndex: Int, private val title: String, private val subtitle: String, private val providerState: ProviderState,
    private val catalog: CatalogClient, private val onItemSelected: (Any?) -> Unit, private val onBack: () -> Unit, private val refresh: Boolean,
    private val changed: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, ignored: Any?) = ProviderSectionUi.ProviderSection(
        sectionIndex, title, subtitle, providerState, catalog, onItemSelected, onBack, refresh, composer as ComposeContext, changed or 1,
    )
}
