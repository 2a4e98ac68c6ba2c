package unnamed

import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.norlemex.tv.catalog.Magnet
import java.util.Locale
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// The pieces that PlayerStatusKt (the buffering screen's status panel, compiled Compose output in
// Java) and PlayerSearchUi use under names that no file holds: Compose's own types under those names,
// each handing on to the real one, and the panel's small app logic (seed health, capture tag, the
// waiting line's rotation), written from its calls.

/** Modifier (the empty one) under the name the panel reads it by. */
object ModifierCompanion : Modifier by Modifier

/** An alignment under the panel's name for it. */
class CornerAlignment(private val alignment: Alignment) : Alignment by alignment {
    override fun equals(other: Any?) = other is CornerAlignment && other.alignment == alignment
    override fun hashCode() = alignment.hashCode()
}

/** A vertical alignment under the panel's name for it. */
class VerticalAlignment(private val alignment: Alignment.Vertical) : Alignment.Vertical by alignment {
    override fun equals(other: Any?) = other is VerticalAlignment && other.alignment == alignment
    override fun hashCode() = alignment.hashCode()
}

/** A row's measure policy under the panel's name for it. */
class RowMeasurePolicy(private val policy: MeasurePolicy) : MeasurePolicy by policy {
    override fun equals(other: Any?) = other is RowMeasurePolicy && other.policy == policy
    override fun hashCode() = policy.hashCode()
}

/** ComposeUiNode's constructor (ComposeNodeKeys.constructor) under the panel's name for it. */
class LayoutNodeFactory(factory: Function0<*>) : Function0<Any?> by factory

/** ComposeUiNode's companion, which the panel touches before each node. */
class LayoutNodeHolder {
    companion object
}


/** A font family as the panel names it. */
class AppFont(@JvmField val family: FontFamily)


/** Material's Text as the panel calls it (TextComposables.text), its weight and font by the panel's types. */
object Label {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeightSpec?,
        fontFamily: AppFont?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = TextComposables.text(
        text, modifier, color, fontSize, fontStyle, fontWeight?.weight, fontFamily?.family, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, null, composer, changed, changed1, defaults,
    )
}

/** A list of the given items. */
object Lists {
    @JvmStatic
    fun listOf(items: Array<out Any?>): List<Any?> = items.toList()
}

/** Iterable.joinToString with its separator (the other slots are defaults). */
object CollectionUtils {
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: String, prefix: Any?, postfix: Any?, transform: Any?, defaults: Int): String =
        items.joinToString(separator)
}

/** Float.coerceIn. */
object Ranges {
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** The same, under SpinnerKt's names. */
    @JvmStatic
    fun coerceIn(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun coerceAtLeast(value: Float, min: Float): Float = value.coerceAtLeast(min)
}


/** A packed colour (Color.value) as an object, as the panel lists gradient colours. */
class ColorPalette(@JvmField val value: Long) {
    fun color(): Color = Color(value.toULong())

    companion object {
        @JvmField val WHITE: Long = Color.White.value.toLong()

        @JvmStatic
        fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}

/** Brush.verticalGradient over the panel's colours. */
object BrushFactory {
    @JvmStatic
    fun verticalGradient(colors: List<*>): Brush = Brush.verticalGradient(colors.map { (it as ColorPalette).color() })
}

/** A linear gradient from [start] to [end] (offsets packed by ObjectEquality.offset). */
class GradientBrush(
    private val colors: List<*>, private val stops: List<*>?, private val start: Long, private val end: Long, private val tileMode: Int,
) : ShaderBrush() {
    // The colours come as ColorPalette (the status panel) or ColorValue (the player's controls, with their stops).
    private val shades = colors.map { (it as? ColorPalette)?.color() ?: (it as ColorValue).color }
    private val brush = if (stops == null) {
        Brush.linearGradient(shades, unpack(start), unpack(end), TileMode.Clamp)
    } else {
        Brush.linearGradient(*stops.indices.map { (stops[it] as Float) to shades[it] }.toTypedArray(), start = unpack(start), end = unpack(end))
    }

    override fun createShader(size: Size): Shader = (brush as ShaderBrush).createShader(size)

    override fun equals(other: Any?) = other is GradientBrush && other.colors == colors && other.start == start && other.end == end
    override fun hashCode() = colors.hashCode()

    companion object {
        fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        fun unpack(v: Long) = Offset(Float.fromBits((v shr 32).toInt()), Float.fromBits(v.toInt()))
    }
}

/** The panel's modifier steps that no shim holds. */
object CacheTrimmer {
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** The seed-health chip's colour: red to green as the health rises, grey when unknown. */
    @JvmStatic
    fun healthColor(health: SeedHealth, composer: Composer): Long = Color(
        when (health) {
            SeedHealth.UNKNOWN -> 0xFF5A606C
            SeedHealth.POOR -> 0xFFC0392B
            SeedHealth.FAIR -> 0xFFD68910
            SeedHealth.GOOD -> 0xFF2E8B57
            SeedHealth.EXCELLENT -> 0xFF1E7E34
        }.toInt(),
    ).value.toLong()

    /** The source's size and seeders, as the info line's second part. */
    @JvmStatic
    fun secondaryInfo(magnet: Magnet): String = listOfNotNull(
        magnet.sizeBytes?.let { CatalogRows.formatSize(it) },
        (magnet.seedersLive ?: magnet.seeders)?.let { "$it seeds" },
    ).joinToString("  \u00b7  ")
}

/** How well a source is seeded, from its live (else listed) seeder count. */
enum class SeedHealth(private val label: String) {
    UNKNOWN("?"), POOR("Fraca"), FAIR("Média"), GOOD("Boa"), EXCELLENT("Ótima");

    fun shortLabel(): String = label

