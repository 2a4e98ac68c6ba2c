/*
 * Supplies per-item content for lazy lists and a lazy grid, choosing one of five item layouts by
 * caseIndex: cast members, seasons, provider sources, subtitle options, and, for any other index,
 * title summaries in a grid. Each call receives the item scope, the item index, the Composer and
 * change flags, reads items[index] and emits UI through the Composer. What context and callback
 * hold depends on caseIndex, so each branch casts them to its own types, and a mismatch fails at
 * the cast. Click and focus handlers are kept in composer slots and are rebuilt only when their
 * inputs change.
 */
package unnamed

import com.norlemex.tv.R
import com.norlemex.tv.catalog.CastMember
import com.norlemex.tv.catalog.Season
import com.norlemex.tv.catalog.SubtitleOption
import com.norlemex.tv.catalog.TitleDetail
import com.norlemex.tv.catalog.TitleSummary
import java.util.Locale
import androidx.compose.foundation.lazy.LazyItemScope as LayoutScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope as GridLayoutScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.Magnet as ProviderSource
import unnamed.CallbackTask2 as ItemClickAction
import unnamed.ComposeLayoutHelper as ModifierMaterializer
import unnamed.ObjectEquality as Equality
import unnamed.PlayerPanelKt as PlayerPanel
import unnamed.Reflect as Reflection
import unnamed.StringsBridge as StringResolver
import unnamed.Updater as NodeUpdater
import unnamed.ListItemOutlines.Alignments
import unnamed.ListItemOutlines.Colors
import unnamed.ListItemOutlines.ComposerSlots
import unnamed.ListItemOutlines.ComposerSteps
import unnamed.ListItemOutlines.CornerShapes
import unnamed.ListItemOutlines.FocusModifiers
import unnamed.ListItemOutlines.ModifierClips
import unnamed.ListItemOutlines.ModifierCompanion
import unnamed.ListItemOutlines.NodeOps
import unnamed.ListItemOutlines.StateFactory
import unnamed.ListItemOutlines.StatePolicies
import unnamed.ListItemOutlines.StringUtils
import unnamed.ListItemOutlines.changedInt
import unnamed.ListItemOutlines.currentLocals
import unnamed.ListItemOutlines.end
import unnamed.ListItemOutlines.id
import unnamed.ListItemOutlines.isAuto
import unnamed.ListItemOutlines.isClosedCaptions
import unnamed.ListItemOutlines.isSaved
import unnamed.ListItemOutlines.key
import unnamed.ListItemOutlines.keyHash
import unnamed.ListItemOutlines.label
import unnamed.ListItemOutlines.language
import unnamed.ListItemOutlines.name
import unnamed.ListItemOutlines.number
import unnamed.ListItemOutlines.photoUrl
import unnamed.ListItemOutlines.role
import unnamed.ListItemOutlines.seasons
import unnamed.ListItemOutlines.shouldSkip
import unnamed.ListItemOutlines.startGroup
import unnamed.ListItemOutlines.title

/**
 * items is indexed directly by the index argument, so it must hold at least index + 1 entries of
 * the branch's item type; every branch returns Unit.
 */
