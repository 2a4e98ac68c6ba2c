/*
 * Gives the list rows plain names for Compose constants, factories, modifiers and composer calls,
 * and for catalog fields. Each nested object or extension hands on to one Compose call or field
 * and keeps no state. ComposerSteps chains group calls in a fixed order: a group must close before
 * the next one opens.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.norlemex.tv.catalog.CastMember
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.Season
import com.norlemex.tv.catalog.SubtitleOption
import com.norlemex.tv.catalog.TitleDetail
import com.norlemex.tv.catalog.TitleSummary

/**
 * Compose's calls under the names that ListItemContent (compiled Compose output) uses, each
 * handing on to the real one; ListItemContent imports them by these names.
 */
object ListItemOutlines {
    /**
     * Composer.Empty is what rememberedValue gives for a slot that holds nothing yet, so callers
     * compare against it before they create and store a value.
     */
    object ComposerSlots {
        @JvmField
        val EMPTY: Any? = Composer.Empty
    }

    object StateFactory {
        @JvmStatic
        fun <T> createState(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)
    }

    /**
     * Under the structural policy, a write counts as a change only when the new value is not equal
     * to the old one.
     */
    object StatePolicies {
        @JvmField
        val DEFAULT: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
    }

    object ModifierCompanion {
        @JvmField
        val INSTANCE: Modifier = Modifier
    }

    object ModifierClips {
        @JvmStatic
        fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
    }

    object CornerShapes {
        @JvmField
        val CIRCLE: Shape = CircleShape

        /**
         * The radius is in dp: rounded(8f) gives 8 dp corners on every side.
         */
        @JvmStatic
        fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
    }

    /** Packed colours (Color.value), as the palette holds them. */
    object Colors {
        /**
         * Color.value is a ULong, and toLong keeps the same 64 bits, so toULong turns the
         * palette's longs back into Colors.
         */
        @JvmField
        val TRANSPARENT: Long = Color.Transparent.value.toLong()
    }

    object Alignments {
        @JvmField
        val CENTER_HORIZONTALLY: Alignment.Horizontal = Alignment.CenterHorizontally

        @JvmField
        val TOP_START: Alignment = Alignment.TopStart

        @JvmField
        val CENTER: Alignment = Alignment.Center
    }

    /** A layout node's constructor and setters (ComposeNodeKeys, ComposeUiNode's). */
    object NodeOps {
        @JvmField
        val CONSTRUCTOR: () -> Any? = ComposeNodeKeys.Constructor

        @JvmField
        val SET_MEASURE_POLICY: Function2<*, *, *> = ComposeNodeKeys.SetMeasurePolicy

        @JvmField
        val SET_LOCALS: Function2<*, *, *> = ComposeNodeKeys.SetDensity

        @JvmField
        val SET_KEY_HASH: Function2<*, *, *> = ComposeNodeKeys.SetCompositeKeyHash

        @JvmField
        val SET_MODIFIER: Function2<*, *, *> = ComposeNodeKeys.SetModifier
    }

    /** Steps of the compiled output that close and open groups together. */
    object ComposerSteps {
        /** Closes the open group (or node), opens a replace group with [key], and gives its slot. */
        @JvmStatic
        fun restartGroup(composer: Composer, isNode: Boolean, key: Int): Any? {
            // The open group ends before the replace group with key starts. rememberedValue then
            // reads the new group's slot and gives Composer.Empty when nothing is stored there.
            composer.end(isNode)
            composer.startGroup(key)
            return composer.rememberedValue()
        }

        @JvmStatic
        fun applyKeyHash(keyHash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) =
            ComposerUtils.updateCompositeKey(keyHash, composer, value, setter)

        /** Closes three groups in order, each a node or a group. */
        @JvmStatic
        fun closeGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
            // Groups close innermost first, so first must describe the group opened last; a wrong
            // flag ends the wrong kind of group.
            composer.end(first)
            composer.end(second)
            composer.end(third)
        }
    }

    /** A clickable that tells [onFocusChanged] whether it holds the focus. */
    object FocusModifiers {
        /**
         * The modifier is built only from modifier, onClick and onFocusChanged. Because
         * onFocusChanged comes before clickable, it hears the clickable's own focus and hands on a
         * Boolean.
         */
        @JvmStatic
        fun focusClickable(
            modifier: Modifier,
            onClick: () -> Any?,
            interaction: Any?,
            indication: Any?,
            role: Any?,
            onFocusChanged: (Any?) -> Unit,
            defaults: Int,
        ): Modifier = modifier.onFocusChanged { onFocusChanged(it.isFocused) }.clickable { onClick() }
    }

    object StringUtils {
        /**
         * take returns the whole text when count exceeds its length and throws for a negative
         * count; take(3, "Perfil") gives "Per".
         */
        @JvmStatic
        fun take(count: Int, text: String): String = text.take(count)

        @JvmStatic
        fun isBlank(text: CharSequence): Boolean = text.isBlank()
    }

    /**
     * changed compares value with the one stored in the next slot and answers true when they
     * differ.
     */
    fun Composer.changedInt(value: Int): Boolean = changed(value)

    fun Composer.shouldSkip(): Boolean = skipping

    fun Composer.startGroup(key: Int) = startReplaceGroup(key)

    /** Ends a node ([isNode]) or a replace group. */
    fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    val Composer.keyHash: Int get() = compoundKeyHash

    fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

    // The catalog's fields under the names that the rows read.
    fun CastMember.name(): String = name

    fun CastMember.role(): String? = role

    fun CastMember.photoUrl(): String? = photoUrl

    fun TitleDetail.seasons(): List<Season> = seasons

    fun Season.title(): String? = name

    fun Season.number(): Int = number

    fun TitleSummary.key(): Any = id

    fun Magnet.key(): String = infoHash

    /**
     * id and key both read infoHash, so a magnet is identified by its info hash.
     */
    val Magnet.id: String get() = infoHash

    fun SubtitleOption.language(): String = language

    fun SubtitleOption.label(): String? = release

    /**
     * Closed captions come from the hearing-impaired flag, and isAuto, isSaved and id read
     * aiTranslated, cached and fileId.
     */
    fun SubtitleOption.isClosedCaptions(): Boolean = hearingImpaired

    fun SubtitleOption.isAuto(): Boolean = aiTranslated

    fun SubtitleOption.isSaved(): Boolean = cached

    fun SubtitleOption.id(): Long = fileId
}
