package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CastMember
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.Season
import com.norlemex.tv.catalog.SubtitleOption
import com.norlemex.tv.catalog.TitleDetail
import com.norlemex.tv.catalog.TitleSummary
import androidx.compose.ui.res.stringResource
import java.util.Locale

/**
 * One item-content function for lazy lists and grids, written in Kotlin with real Compose after
 * ListItemContent (the compiled form, which stays out of the build). caseIndex picks the row
 * kind: 0 cast member, 1 season, 2 source, 3 subtitle option, anything else a title summary.
 * Each case casts context and callback to a different type.
 */
class BrowseItemContent(
    @JvmField val items: List<*>,
    @JvmField val context: Any?,
    @JvmField val callback: Any?,
    @JvmField val caseIndex: Int,
) : kotlin.jvm.internal.Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Builds case 2. Note the swap: progress becomes context and the handler becomes callback,
     * which is how case 2 casts them.
     */
    constructor(items: List<*>, callback: (Magnet) -> Unit, progress: ProgressLookup) :
        this(items, progress, callback, 2)

    // The rows are composables; the compiled composable lambda takes the composer and the changed
    // flags after the scope and the index, as the lazy list calls this function.
    private val row: @Composable (Any?, Int) -> Unit = { _, index -> Row(index) }

    /**
     * p1 is the list scope, p2 the item index, p3 the composer and p4 the changed flags. Every
     * case returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        (row as Any as androidx.compose.runtime.internal.ComposableLambda)
            .invoke(p1, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun Row(index: Int) {
        when (caseIndex) {
            0 -> CastCard(items[index] as CastMember, context as Palette, callback as (String) -> Unit)
            1 -> {
                val season = items[index] as Season
                // Position of this season in the detail's season list, or -1 when absent. A -1
                // then counts as selected only if the stored index is also -1.
                val indexOf = (context as TitleDetail).seasons.indexOf(season)
                // Seasons without a name fall back to the numbered season string.
                val label = season.name ?: stringResource(R.string.browse_detail_season_n, season.number)
                val selected = callback as MutableState<Int>
                // The chip is selected when the stored index equals this season's position.
                BrowseComponents.SeasonChip(label, indexOf == selected.value) { selected.value = indexOf }
            }
            2 -> {
                val source = items[index] as Magnet
                // The resume flag is looked up in the "continue" progress set once per source
                // and reused until the source changes.
                val resumed = remember(source.infoHash) { (context as ProgressLookup).contains("continue", source.infoHash) }
                val onClick = callback as (Magnet) -> Unit
                // Fixed 230-wide box around the source row.
                Box(Modifier.width(230.dp)) {
                    CatalogRows.CatalogProviderRow(source, resumed) { onClick(source) }
                }
            }
            3 -> SubtitleRow(items[index] as SubtitleOption, context as SubtitleOption?, callback as (SubtitleOption) -> Unit)
            else -> {
                val summary = items[index] as TitleSummary
                val memory = context as FocusMemory
                // Focus is decided once per summary. A match with the pending key clears it and
                // yields true, so only the first item composed with that key takes focus.
                val requestFocus = remember(summary.id) {
                    if (memory.pendingKey == summary.id) {
                        memory.pendingKey = null
                        true
                    } else {
                        false
                    }
                }
                val onClick = callback as (TitleSummary) -> Unit
                BrowseComponents.summaryRow(summary, requestFocus) {
                    // The grid returns focus to the card it left from.
                    memory.pendingKey = summary.id
                    onClick(summary)
                }
            }
        }
    }

    /** A cast member: a round photo (or the name's first letter), the name and the role. */
    @Composable
    private fun CastCard(member: CastMember, palette: Palette, onClick: (String) -> Unit) {
        // Focus flag for this card, remembered across recompositions and starting false. It
        // chooses between the focused and transparent background.
        val focused = remember { mutableStateOf(false) }
        Column(
            Modifier
                .width(110.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(if (focused.value) palette.focusedBackground else Color.Transparent)
                .onFocusChanged { focused.value = it.isFocused }
                // Only the cast member's name goes to the handler, not the member itself.
                .clickable { onClick(member.name) }
                .padding(vertical = 6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                Modifier
                    .size(96.dp)
                    .clip(CircleShape)
                    .background(palette.avatarBackground),
            ) {
                val photo = CommonUi.imageUrl(member.photoUrl, "w185")
                if (photo != null) {
                    CommonUi.remoteImage(photo, member.name, Modifier.fillMaxSize())
                } else {
                    // No photo: show the first letter of the name instead. For example, "ada"
                    // gives "A". Locale.ROOT keeps the result the same whatever the device locale.
                    Text(
                        member.name.take(1).uppercase(Locale.ROOT),
                        Modifier.align(Alignment.Center),
                        color = palette.secondaryText,
                        fontSize = 30.sp,
                    )
                }
            }
            Text(
                member.name, Modifier.padding(top = 8.dp), color = palette.primaryText, fontSize = 12.sp,
                maxLines = 2, overflow = TextOverflow.Ellipsis,
            )
            // The role line is shown only when a role is present.
            val role = member.role
            if (role != null) {
                Text(role, color = palette.secondaryText, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }

    @Composable
    private fun SubtitleRow(option: SubtitleOption, selected: SubtitleOption?, onClick: (SubtitleOption) -> Unit) {
        // The label is the language, then the optional label and the CC, auto and saved marks,
        // joined by " · ". For example: "EN · SDH · CC".
        val label = StringBuilder().apply {
            append(option.language.uppercase())
            // Null or blank labels are left out, so no empty segment appears between separators.
            val extra = option.release?.takeIf { it.isNotBlank() }
            if (extra != null) {
                append(" · ")
                append(extra)
            }
            if (option.hearingImpaired) append(" · CC")
            if (option.aiTranslated) append(" · auto")
            if (option.cached) {
                append(" · ")
                append(stringResource(R.string.player_subs_saved))
            }
        }.toString()
        // The check mark shows only when a selected option exists and its id matches this one.
        val mark = if (selected != null && selected.fileId == option.fileId) "✓" else ""
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { onClick(option) }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(label)
            Text(mark)
        }
    }
}

/** The colours that the browse rows take from the theme. */
class Palette(
    val background: Color,
    val primaryText: Color,
    val secondaryText: Color,
    val focusedBackground: Color,
    val avatarBackground: Color,
)

/** Tells whether a source is in one of the viewer's progress sets ("continue"). */
fun interface ProgressLookup {
    fun contains(set: String, key: String): Boolean
}

/** The key of the card that takes focus when its grid comes back; taken once. */
open class FocusMemory(@JvmField var pendingKey: Any? = null)