class ListItemContent(
    @JvmField val items: List<*>,
    @JvmField val context: Any?,
    @JvmField val callback: Any?,
    @JvmField val caseIndex: Int,
) : kotlin.jvm.internal.Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {

    /**
     * Builds the provider-source variant: the ProgressLookup becomes context and caseIndex is
     * fixed at 2, so invoke takes the branch that reads resume status from that lookup.
     */
    constructor(items: List<*>, callback: (Any?) -> Unit, progress: ProgressLookup) :
        this(items, progress, callback, 2)

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        // Marker a composer slot holds before anything is remembered there; every remember step
        // below compares against it by identity to decide whether to create its value.
        val empty = ComposerSlots.EMPTY
        when (this.caseIndex) {
            0 -> {
                val wk = p1 as LayoutScope
                val p12 = (p2 as Number).toInt()
                val ok = p3 as Composer
                val ap = (p4 as Number).toInt()
                var ap2 = ap
                // Bits under mask 6 describe the scope argument: when the caller leaves them zero,
                // the composer is asked and sets 4 if the scope changed, 2 if not. Bits under 48
                // do the same for the index with 32 and 16.
                if ((ap and 6) == 0) {
                    ap2 = ap or (if (ok.changed(wk)) 4 else 2)
                }
                if ((ap and 48) == 0) {
                    ap2 = ap2 or (if (ok.changedInt(p12)) 32 else 16)
                }
                val i2 = ap2
                // Skips only when the masked flags equal 146 and the composer permits skipping.
                // With p4 = 0 and both arguments unchanged the flags are 2 + 16 = 18, and 18
                // masked by 147 stays 18, not 146, so the body runs; skipping also needs bit 128
                // from the caller.
                if ((i2 and 147) != 146 || !ok.shouldSkip()) {
                    val member = this.items[p12] as CastMember
                    ok.startGroup(-646206473)
                    ok.startGroup(-1960509548)
                    // Boolean state remembered per item slot and started at false; it drives the
                    // background choice below and is handed to the focus-change handler, which is
                    // what updates it.
                    var stateSlot = ok.rememberedValue()
                    if (stateSlot === empty) {
                        stateSlot = StateFactory.createState(false, StatePolicies.DEFAULT)
                        ok.updateRememberedValue(stateSlot)
                    }
                    val expanded = stateSlot as MutableState<Any?>
                    ok.end(false)
                    val modifier = ModifierCompanion.INSTANCE
                    val ku = ModifierClips.clip(
                        androidx.compose.foundation.layout.a.x(modifier, 110f),
                        CornerShapes.rounded(12f)
                    )
                    val focused = expanded.value as Boolean
                    // In this branch context must be a Palette; its focused background is used
                    // while the remembered state is true, otherwise the background is transparent.
                    val ap3 = this.context as Palette
                    val ku1 = androidx.compose.foundation.a.b(
                        if (focused) ap3.focusedBackground else Colors.TRANSPARENT,
                        ku
                    )
                    ok.startGroup(-1960500151)
                    val aa = this.callback as (Any?) -> Unit
                    // The click handler is rebuilt when either the callback or the cast member
                    // differs from what the composer last saw, so it follows whichever member is
                    // now at this index.
                    val clickChanged = ok.changed(aa) or ok.changed(member)
                    var clickSlot = ok.rememberedValue()
                    if (clickChanged || clickSlot === empty) {
                        clickSlot = ItemClickAction(0, aa, member)
                        ok.updateRememberedValue(clickSlot)
                    }
                    val wa = clickSlot as Callback
                    // The focus handler's slot is created only when it is still empty, since the
                    // handler depends on nothing but the remembered state object, which stays the
                    // same across recompositions.
                    var focusSlot = ComposerSteps.restartGroup(ok, false, -1960499358)
                    if (focusSlot === empty) {
                        focusSlot = FocusChangeAction(0, expanded)
                        ok.updateRememberedValue(focusSlot)
                    }
                    val onFocusChanged = focusSlot as (Any?) -> Unit
                    ok.end(false)
                    val ku2 = androidx.compose.foundation.layout.a.p(
                        FocusModifiers.focusClickable(ku1, wa, null, null, null, onFocusChanged, 14),
                        0f,
                        6f,
                        1
                    )
                    // Column holding the avatar box and the texts below it.
                    val s = Alignments.CENTER_HORIZONTALLY
                    val columnPolicy = ColumnPolicies.column(Arrangements.TOP, s, ok, 48)
                    val columnHash = ok.keyHash
                    val columnLocals = ok.currentLocals()
                    val ku3 = ModifierMaterializer.materialize(ok, ku2)
                    val factory = NodeOps.CONSTRUCTOR
                    // Layout-node emission: a new node is created while the composer is inserting,
                    // otherwise the existing node is reused; measure policy, locals, key hash and
                    // modifier are then applied in that order.
                    ok.startNode()
                    if (ok.inserting) {
                        ok.createNode(factory)
                    } else {
                        ok.useNode()
                    }
                    val setPolicy = NodeOps.SET_MEASURE_POLICY
                    NodeUpdater.set(ok, setPolicy, columnPolicy)
                    val setLocals = NodeOps.SET_LOCALS
                    NodeUpdater.set(ok, setLocals, columnLocals)
                    val setKeyHash = NodeOps.SET_KEY_HASH
                    // The key hash is applied only on insertion or when it differs from the value
                    // held in the slot, so unchanged recompositions skip that update.
                    if (ok.inserting || !Equality.areEqual(ok.rememberedValue(), columnHash)) {
                        ComposerSteps.applyKeyHash(columnHash, ok, columnHash, setKeyHash)
                    }
                    val setModifier = NodeOps.SET_MODIFIER
                    NodeUpdater.set(ok, setModifier, ku3)
                    // Round avatar box.
                    val ku4 = ModifierClips.clip(
                        androidx.compose.foundation.layout.a.t(modifier, 96f),
                        CornerShapes.CIRCLE
                    )
                    val ku5 = androidx.compose.foundation.a.b(ap3.avatarBackground, ku4)
                    val boxPolicy = BoxPolicies.box(Alignments.TOP_START, false)
                    val boxHash = ok.keyHash
                    val boxLocals = ok.currentLocals()
                    val ku6 = ModifierMaterializer.materialize(ok, ku5)
                    ok.startNode()
                    if (ok.inserting) {
                        ok.createNode(factory)
                    } else {
                        ok.useNode()
                    }
                    NodeUpdater.set(ok, setPolicy, boxPolicy)
                    NodeUpdater.set(ok, setLocals, boxLocals)
                    if (ok.inserting || !Equality.areEqual(ok.rememberedValue(), boxHash)) {
                        ComposerSteps.applyKeyHash(boxHash, ok, boxHash, setKeyHash)
                    }
                    NodeUpdater.set(ok, setModifier, ku6)
                    val boxScope = androidx.compose.foundation.layout.b.a
                    // With a photo URL, the remote image fills the avatar box and the member's
                    // name is passed along with it.
                    if (member.photoUrl() != null) {
                        ok.startGroup(429301963)
                        CommonUi.remoteImage(
                            member.photoUrl(),
                            member.name(),
                            androidx.compose.foundation.layout.a.c,
                            ok,
                            1573248
                        )
                        ok.end(false)
                    } else {
                        // No photo: show the first letter of the name instead.
                        ok.startGroup(429631865)
                        // take(1) keeps at most one character, so an empty name yields an empty
                        // label; a name starting with lower-case "k" shows "K", upper-cased with
                        // the root locale.
                        val initial = StringUtils.take(1, member.name()).uppercase(Locale.ROOT)
                        val initialSize = FloatStateFactory.textSize(30)
                        TextLabel.render(
                            initial, boxScope.a(Alignments.CENTER), ap3.secondaryText, initialSize,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, ok, 3072, 0, 131056
                        )
                        ok.end(false)
                    }
                    // Closes the avatar box node, so the name and role texts emitted next are
                    // placed in the column rather than inside the box.
                    ok.end(true)
                    val s1 = member.name()
                    val nameSize = FloatStateFactory.textSize(12)
                    // Name label in the palette's primary text colour at size 12, placed below the
                    // avatar box.
                    TextLabel.render(
                        s1, androidx.compose.foundation.layout.a.r(modifier, 0f, 8f, 0f, 0f, 13),
                        ap3.primaryText, nameSize, null, null, null, 0L, null, null, 0L, 2, false, 2, 0,
                        null, null, ok, 3120, 3120, 120816
                    )
                    val s2 = member.role()
                    ok.startGroup(1458880336)
                    // The role text is emitted only when the member has a role; the group around
                    // it is opened either way, so the group structure is the same for both cases.
                    if (s2 != null) {
                        val roleSize = FloatStateFactory.textSize(11)
                        TextLabel.render(
                            s2, null, ap3.secondaryText, roleSize, null, null, null, 0L, null, null, 0L, 2,
                            false, 1, 0, null, null, ok, 3072, 3120, 120818
                        )
                    }
                    ComposerSteps.closeGroups(ok, false, true, false)
                } else {
                    ok.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val wk = p1 as LayoutScope
                val p12 = (p2 as Number).toInt()
                val ok = p3 as Composer
                val ip = (p4 as Number).toInt()
                var ip2 = ip
                if ((ip and 6) == 0) {
                    ip2 = ip or (if (ok.changed(wk)) 4 else 2)
                }
                if ((ip and 48) == 0) {
                    ip2 = ip2 or (if (ok.changedInt(p12)) 32 else 16)
                }
                val i3 = ip2
                if ((i3 and 147) != 146 || !ok.shouldSkip()) {
                    val season = this.items[p12] as Season
                    ok.startGroup(-1847279650)
                    // Selection compares positions, not objects: the season's index within the
                    // title's season list is matched against the integer held in callback's state.
                    // indexOf gives -1 for a season missing from that list, which matches only a
                    // state value of -1.
                    val indexOf = (this.context as TitleDetail).seasons().indexOf(season)
                    val s3 = season.title()
                    ok.startGroup(-890870263)
                    // A season without a title is labelled with the formatted season resource; for
                    // a season numbered 3, the number 3 is passed as the format argument.
                    val s4 = s3 ?: StringResources.format(
                        R.string.browse_detail_season_n,
                        arrayOf<Any?>(season.number()),
                        ok
                    )
                    ok.end(false)
                    val ov2 = this.callback as MutableState<Any?>
                    val is2 = indexOf == (ov2.value as Number).toInt()
                    ok.startGroup(-890864266)
                    val indexChanged = ok.changedInt(indexOf)
                    var selectSlot = ok.rememberedValue()
                    // The select handler is rebuilt when this season's index changes and receives
                    // that index together with the shared selection state.
                    if (indexChanged || selectSlot === empty) {
                        selectSlot = SeasonSelectAction(indexOf, ov2)
                        ok.updateRememberedValue(selectSlot)
                    }
                    val wa = selectSlot as Callback
                    ok.end(false)
                    // The chip shows the title or the fallback label and is marked selected when
                    // the indexes match.
                    BrowseComponents.SeasonChip(s4, is2, null, wa, ok, 0, 4)
                    ok.end(false)
                } else {
                    ok.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val wk = p1 as LayoutScope
                val p12 = (p2 as Number).toInt()
                val ok = p3 as Composer
                val ip = (p4 as Number).toInt()
                var ip2 = ip
                if ((ip and 6) == 0) {
                    ip2 = ip or (if (ok.changed(wk)) 4 else 2)
                }
                if ((ip and 48) == 0) {
                    ip2 = ip2 or (if (ok.changedInt(p12)) 32 else 16)
                }
                val i4 = ip2
                if ((i4 and 147) != 146 || !ok.shouldSkip()) {
                    val zm = this.items[p12] as ProviderSource
                    ok.startGroup(-653214724)
                    // Box of fixed width 230 around the provider row, emitted with the same node
                    // steps as the other branches.
                    val ku = androidx.compose.foundation.layout.a.x(ModifierCompanion.INSTANCE, 230f)
                    val boxPolicy = BoxPolicies.box(Alignments.TOP_START, false)
                    val boxHash = ok.keyHash
                    val boxLocals = ok.currentLocals()
                    val ku1 = ModifierMaterializer.materialize(ok, ku)
                    val factory = NodeOps.CONSTRUCTOR
                    ok.startNode()
                    if (ok.inserting) {
                        ok.createNode(factory)
                    } else {
                        ok.useNode()
                    }
                    NodeUpdater.set(ok, NodeOps.SET_MEASURE_POLICY, boxPolicy)
                    NodeUpdater.set(ok, NodeOps.SET_LOCALS, boxLocals)
                    val setKeyHash = NodeOps.SET_KEY_HASH
                    if (ok.inserting || !Equality.areEqual(ok.rememberedValue(), boxHash)) {
                        ComposerSteps.applyKeyHash(boxHash, ok, boxHash, setKeyHash)
                    }
                    NodeUpdater.set(ok, NodeOps.SET_MODIFIER, ku1)
                    val s5 = zm.key()
                    ok.startGroup(-669143864)
                    val keyChanged = ok.changed(s5)
                    var resumeSlot = ok.rememberedValue()
                    // The resume flag comes from the ProgressLookup under "continue" with the
                    // source's id. It is kept in the slot and read again only when the source's
                    // key changes.
                    if (keyChanged || resumeSlot === empty) {
                        val sourceId = zm.id
                        resumeSlot = (this.context as ProgressLookup).contains("continue", sourceId)
                        ok.updateRememberedValue(resumeSlot)
                    }
                    val p = resumeSlot as Boolean
                    ok.end(false)
                    ok.startGroup(-669141093)
                    val zx3 = this.callback as (Any?) -> Unit
                    val clickChanged = ok.changed(zx3) or ok.changed(zm)
                    var clickSlot = ok.rememberedValue()
                    if (clickChanged || clickSlot === empty) {
                        // The first argument differs per branch: 0 for cast members, 1 here and 4
                        // for subtitle options; each time it is paired with the branch's callback
                        // and item.
                        clickSlot = ItemClickAction(1, zx3, zm)
                        ok.updateRememberedValue(clickSlot)
                    }
                    val wa = clickSlot as Callback
                    ok.end(false)
                    CatalogRows.CatalogProviderRow(zm, p, wa, ok, 0)
                    // Closes the box node opened above, then the item's group.
                    ok.end(true)
                    ok.end(false)
                } else {
                    ok.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val wk = p1 as LayoutScope
                val p12 = (p2 as Number).toInt()
                val ok = p3 as Composer
                var ip = (p4 as Number).toInt()
                if ((ip and 6) == 0) {
                    ip = ip or (if (ok.changed(wk)) 4 else 2)
                }
                if ((ip and 48) == 0) {
                    ip = ip or (if (ok.changedInt(p12)) 32 else 16)
                }
                if ((ip and 147) != 146 || !ok.shouldSkip()) {
                    val option = this.items[p12] as SubtitleOption
                    ok.startGroup(908155384)
                    // The label is the upper-cased language followed by optional parts joined by "
                    // · ". For example, language "en", label "Forced", closed captions and auto
                    // give "EN · Forced · CC · auto".
                    val sb = StringBuilder().apply {
                        append(option.language().uppercase())
                        val s = option.label()
                        // A null or blank label counts as absent, so no separator is added for it.
                        val s2 = if (s == null) null else if (StringUtils.isBlank(s)) null else s
                        if (s2 != null) {
                            append(" · ")
                            append(s2)
                        }
                        if (option.isClosedCaptions()) {
                            append(" · CC")
                        }
                        if (option.isAuto()) {
                            append(" · auto")
                        }
                        // Saved options get the resolved saved-subtitles string after a separator;
                        // it is formatted with an empty argument array.
                        if (option.isSaved()) {
                            append(" · ")
                            val args = arrayOf<Any?>()
                            // The string formatter is looked up once by reflection and cached.
                            var resolver = StringResolver.resolver
                            if (resolver == null) {
                                resolver = Reflection.loadSingleton(
                                    "com.norlemex.tv.i18n.JvmStrings",
                                    "INSTANCE",
                                    null,
                                    "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                                    2
                                ) as (Int, Array<out Any?>) -> String
                                StringResolver.resolver = resolver
                            }
                            append(resolver.invoke(R.string.player_subs_saved, args))
                        }
                    }
                    val str2 = sb.toString()
                    val selected = this.context as SubtitleOption?
                    val msg = if (selected != null && selected.id() == option.id()) "✓" else ""
                    ok.startGroup(167847999)
                    val zm2 = this.callback as (Any?) -> Unit
                    val clickChanged = ok.changed(zm2) or ok.changed(option)
                    var clickSlot = ok.rememberedValue()
                    if (clickChanged || clickSlot === empty) {
                        clickSlot = ItemClickAction(4, zm2, option)
                        ok.updateRememberedValue(clickSlot)
                    }
                    val callback18 = clickSlot as Callback
                    ok.end(false)
                    // Renders the row with the built label as its value and the mark beside it;
                    // the remembered click action handles presses.
                    PlayerPanel.ValueStepper(str2, msg, null, null, null, null, callback18, ok, 0, 60)
                    ok.end(false)
                } else {
                    ok.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Grid branch: any caseIndex other than 0 to 3 lands here and expects a grid item
                // scope, TitleSummary items and a FocusMemory as context.
                val wk = p1 as GridLayoutScope
                val p12 = (p2 as Number).toInt()
                val ok = p3 as Composer
                val mp = (p4 as Number).toInt()
                var mp2 = mp
                if ((mp and 6) == 0) {
                    mp2 = mp or (if (ok.changed(wk)) 4 else 2)
                }
                if ((mp and 48) == 0) {
                    mp2 = mp2 or (if (ok.changedInt(p12)) 32 else 16)
                }
                val i5 = mp2
                if ((i5 and 147) != 146 || !ok.shouldSkip()) {
                    val summary = this.items[p12] as TitleSummary
                    ok.startGroup(1155302454)
                    val ix2 = summary.key()
                    ok.startGroup(37270101)
                    val keyChanged = ok.changed(ix2)
                    var focusSlot = ok.rememberedValue()
                    val oq2 = this.context as FocusMemory
                    // Runs on the first composition of a key or when the key changes. If
                    // FocusMemory's pending key equals this item's key, it is cleared and this
                    // item asks for focus, so each pending request is taken by one item only.
                    // Example: pending "t42" and key "t42" give true and leave pending null, so
                    // later items get false.
                    if (keyChanged || focusSlot === empty) {
                        val current = summary.key()
                        // A pending focus request for this item is consumed once.
                        val z = if (Equality.areEqual(oq2.pendingKey, current)) {
                            oq2.pendingKey = null
                            true
                        } else {
                            false
                        }
                        focusSlot = z
                        ok.updateRememberedValue(focusSlot)
                    }
                    val requestFocus = focusSlot as Boolean
                    ok.end(false)
                    ok.startGroup(37272917)
                    // The click action depends on the focus memory, the summary and the callback,
                    // and is rebuilt when any of them changes.
                    val itemChanged = ok.changed(oq2) or ok.changed(summary)
                    val callback17 = this.callback as (Any?) -> Unit
                    val anyChanged = itemChanged or ok.changed(callback17)
                    var clickSlot = ok.rememberedValue()
                    if (anyChanged || clickSlot === empty) {
                        clickSlot = SummaryClickAction(oq2, summary, callback17, 1)
                        ok.updateRememberedValue(clickSlot)
                    }
                    val callback19 = clickSlot as Callback
                    ok.end(false)
                    BrowseComponents.summaryRow(summary, requestFocus, callback19, ok, 0, 0)
                    ok.end(false)
                } else {
                    ok.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