    companion object
}

/** A source's seed health: under 5 seeders poor, under 20 fair, under 100 good, else excellent. */
object HealthRating {
    @JvmStatic
    fun of(magnet: Magnet): SeedHealth {
        val seeders = magnet.seedersLive ?: magnet.seeders ?: return SeedHealth.UNKNOWN
        return when {
            seeders < 5 -> SeedHealth.POOR
            seeders < 20 -> SeedHealth.FAIR
            seeders < 100 -> SeedHealth.GOOD
            else -> SeedHealth.EXCELLENT
        }
    }
}

/** The quality tag of a source (its quality, as "1080p"), or null when it names none. */
object CaptureLabeler {
    @JvmStatic
    fun label(magnet: Magnet): String? = magnet.quality?.takeIf { it.isNotBlank() }
}

/** The info line's first part: the source's language. */
class MagnetDescription(@JvmField val title: Supplier<String>)

object DelayKt {
    @JvmStatic
    fun describe(magnet: Magnet) = MagnetDescription { magnet.language?.uppercase(Locale.ROOT) ?: "" }
}

/** The panel's text format (it reads the standard one). */
class TextFormat

object TextFormats {
    @JvmField val standard = TextFormat()
}

/** Whether the host hides the panel's back button (false unless a host provides true). */
object LocalBackHidden {
    @JvmField val key = staticCompositionLocalOf { false }
}

/** The panel's icons; the back arrow is drawn as a glyph of the given colour and size. */
enum class IconGlyph(@JvmField val glyph: String) { ARROW_BACK("\u2190") }

object Icons {
    @JvmStatic
    fun icon(icon: IconGlyph, color: Long, size: Float, modifier: Modifier?, composer: Composer, changed: Int) =
        TextComposables.text(icon.glyph, modifier, color, size.toLong(), null, FontWeight.Bold, null, 0L, null, null, 0L, 0,
            true, 1, 1, null, null, composer, 0, 0, 0)
}

/** The back button's semantics: it acts as a button. */
class PropertiesLambda(private val kind: Int, private val defaults: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Button
    }
}

/** Modifier.semantics with the given properties. */
fun Modifier.withProperties(properties: PropertiesLambda): Modifier = semantics(properties = properties)

/** A suspend block that the panel launches as an effect (CollectionsKt.launchedEffect). */
fun interface EffectBlock {
    suspend fun run(scope: CoroutineScope)
}

/** The block that LaunchedEffect takes, running [block]. */
fun effectBody(block: EffectBlock): suspend CoroutineScope.() -> Unit = { block.run(this) }

/** A remembered int (the waiting line's index), as the panel casts it. */
interface FocusNode

class IntStateImpl(initial: Int) : FocusNode, MutableIntState by mutableIntStateOf(initial)

/** While there is no error, the waiting line moves to the next of the ten every 3.5 s. */
class WaitingMessageEffect(private val errorMessage: String?, private val index: FocusNode, unused: Any?) : EffectBlock {
    override suspend fun run(scope: CoroutineScope) {
        if (errorMessage != null) return
        val state = index as IntStateImpl
        while (true) {
            delay(3_500L)
            state.intValue = (state.intValue + 1) % PlayerStatusKt.waitingMessageIds.size
        }
    }
}

/** Requests focus for an action button that asks for it. */
class RequestFocusEffect(private val autoFocus: Boolean, private val requester: androidx.compose.ui.focus.FocusRequester, unused: Any?) : EffectBlock {
    override suspend fun run(scope: CoroutineScope) {
        if (autoFocus) runCatching { requester.requestFocus() }
    }
}

/** A click that runs only while enabled. */
class GuardedClick(private val enabled: Boolean, private val onClick: ClickAction, private val kind: Int) : ClickAction {
    override fun execute(): Any {
        if (enabled) onClick.invoke()
        return Unit
    }
}

// The panel's restart blocks: each composes its composable again with the same arguments.

class ScalarValue(
    private val title: String, private val backdropUrl: String?, private val progress: Float, private val stats: ChapterInfo?,
    private val errorMessage: String?, private val detail: String?, private val subtitle: String?, private val onSearchMore: ClickAction?,
    private val searching: Boolean, private val onOtherLanguage: ClickAction?, private val onSkipVersion: ClickAction?,
    private val magnet: Magnet?, private val onBack: ClickAction?, private val changed: Int, private val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = PlayerStatusKt.PlayerStatusPanel(
        title, backdropUrl, progress, stats, errorMessage, detail, subtitle, onSearchMore, searching, onOtherLanguage,
        onSkipVersion, magnet, onBack, composer, changed or 1, changed1,
    )
}

class AppIcon(private val magnet: Magnet, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = PlayerStatusKt.MagnetInfo(magnet, composer, changed or 1)
}

class WeakCache(
    private val label: String, private val enabled: Boolean, private val autoFocus: Boolean, private val onClick: ClickAction,
    private val changed: Int, private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        PlayerStatusKt.ActionButton(label, enabled, autoFocus, onClick, composer, changed or 1)
}

class SignalStatRestart(private val level: SignalLevel?, private val connecting: Boolean, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        PlayerStatusKt.SignalStat(level, connecting, composer, changed or 1)
}

class LightboxModalUpdater(private val onSkip: ClickAction, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        PlayerStatusKt.SkipVersionButton(onSkip, composer, changed or 1)
}

class StatItemRestart(private val changed: Int, private val kind: Int, private val label: String, private val value: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        PlayerStatusKt.StatItem(label, value, composer, changed or 1)
}

/** The waiting line's change: the new line fades in as the old one fades out. */
fun fadeThrough(): androidx.compose.animation.ContentTransform =
    androidx.compose.animation.fadeIn() togetherWith androidx.compose.animation.fadeOut()
