package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.norlemex.tv.R
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * The player's controls (PlayerControls with its ScrubBar, PlaybackButton and PlayerControlButton)
 * and formatTime: the app's members of ComposeUiUtils, moved here unchanged so that they build
 * without that file's copies of library internals. Holds only companion members.
 */
abstract class PlayerControlsUi {
    companion object {
        @JvmStatic
        fun PlayerControls(
            title: String,
            positionMs: Long,
            durationMs: Long,
            bufferedMs: Long,
            isPlaying: Boolean,
            hasNext: Boolean,
            focusSlot: ControlSlot,
            onSlotFocused: (Any?) -> Unit,
            onSkip: (Any?) -> Unit,
            onSeekTo: (Any?) -> Unit,
            onPlayPause: () -> Unit,
            onStop: () -> Unit,
            onSubtitles: () -> Unit,
            onAudio: () -> Unit,
            onNext: () -> Unit,
            onMore: () -> Unit,
            hasVersions: Boolean,
            onVersions: () -> Unit,
            onScrubPreview: (Any?) -> Unit,
            composer: ComposeContext,
            changed: Int,
            changed1: Int,
        ) {
            // Group keys identify this call's slots. Changing a key, or sharing one between
            // groups, makes the runtime treat everything remembered under it as new.
            composer.startRestartGroup(30021913)
            // Each parameter k owns bits 3k+1..3k+3 of changed. Within that slot, 1 means
            // unchanged, 2 means changed and 0 means the caller did not know. Only the 0 case pays
            // for a comparison. For title (k=0) the outcome is 2 or 4; for positionMs (k=1) it is
            // 16 or 32.
            var dirty = if ((changed and 6) == 0) changed or (if (composer.changedObject(title)) 4 else 2) else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedLong(positionMs)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedLong(durationMs)) 256 else 128)
            if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedLong(bufferedMs)) 2048 else 1024)
            if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changedBoolean(isPlaying)) 16384 else 8192)
            if ((changed and 0x30000) == 0) dirty = dirty or (if (composer.changedBoolean(hasNext)) 131072 else 65536)
            if ((changed and 0x180000) == 0) dirty = dirty or (if (composer.changedObject(focusSlot)) 1048576 else 524288)
            if ((changed and 0xc00000) == 0) dirty = dirty or (if (composer.changedInstance(onSlotFocused)) 8388608 else 4194304)
            if ((changed and 0x6000000) == 0) dirty = dirty or (if (composer.changedInstance(onSkip)) 67108864 else 33554432)
            if ((changed and 0x30000000) == 0) dirty = dirty or (if (composer.changedInstance(onSeekTo)) 536870912 else 268435456)
            // One Int holds ten parameter slots, so numbering starts again at k=0 in changed1 and
            // dirty1. onPlayPause is k=0 there and onScrubPreview is k=8.
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.changedInstance(onPlayPause)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onStop)) 32 else 16)
            if ((changed1 and 0x180) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onSubtitles)) 256 else 128)
            if ((changed1 and 0xc00) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onAudio)) 2048 else 1024)
            if ((changed1 and 0x6000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onNext)) 16384 else 8192)
            if ((changed1 and 0x30000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onMore)) 131072 else 65536)
            if ((changed1 and 0x180000) == 0) dirty1 = dirty1 or (if (composer.changedBoolean(hasVersions)) 1048576 else 524288)
            if ((changed1 and 0xc00000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onVersions)) 8388608 else 4194304)
            if ((changed1 and 0x6000000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onScrubPreview)) 67108864 else 33554432)
            // Skips only when bit 0 is clear and every slot has its low bit set, meaning unchanged
            // or known constant. 0x12492493 tests those bits for ten slots and 0x2492493 for nine.
            // One changed parameter recomposes the whole body.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x2492493) == 38347922 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val empty = ComposerConstants.EMPTY
                val palette = composer.consume(ThemeLocals.palette) as Palette
                composer.startReplaceGroup(-556942053)
                var remembered = composer.rememberedValue()
                // The handle map is built once and never rebuilt, so every ControlSlot keeps the
                // same FocusRequester across recompositions. Lookups below rely on that to move focus
                // between buttons. Capacity is at least 16.
                if (remembered === empty) {
                    val entries = ControlSlot.ENTRIES
                    val capacity = MapUtils.mapCapacity(Iterables.sizeOrDefault(entries, 10))
                    val handles = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
                    val iterator = EntryIterator(0, entries)
                    while (iterator.hasNext()) {
                        val slot = iterator.next()
                        handles[slot] = FocusRequester()
                    }
                    composer.updateRememberedValue(handles)
                    remembered = handles
                }
                val focusHandles = remembered as Map<*, *>
                composer.endGroup(false)
                val unitKey = UnitMarker.INSTANCE
                composer.startReplaceGroup(-556938740)
                // The initial-focus block is rebuilt when hasNext (k=5), focusSlot (k=6) or
                // hasVersions (changed1 k=6) changes, or when the handle map instance differs.
                val effectChanged = ((dirty and 0x70000) == 131072) or ((dirty and 0x380000) == 1048576) or
                    ((dirty1 and 0x380000) == 1048576) or composer.changedInstance(focusHandles)
                var effect = composer.rememberedValue()
                if (effectChanged || effect === empty) {
                    val initialFocus = InitialFocusEffect(focusSlot, hasNext, hasVersions, focusHandles, null)
                    composer.updateRememberedValue(initialFocus)
                    effect = initialFocus
                }
                val effectBlock = effect as suspend (CoroutineScope) -> Unit
                composer.endGroup(false)
                Effects.launchedEffect(composer, effectBlock, unitKey)
                val root = ModifierRoot.INSTANCE
                val fullWidth = androidx.compose.foundation.layout.a.h(root, 1.0f)
                // Stops at 0, 0.35 and 1. The start (0,0) and end (0, +∞) run the gradient top to
                // bottom over the full drawn height.
                val stops = arrayOf(
                    Pair(0.0f, ColorValue(NodeOps.colorFromInt(1313546))),
                    Pair(0.35f, ColorValue(NodeOps.colorFromLong(3004435210L))),
                    Pair(1.0f, ColorValue(NodeOps.colorFromLong(4111731466L))),
                )
                val gradientStart = PackedMath.packFloats(0.0f, 0.0f)
                val gradientEnd = PackedMath.packFloats(0.0f, Float.POSITIVE_INFINITY)
                // colors and offsets are parallel lists, and entry i of each comes from stops[i].
                val colors = ArrayList<Any?>(stops.size)
                for (stop in stops) {
                    colors.add(ColorValue(stop.second.value))
                }
                val offsets = ArrayList<Any?>(stops.size)
                for (stop in stops) {
                    offsets.add(stop.first)
                }
                val containerModifier = androidx.compose.foundation.layout.a.r(
                    androidx.compose.foundation.layout.a.p(
                        androidx.compose.foundation.a.a(fullWidth, GradientBrush(colors, offsets, gradientStart, gradientEnd, 0)),
                        56f, 0.0f, 2,
                    ),
                    0.0f, 72f, 0.0f, 30f, 5,
                )
                val columnPolicy = Columns.columnPolicy(Arrangements.spacedBy(16f), Alignments.startHorizontal, composer, 6)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnModifier = ModifierMaterializer.materialize(composer, containerModifier)
                val nodeFactory = UiNodeHooks.nodeFactory
                // Every node below is emitted in the same order: open it, create it on first
                // insert or reuse it otherwise, then set measure policy, locals, compound key hash
                // and modifier. The hash is written only when inserting or when it differs from
                // the stored value.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setPolicy = UiNodeHooks.setMeasurePolicy
                NodeUpdater.set(composer, setPolicy, columnPolicy)
                val setLocals = UiNodeHooks.setLocalMap
                NodeUpdater.set(composer, setLocals, columnLocals)
                val setHash = UiNodeHooks.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposeHelpers.updateCompositeKeyHash(columnHash, composer, columnHash, setHash)
                }
                val setModifier = UiNodeHooks.setModifier
                NodeUpdater.set(composer, setModifier, columnModifier)
                Label.text(
                    title, null, palette.onSurface, UiShortcuts.sp(22), null, FontWeights.bold, null, 0L, null, null,
                    0L, 2, false, 1, 0, null, null, composer, (dirty and 0xe) or 0x30c00, 3120, 120786,
                )
                composer.startReplaceGroup(-812586245)
                // onSlotFocused is k=7 of dirty, and 8388608 is "changed" in that slot. Only then
                // are the per-slot focus callbacks below rebuilt. Otherwise each keeps its
                // remembered instance.
                val focusDirty = dirty and 0x1c00000
                var scrubFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || scrubFocus === empty) {
                    scrubFocus = SlotCallback(12, onSlotFocused)
                    composer.updateRememberedValue(scrubFocus)
                }
                val onScrubFocused = scrubFocus as () -> Unit
                composer.endGroup(false)
                // The shifts move this function's slots onto ScrubBar's slot positions.
                // positionMs, durationMs and bufferedMs (k=1..3) shift right 3 to k=0..2. onSeekTo
                // (k=9) shifts right 18 to k=3, and onScrubPreview (changed1 k=8) shifts right 9
                // to k=5. onFocused and modifier are built here, so their slots stay 0 and
                // ScrubBar compares them itself.
                ScrubBar(
                    positionMs, durationMs, bufferedMs, onSeekTo, onScrubFocused, onScrubPreview,
                    androidx.compose.ui.focus.a.b(root, MapUtils.valueFor(ControlSlot.SEEK, focusHandles) as FocusRequester),
                    composer, (dirty shr 3 and 0x3fe) or (dirty shr 18 and 0x1c00) or (dirty1 shr 9 and 0x70000),
                )
                val rowModifier = androidx.compose.foundation.layout.a.h(root, 1.0f)
                val centerVertical = Alignments.centerVertical
                val rowPolicy = Rows.rowPolicy(Arrangements.start, centerVertical, composer, 48)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setPolicy, rowPolicy)
                NodeUpdater.set(composer, setLocals, rowLocals)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    ComposeHelpers.updateCompositeKeyHash(rowHash, composer, rowHash, setHash)
                }
                NodeUpdater.set(composer, setModifier, rowMaterialized)
                val buttonsPolicy = Rows.rowPolicy(Arrangements.spacedBy(14f), centerVertical, composer, 54)
                val buttonsHash = composer.compoundKeyHash
                val buttonsLocals = composer.currentLocalMap()
                val buttonsModifier = ModifierMaterializer.materialize(composer, root)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setPolicy, buttonsPolicy)
                NodeUpdater.set(composer, setLocals, buttonsLocals)
                if (composer.inserting || composer.rememberedValue() != buttonsHash) {
                    ComposeHelpers.updateCompositeKeyHash(buttonsHash, composer, buttonsHash, setHash)
                }
                NodeUpdater.set(composer, setModifier, buttonsModifier)
                val stopHandle = MapUtils.valueFor(ControlSlot.STOP, focusHandles) as FocusRequester
                val smallSize = 48f
                composer.startReplaceGroup(-1803096611)
                var stopFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || stopFocus === empty) {
                    stopFocus = SlotCallback(13, onSlotFocused)
                    composer.updateRememberedValue(stopFocus)
                }
                val onStopFocused = stopFocus as () -> Unit
                composer.endGroup(false)
                // dirty1 shl 12 lifts onStop (k=1) into PlaybackButton's onClick slot (k=5). 0x186
                // marks icon and size as constants. defaults 0x10 lets emphasized fall back to
                // false.
                PlaybackButton(PlayerIcon.STOP, stopHandle, smallSize, onStopFocused, false, onStop, composer, (dirty1 shl 12 and 0x70000) or 0x186, 16)
                val gap = 10f
                Boxes.spacer(androidx.compose.foundation.layout.a.x(root, gap), composer, 6)
                val backHandle = MapUtils.valueFor(ControlSlot.BACK10, focusHandles) as FocusRequester
                composer.startReplaceGroup(-1803089441)
                var backFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || backFocus === empty) {
                    backFocus = SlotCallback(14, onSlotFocused)
                    composer.updateRememberedValue(backFocus)
                }
                val onBackFocused = backFocus as () -> Unit
                composer.endGroup(false)
                composer.startReplaceGroup(-1803087186)
                // onSkip is k=8 of dirty, and 67108864 marks it changed. That value rebuilds both
                // skip click wrappers.
                val skipDirty = dirty and 0xe000000
                var backClick = composer.rememberedValue()
                if (skipDirty == 67108864 || backClick === empty) {
                    backClick = SlotCallback(15, onSkip)
                    composer.updateRememberedValue(backClick)
                }
                val onBackClick = backClick as () -> Unit
                composer.endGroup(false)
                // 390 is 0x186. The click slot stays 0 because onBackClick is a remembered
                // wrapper, so PlaybackButton compares it itself.
                PlaybackButton(PlayerIcon.BACK10, backHandle, smallSize, onBackFocused, false, onBackClick, composer, 390, 16)
                val playIcon = if (isPlaying) PlayerIcon.PAUSE else PlayerIcon.PLAY
                val playHandle = MapUtils.valueFor(ControlSlot.PLAY, focusHandles) as FocusRequester
                val largeSize = 60f
                composer.startReplaceGroup(-1803079687)
                var playFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || playFocus === empty) {
                    playFocus = SlotCallback(16, onSlotFocused)
                    composer.updateRememberedValue(playFocus)
                }
                val onPlayFocused = playFocus as () -> Unit
                composer.endGroup(false)
                // onPlayPause (k=0) shifts left 15 into the onClick slot. The icon slot stays 0
                // because the icon switches with isPlaying. 0x6180 marks size and emphasized as
                // constants.
                PlaybackButton(playIcon, playHandle, largeSize, onPlayFocused, true, onPlayPause, composer, (dirty1 shl 15 and 0x70000) or 0x6180, 0)
                val forwardHandle = MapUtils.valueFor(ControlSlot.FWD10, focusHandles) as FocusRequester
                composer.startReplaceGroup(-1803072546)
                var forwardFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || forwardFocus === empty) {
                    forwardFocus = SlotCallback(5, onSlotFocused)
                    composer.updateRememberedValue(forwardFocus)
                }
                val onForwardFocused = forwardFocus as () -> Unit
                composer.endGroup(false)
                composer.startReplaceGroup(-1803070323)
                var forwardClick = composer.rememberedValue()
                if (skipDirty == 67108864 || forwardClick === empty) {
                    forwardClick = SlotCallback(6, onSkip)
                    composer.updateRememberedValue(forwardClick)
                }
                val onForwardClick = forwardClick as () -> Unit
                composer.endGroup(false)
                PlaybackButton(PlayerIcon.FWD10, forwardHandle, smallSize, onForwardFocused, false, onForwardClick, composer, 390, 16)
                // Closes the button row. The trailing row is its sibling inside the outer row.
                composer.endGroup(true)
                val trailingModifier = LayoutHelpers.rowModifier(root)
                val endAlignment = Alignments.endHorizontal
                // Trailing controls are packed toward the end with a 10 gap between them.
                val trailingPolicy = Rows.rowPolicy(SpacedArrangement(gap, AlignOffset(3, endAlignment)), centerVertical, composer, 54)
                val trailingHash = composer.compoundKeyHash
                val trailingLocals = composer.currentLocalMap()
                val trailingMaterialized = ModifierMaterializer.materialize(composer, trailingModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setPolicy, trailingPolicy)
                NodeUpdater.set(composer, setLocals, trailingLocals)
                if (composer.inserting || composer.rememberedValue() != trailingHash) {
                    ComposeHelpers.updateCompositeKeyHash(trailingHash, composer, trailingHash, setHash)
                }
                NodeUpdater.set(composer, setModifier, trailingMaterialized)
                composer.startReplaceGroup(-1803059304)
                // The optional button sits in its own replace group, so showing or hiding it does
                // not shift the slots of the buttons after it.
                if (hasNext) {
                    val nextLabel = ResourceLookup.stringResource(R.string.player_next, composer)
                    val nextHandle = MapUtils.valueFor(ControlSlot.NEXT, focusHandles) as FocusRequester
                    composer.startReplaceGroup(-1803055579)
                    var nextFocus = composer.rememberedValue()
                    if (focusDirty == 8388608 || nextFocus === empty) {
                        nextFocus = SlotCallback(7, onSlotFocused)
                        composer.updateRememberedValue(nextFocus)
                    }
                    val onNextFocused = nextFocus as () -> Unit
                    composer.endGroup(false)
                    // shl 3 moves onNext (k=4) into PlayerControlButton's onClick slot (k=5).
                    // 0x6000 marks the icon slot constant, and defaults 8 marks selected as
                    // defaulted while icon stays as passed.
                    PlayerControlButton(nextLabel, nextHandle, onNextFocused, false, PlayerIcon.NEXT, onNext, composer, (dirty1 shl 3 and 0x70000) or 0x6000, 8)
                }
                composer.endGroup(false)
                val subtitlesLabel = ResourceLookup.stringResource(R.string.player_subtitles, composer)
                val subtitlesHandle = MapUtils.valueFor(ControlSlot.SUBTITLES, focusHandles) as FocusRequester
                composer.startReplaceGroup(-1803047678)
                var subtitlesFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || subtitlesFocus === empty) {
                    subtitlesFocus = SlotCallback(4, onSlotFocused)
                    composer.updateRememberedValue(subtitlesFocus)
                }
                val onSubtitlesFocused = subtitlesFocus as () -> Unit
                composer.endGroup(false)
                // shl 9 moves onSubtitles (k=2) into the onClick slot. defaults 24 also sets 0x10,
                // so PlayerControlButton drops the icon and draws the label only.
                PlayerControlButton(subtitlesLabel, subtitlesHandle, onSubtitlesFocused, false, null, onSubtitles, composer, dirty1 shl 9 and 0x70000, 24)
                val audioLabel = ResourceLookup.stringResource(R.string.player_audio, composer)
                val audioHandle = MapUtils.valueFor(ControlSlot.AUDIO, focusHandles) as FocusRequester
                composer.startReplaceGroup(-1803041186)
                var audioFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || audioFocus === empty) {
                    audioFocus = SlotCallback(9, onSlotFocused)
                    composer.updateRememberedValue(audioFocus)
                }
                val onAudioFocused = audioFocus as () -> Unit
                composer.endGroup(false)
                // shl 6 moves onAudio (k=3) into the onClick slot. The defaults are the same as
                // for subtitles.
                PlayerControlButton(audioLabel, audioHandle, onAudioFocused, false, null, onAudio, composer, dirty1 shl 6 and 0x70000, 24)
                composer.startReplaceGroup(-1803037609)
                // Same reason as the Next button: the optional version button keeps its own group.
                if (hasVersions) {
                    val versionLabel = ResourceLookup.stringResource(R.string.player_version, composer)
                    val versionHandle = MapUtils.valueFor(ControlSlot.SOURCE, focusHandles) as FocusRequester
                    composer.startReplaceGroup(-1803033433)
                    var versionFocus = composer.rememberedValue()
                    if (focusDirty == 8388608 || versionFocus === empty) {
                        versionFocus = SlotCallback(10, onSlotFocused)
                        composer.updateRememberedValue(versionFocus)
                    }
                    val onVersionFocused = versionFocus as () -> Unit
                    composer.endGroup(false)
                    // shr 6 moves onVersions (k=7, bits 22-24) down into the onClick slot (bits
                    // 16-18).
                    PlayerControlButton(versionLabel, versionHandle, onVersionFocused, false, null, onVersions, composer, dirty1 shr 6 and 0x70000, 24)
                }
                composer.endGroup(false)
                val moreLabel = ResourceLookup.stringResource(R.string.player_more, composer)
                val moreHandle = MapUtils.valueFor(ControlSlot.MORE, focusHandles) as FocusRequester
                composer.startReplaceGroup(-1803026339)
                var moreFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || moreFocus === empty) {
                    moreFocus = SlotCallback(11, onSlotFocused)
                    composer.updateRememberedValue(moreFocus)
                }
                val onMoreFocused = moreFocus as () -> Unit
                composer.endGroup(false)
                // onMore is already k=5 in dirty1, so its slot lines up with onClick without a
                // shift.
                PlayerControlButton(moreLabel, moreHandle, onMoreFocused, false, null, onMore, composer, dirty1 and 0x70000, 24)
                // Closes, in order, the trailing row, the outer row and the column.
                ComposeHelpers.endNodes(composer, true, true, true)
            }
            // When the scope is invalidated, the restart block calls this function again with the
            // same arguments and the original change masks.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = PlayerControlsRestart(
                    title, positionMs, durationMs, bufferedMs, isPlaying, hasNext, focusSlot, onSlotFocused, onSkip,
                    onSeekTo, onPlayPause, onStop, onSubtitles, onAudio, onNext, onMore, hasVersions, onVersions,
                    onScrubPreview, changed, changed1,
                )
            }
        }

        @JvmStatic
        fun PlayerControlButton(
            label: String,
            focusHandle: FocusRequester,
            onFocused: () -> Unit,
            selected: Boolean,
            icon: PlayerIcon?,
            onClick: () -> Unit,
            composer: ComposeContext,
            changed: Int,
            defaults: Int,
        ) {
            var isSelected = selected
            composer.startRestartGroup(748134309)
            var dirty = if ((changed and 6) == 0) (if (composer.changedObject(label)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedObject(focusHandle)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedInstance(onFocused)) 256 else 128)
            // selected's slot (k=3) is always marked constant, so it never triggers recomposition.
            var withDefaults = dirty or 0xc00
            // With defaults bit 0x10, icon's slot is marked constant and the passed icon is
            // replaced by null before drawing.
            val iconDefault = defaults and 0x10
            var currentIcon: PlayerIcon?
            if (iconDefault != 0) {
                withDefaults = dirty or 0x6c00
                currentIcon = icon
            } else if ((changed and 0x6000) == 0) {
                currentIcon = icon
                withDefaults = withDefaults or (if (composer.changedObject(icon)) 16384 else 8192)
            } else {
                currentIcon = icon
            }
            val finalDirty = if ((0x30000 and changed) == 0) {
                withDefaults or (if (composer.changedInstance(onClick)) 131072 else 65536)
            } else {
                withDefaults
            }
            // 0x12493 covers bit 0 and six slots. Skipping needs all six unchanged or constant.
            if ((0x12493 and finalDirty) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                currentIcon = if (iconDefault != 0) null else currentIcon
                val palette = composer.consume(ThemeLocals.palette) as Palette
                composer.startReplaceGroup(1092783499)
                var remembered = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (remembered === empty) {
                    // The focus flag lives in remembered state, so it survives recomposition and
                    // drives both colours and font weight.
                    remembered = States.mutableStateOf(false, Policies.STRUCTURAL)
                    composer.updateRememberedValue(remembered)
                }
                val isFocused = remembered as MutableState<Any?>
                composer.endGroup(false)
                val contentColor = if (isFocused.value as Boolean) palette.onAccent else palette.onSurface
                val clipped = NodeUtils.clip(ModifierRoot.INSTANCE, Shapes.rounded(22f))
                val background = androidx.compose.ui.focus.a.b(
                    androidx.compose.foundation.a.b(
                        if (isFocused.value as Boolean) palette.accent else ColorValue.withAlpha(palette.surface, 0.85f),
                        clipped,
                    ),
                    focusHandle,
                )
                composer.startReplaceGroup(1092794521)
                var focusCallback = composer.rememberedValue()
                // Slot k=2 equal to 256 means onFocused changed. Only then is the callback
                // rebuilt, still around the same focus state.
                if ((finalDirty and 0x380) == 256 || focusCallback === empty) {
                    focusCallback = FocusTrackingCallback(onFocused, isFocused, 0)
                    composer.updateRememberedValue(focusCallback)
                }
                val onFocusChanged = focusCallback as (Any?) -> Unit
                composer.endGroup(false)
                val buttonModifier = androidx.compose.foundation.layout.a.o(
                    ThemeLocals.tvClickable(background, onClick, null, null, null, onFocusChanged, 14), 18f, 11f,
                )
                val rowPolicy = Rows.rowPolicy(Arrangements.spacedBy(8f), Alignments.centerVertical, composer, 54)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val rowMaterialized = ModifierMaterializer.materialize(composer, buttonModifier)
                val nodeFactory = UiNodeHooks.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, UiNodeHooks.setMeasurePolicy, rowPolicy)
                NodeUpdater.set(composer, UiNodeHooks.setLocalMap, rowLocals)
                val setHash = UiNodeHooks.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    ComposeHelpers.updateCompositeKeyHash(rowHash, composer, rowHash, setHash)
                }
                NodeUpdater.set(composer, UiNodeHooks.setModifier, rowMaterialized)
                composer.startReplaceGroup(1374865)
                val focusState: State<Any?>
                if (currentIcon == null) {
                    focusState = isFocused
                } else {
                    focusState = isFocused
                    MiscFunctions.playerIcon(currentIcon, contentColor, 18f, null, composer, 384)
                }
                composer.endGroup(false)
                composer.startReplaceGroup(1376694)
                // With an empty label only the icon, if any, is emitted.
                if (label.length > 0) {
                    Label.text(
                        label, null, contentColor, UiShortcuts.sp(15), null,
                        if (focusState.value as Boolean) FontWeights.bold else FontWeights.medium, null, 0L, null, null,
                        0L, 0, false, 1, 0, null, null, composer, (finalDirty and 0xe) or 0xc00, 3072, 122834,
                    )
                    isSelected = false
                } else {
                    isSelected = false
                }
                composer.endGroup(false)
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Restarts with currentIcon, which is already null when icon was defaulted.
                scope.block = ControlButtonRestart(label, focusHandle, onFocused, isSelected, currentIcon, onClick, changed, defaults)
            }
        }

        @JvmStatic
        fun PlaybackButton(
            icon: PlayerIcon,
            focusHandle: FocusRequester,
            size: Float,
            onFocused: () -> Unit,
            emphasized: Boolean,
            onClick: () -> Unit,
            composer: ComposeContext,
            changed: Int,
            defaults: Int,
        ) {
            var isEmphasized = emphasized
            composer.startRestartGroup(-1952782709)
            var dirty = if ((changed and 6) == 0) (if (composer.changedObject(icon)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedObject(focusHandle)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedFloat(size)) 256 else 128)
            if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedInstance(onFocused)) 2048 else 1024)
            val emphasizedDefault = defaults and 0x10
            // With defaults bit 0x10, emphasized's slot is marked constant, and the value is
            // forced to false below.
            if (emphasizedDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(emphasized)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) dirty = dirty or (if (composer.changedInstance(onClick)) 131072 else 65536)
            // 0x12493 covers bit 0 and six slots.
            if ((0x12493 and dirty) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                if (emphasizedDefault != 0) {
                    isEmphasized = false
                }
                val palette = composer.consume(ThemeLocals.palette) as Palette
                composer.startReplaceGroup(554629340)
                var remembered = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (remembered === empty) {
                    remembered = States.mutableStateOf(false, Policies.STRUCTURAL)
                    composer.updateRememberedValue(remembered)
                }
                val isFocused = remembered as MutableState<Any?>
                composer.endGroup(false)
                val clipped = NodeUtils.clip(androidx.compose.foundation.layout.a.t(ModifierRoot.INSTANCE, size), Shapes.circle)
                val background = androidx.compose.ui.focus.a.b(
                    androidx.compose.foundation.a.b(
                        if (isFocused.value as Boolean) {
                            palette.accent
                        } else if (isEmphasized) {
                            ColorValue.withAlpha(palette.onSurface, 0.16f)
                        } else {
                            ColorValue.withAlpha(palette.surface, 0.85f)
                        },
                        clipped,
                    ),
                    focusHandle,
                )
                composer.startReplaceGroup(554644906)
                var focusCallback = composer.rememberedValue()
                if ((dirty and 0x1c00) == 2048 || focusCallback === empty) {
                    focusCallback = FocusTrackingCallback(onFocused, isFocused, 1)
                    composer.updateRememberedValue(focusCallback)
                }
                val onFocusChanged = focusCallback as (Any?) -> Unit
                composer.endGroup(false)
                val buttonModifier = ThemeLocals.tvClickable(background, onClick, null, null, null, onFocusChanged, 14)
                val boxPolicy = Boxes.boxPolicy(Alignments.center, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxMaterialized = ModifierMaterializer.materialize(composer, buttonModifier)
                val nodeFactory = UiNodeHooks.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, UiNodeHooks.setMeasurePolicy, boxPolicy)
                NodeUpdater.set(composer, UiNodeHooks.setLocalMap, boxLocals)
                val setHash = UiNodeHooks.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    ComposeHelpers.updateCompositeKeyHash(boxHash, composer, boxHash, setHash)
                }
                NodeUpdater.set(composer, UiNodeHooks.setModifier, boxMaterialized)
                // The icon is 40% of the button, so 60 gives 24 and 48 gives 19.2.
                MiscFunctions.playerIcon(
                    icon, if (isFocused.value as Boolean) palette.onAccent else palette.onSurface, 0.4f * size, null,
                    composer, dirty and 0xe,
                )
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Restarts with isEmphasized, already false when emphasized was defaulted.
                scope.block = PlaybackButtonRestart(icon, focusHandle, size, onFocused, isEmphasized, onClick, changed, defaults)
            }
        }

        @JvmStatic
        fun ScrubBar(
            positionMs: Long,
            durationMs: Long,
            bufferedMs: Long,
            onSeekTo: (Any?) -> Unit,
            onFocused: () -> Unit,
            onScrubPreview: (Any?) -> Unit,
            modifier: Modifier,
            composer: ComposeContext,
            changed: Int,
        ) {
            composer.startRestartGroup(-616868865)
            var dirty = if ((changed and 6) == 0) (if (composer.changedLong(positionMs)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedLong(durationMs)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedLong(bufferedMs)) 256 else 128)
            if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedInstance(onSeekTo)) 2048 else 1024)
            if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changedInstance(onFocused)) 16384 else 8192)
            if ((changed and 0x30000) == 0) dirty = dirty or (if (composer.changedInstance(onScrubPreview)) 131072 else 65536)
            if ((changed and 0x180000) == 0) dirty = dirty or (if (composer.changedObject(modifier)) 1048576 else 524288)
            // 0x92493 covers bit 0 and seven slots.
            if ((dirty and 0x92493) == 599186 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val root = ModifierRoot.INSTANCE
                val palette = composer.consume(ThemeLocals.palette) as Palette
                composer.startReplaceGroup(-1519289737)
                // There are four remembered states, each in its own replace group: focus flag,
                // pending target (null when not scrubbing), hold start and hold step (both 0 at
                // first). They live outside the key handler, so a rebuilt handler keeps a hold in
                // progress.
                var focusedSlot = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                val policy = Policies.STRUCTURAL
                if (focusedSlot === empty) {
                    focusedSlot = States.mutableStateOf(false, policy)
                    composer.updateRememberedValue(focusedSlot)
                }
                val isFocused = focusedSlot as MutableState<Any?>
                // Closes the previous state's group and opens the next one, keeping one group per
                // state.
                var targetSlot = ComposeHelpers.endThenStartReplace(composer, false, -1519285667)
                if (targetSlot === empty) {
                    targetSlot = States.mutableStateOf(null, policy)
                    composer.updateRememberedValue(targetSlot)
                }
                val scrubTarget = targetSlot as MutableState<Any?>
                var holdStartSlot = ComposeHelpers.endThenStartReplace(composer, false, -1519283692)
                if (holdStartSlot === empty) {
                    holdStartSlot = States.mutableStateOf(0L, policy)
                    composer.updateRememberedValue(holdStartSlot)
                }
                val holdStartState = holdStartSlot as MutableState<Any?>
                var holdStepSlot = ComposeHelpers.endThenStartReplace(composer, false, -1519281964)
                if (holdStepSlot === empty) {
                    holdStepSlot = States.mutableStateOf(0L, policy)
                    composer.updateRememberedValue(holdStepSlot)
                }
                val holdStepState = holdStepSlot as MutableState<Any?>
                composer.endGroup(false)
                // While a target is pending, the bar shows it instead of the playback position.
                val pending = scrubTarget.value as Long?
                val displayedMs = pending ?: positionMs
                // A duration of 0 or less gives 0 rather than dividing by zero. For example,
                // 30_000 of 120_000 ms gives 0.25.
                val progress = if (durationMs > 0L) displayedMs.toFloat() / durationMs else 0.0f
                val buffered = if (durationMs > 0L) bufferedMs.toFloat() / durationMs else 0.0f
                // The bar thickens from 6 to 10 while focused.
                val barHeight: Float = if (isFocused.value as Boolean) 10f else 6f
                val columnModifier = androidx.compose.foundation.layout.a.h(modifier, 1.0f)
                val columnPolicy = Columns.columnPolicy(Arrangements.top, Alignments.startHorizontal, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                val nodeFactory = UiNodeHooks.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setPolicy = UiNodeHooks.setMeasurePolicy
                NodeUpdater.set(composer, setPolicy, columnPolicy)
                val setLocals = UiNodeHooks.setLocalMap
                NodeUpdater.set(composer, setLocals, columnLocals)
                val setHash = UiNodeHooks.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposeHelpers.updateCompositeKeyHash(columnHash, composer, columnHash, setHash)
                }
                val setModifier = UiNodeHooks.setModifier
                NodeUpdater.set(composer, setModifier, columnMaterialized)
                val target = scrubTarget.value as Long?
                composer.startReplaceGroup(-406436440)
                if (target != null) {
                    val targetMs = target.toLong()
                    val delta = targetMs - positionMs
                    // For example, target 95_000 and position 80_000 give delta 15_000, the
                    // forward arrow, "1:35" and "(+0:15)". A negative delta uses the backward
                    // arrow and U+2212 instead of a hyphen.
                    val arrow = if (delta >= 0L) "\u23e9  " else "\u23ea  "
                    val targetText = formatTime(targetMs)
                    val sign = if (delta >= 0L) "+" else "\u2212"
                    val preview = arrow + targetText + "   (" + sign + formatTime(Math.abs(delta)) + ")"
                    Label.text(
                        preview, androidx.compose.foundation.layout.a.r(root, 0.0f, 0.0f, 0.0f, 10f, 7), palette.accent,
                        UiShortcuts.sp(26), null, FontWeights.semiBold, FontFamilies.monospace, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1772592, 0, 130960,
                    )
                }
                composer.endGroup(false)
                val trackModifier = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.a.h(root, 1.0f), barHeight)
                val cornerRadius = 5f
                val clippedTrack = NodeUtils.clip(trackModifier, Shapes.rounded(cornerRadius))
                val trackBackground = androidx.compose.foundation.a.b(palette.track, clippedTrack)
                composer.startReplaceGroup(-406409302)
                val previewDirty = dirty and 0x70000
                val seekDirty = dirty and 0x1c00
                // The key handler is rebuilt when onScrubPreview, positionMs (k=0), durationMs
                // (k=1) or onSeekTo changes. positionMs moves with playback, so this happens
                // often, which is why hold progress lives in state.
                val keyChanged = (previewDirty == 131072) or ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or (seekDirty == 2048)
                var keySlot = composer.rememberedValue()
                if (keyChanged || keySlot === empty) {
                    val handler = ScrubKeyHandler(positionMs, onScrubPreview, durationMs, scrubTarget, holdStartState, holdStepState, onSeekTo)
                    composer.updateRememberedValue(handler)
                    keySlot = handler
                }
                val onKey = keySlot as (Any?) -> Unit
                composer.endGroup(false)
                val keyModifier = androidx.compose.ui.input.key.a.b(trackBackground, onKey)
                composer.startReplaceGroup(-406363485)
                var clickSlot = composer.rememberedValue()
                // The click wrapper depends only on onSeekTo.
                if (seekDirty == 2048 || clickSlot === empty) {
                    clickSlot = SlotCallback(8, onSeekTo)
                    composer.updateRememberedValue(clickSlot)
                }
                val onTrackClick = clickSlot as () -> Unit
                composer.endGroup(false)
                composer.startReplaceGroup(-406362836)
                // The focus handler is rebuilt when onSeekTo, onFocused (k=4) or onScrubPreview
                // changes.
                val focusChanged = (seekDirty == 2048) or ((dirty and 0xe000) == 16384) or (previewDirty == 131072)
                var focusSlot = composer.rememberedValue()
                if (focusChanged || focusSlot === empty) {
                    val handler = ScrubFocusHandler(onFocused, isFocused, onSeekTo, onScrubPreview, scrubTarget, holdStartState)
                    composer.updateRememberedValue(handler)
                    focusSlot = handler
                }
                val onFocusChanged = focusSlot as (Any?) -> Unit
                composer.endGroup(false)
                val barModifier = ThemeLocals.tvClickable(keyModifier, onTrackClick, null, null, null, onFocusChanged, 14)
                val boxPolicy = Boxes.boxPolicy(Alignments.topStart, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxMaterialized = ModifierMaterializer.materialize(composer, barModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setPolicy, boxPolicy)
                NodeUpdater.set(composer, setLocals, boxLocals)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    ComposeHelpers.updateCompositeKeyHash(boxHash, composer, boxHash, setHash)
                }
                NodeUpdater.set(composer, setModifier, boxMaterialized)
                // Both fractions are clamped to 0..1, since bufferedMs or a pending target can
                // exceed durationMs. The buffered spacer is emitted first, so progress is drawn
                // over it.
                val bufferedModifier = androidx.compose.foundation.layout.a.j(
                    androidx.compose.foundation.layout.a.h(root, Ranges.coerceIn(buffered, 0.0f, 1.0f)), barHeight,
                )
                val secondary = palette.secondaryText
                Boxes.spacer(androidx.compose.foundation.a.b(ColorValue.withAlpha(secondary, 0.4f), bufferedModifier), composer, 0)
                val progressModifier = NodeUtils.clip(
                    androidx.compose.foundation.layout.a.j(
                        androidx.compose.foundation.layout.a.h(root, Ranges.coerceIn(progress, 0.0f, 1.0f)), barHeight,
                    ),
                    Shapes.rounded(cornerRadius),
                )
                val scrubbing = scrubTarget.value as Long?
                val accent = palette.accent
                // While scrubbing, the scrubbing colour wins. Otherwise the accent is used when
                // focused and onSurface when not.
                val progressColor: Long = if (scrubbing != null) {
                    palette.scrubbing
                } else {
                    if (isFocused.value as Boolean) accent else palette.onSurface
                }
                Boxes.spacer(androidx.compose.foundation.a.b(progressColor, progressModifier), composer, 0)
                composer.endGroup(true)
                val labelsModifier = androidx.compose.foundation.layout.a.r(
                    androidx.compose.foundation.layout.a.h(root, 1.0f), 0.0f, 6f, 0.0f, 0.0f, 13,
                )
                val labelsPolicy = Rows.rowPolicy(Arrangements.spaceBetween, Alignments.topVertical, composer, 6)
                val labelsHash = composer.compoundKeyHash
                val labelsLocals = composer.currentLocalMap()
                val labelsMaterialized = ModifierMaterializer.materialize(composer, labelsModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setPolicy, labelsPolicy)
                NodeUpdater.set(composer, setLocals, labelsLocals)
                if (composer.inserting || composer.rememberedValue() != labelsHash) {
                    ComposeHelpers.updateCompositeKeyHash(labelsHash, composer, labelsHash, setHash)
                }
                NodeUpdater.set(composer, setModifier, labelsMaterialized)
                // The left label shows the real position, not the pending target.
                val positionText = formatTime(positionMs)
                val positionColor = if (isFocused.value as Boolean) accent else secondary
                val monospace = FontFamilies.monospace
                Label.text(
                    positionText, null, positionColor, UiShortcuts.sp(13), null, null, monospace, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1575936, 0, 130994,
                )
                composer.startReplaceGroup(-540171022)
                if (isFocused.value as Boolean) {
                    val groupKey: Int
                    val hintRes: Int
                    // Each hint has its own group key, so switching hints does not reuse the
                    // other's slot.
                    if ((scrubTarget.value as Long?) != null) {
                        groupKey = -540168800
                        hintRes = R.string.player_scrub_release
                    } else {
                        groupKey = -540167171
                        hintRes = R.string.player_scrub_hint
                    }
                    val hint = ComposeHelpers.stringResourceInGroup(composer, groupKey, hintRes, composer, false)
                    Label.text(
                        hint, null, palette.secondaryText, UiShortcuts.sp(11), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 131058,
                    )
                }
                composer.endGroup(false)
                val durationText = formatTime(durationMs)
                Label.text(
                    durationText, null, palette.secondaryText, UiShortcuts.sp(13), null, null, monospace, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 1575936, 0, 130994,
                )
                // Closes the labels row, then the column.
                composer.endGroup(true)
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ScrubBarRestart(positionMs, durationMs, bufferedMs, onSeekTo, onFocused, onScrubPreview, modifier, changed)
            }
        }

        @JvmStatic
        fun formatTime(ms: Long): String {
            // Zero and negative values print "0:00".
            if (ms <= 0) return "0:00"
            // Partial seconds are dropped, so 59_999 gives "0:59" and 3_725_000 gives "1:02:05".
            val total = ms / 1000
            val h = total / 3600
            val m = (total % 3600) / 60
            val s = total % 60
            return if (h > 0) {
                // Locale.US keeps ASCII digits whatever the device locale.
                String.format(Locale.US, "%d:%02d:%02d", h, m, s)
            } else {
                String.format(Locale.US, "%d:%02d", m, s)
            }
        }
    }
}
