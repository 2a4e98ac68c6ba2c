/*
 * Renders the full-screen status panel shown while playback is being prepared: a title, a waiting
 * or error line, optional source details, a progress bar, action buttons when there is an error,
 * and a row of download statistics. PlayerStatusPanel is the entry point and calls MagnetInfo,
 * SkipVersionButton, ActionButton, SignalStat and StatItem for the sub-parts, handing each the
 * slice of its own change flags that belongs to the forwarded argument. Every function follows the
 * same composer protocol: open a restart group, fold each argument's change state into a dirty
 * mask, skip when nothing changed, otherwise emit layout nodes in start/set/end order, then
 * register a recompose scope that can re-run the function with the same arguments. Per-call state
 * such as the message index, focus flags, the focus requester and effects lives in
 * composer-remembered slots, not in fields.
 */
package unnamed;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.norlemex.tv.R;
import com.norlemex.tv.catalog.Magnet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static composables and one static list, so it is never instantiated; every method
 * takes the Composer explicitly and must be called from inside a composition.
 */
public abstract class PlayerStatusKt {
    /**
     * Ten string resource ids for the waiting line, looked up by the remembered message index in
     * PlayerStatusPanel; any index used with this list must stay in 0..9 or get throws.
     */
    public static final List waitingMessageIds = Lists.listOf(new Integer[]{Integer.valueOf(R.string.player_wait_seatbelts), Integer.valueOf(R.string.player_wait_popcorn), Integer.valueOf(R.string.player_wait_lights), Integer.valueOf(R.string.player_wait_focus), Integer.valueOf(R.string.player_wait_curtains), Integer.valueOf(R.string.player_wait_audience), Integer.valueOf(R.string.player_wait_takeoff), Integer.valueOf(R.string.player_wait_script), Integer.valueOf(R.string.player_wait_cast), Integer.valueOf(R.string.player_wait_rewind)});

    /**
     * Callbacks may be null, and a null callback removes its button rather than disabling it.
     * errorMessage switches the panel between the waiting state and the error state. changed and
     * changed1 carry caller-known change flags for the first ten and the last three arguments,
     * three bits per argument starting at bit 1, with bit 0 kept apart.
     */
    public static final void PlayerStatusPanel(String title, String backdropUrl, float progress, ChapterInfo stats, String errorMessage, String detail, String subtitle, ClickAction onSearchMore, boolean searching, ClickAction onOtherLanguage, ClickAction onSkipVersion, Magnet magnet, ClickAction onBack, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(-354234394);
        int dirty;
        // Builds the dirty mask: when the caller has not already settled an argument's slot, the
        // composer is asked and the slot gets the higher flag (4, 32, 256, ...) for changed or the
        // lower one (2, 16, 128, ...) for unchanged. For example, title occupies bits 1-3, so a
        // changed title adds 4 and an unchanged one adds 2.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(backdropUrl) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(progress) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(stats) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changed(errorMessage) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composer.changed(detail) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composer.changed(subtitle) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            // Callbacks are compared by instance with changedInstance rather than by equality, so
            // a newly allocated lambda counts as changed.
            dirty |= composer.changedInstance(onSearchMore) ? 8388608 : 4194304;
        }
        if ((100663296 & changed) == 0) {
            dirty |= composer.changed(searching) ? 67108864 : 33554432;
        }
        if ((805306368 & changed) == 0) {
            dirty |= composer.changedInstance(onOtherLanguage) ? 536870912 : 268435456;
        }
        // A second mask is needed because an int holds only ten three-bit slots after bit 0;
        // onSkipVersion, magnet and onBack restart at bits 1-3, 4-6 and 7-9 of dirty1.
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changedInstance(onSkipVersion) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 48) == 0) {
            dirty1 |= composer.changedInstance(magnet) ? 32 : 16;
        }
        if ((changed1 & 384) == 0) {
            dirty1 |= composer.changedInstance(onBack) ? 256 : 128;
        }
        // The whole body is skipped only when bit 0 is clear, every argument slot carries the
        // unchanged flag, and the composer reports it may skip; a single changed argument clears
        // its unchanged bit and forces a full re-run.
        if ((dirty & 306783379) == 306783378 && (dirty1 & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            PanelEffects.apply(0, composer);
            AppColors colors = (AppColors) composer.consume(LocalColorScheme.colors);
            // Shifting by 6 and masking with 14 moves progress's slot (bits 7-9) into the
            // first-argument slot of animateFloat, so the animation sees whether progress itself
            // changed.
            State animatedProgress = Animations.animateFloat(progress, null, "prebuffer", composer, (dirty >> 6) & 14 | 3072, 22);
            // The message index is created once at 0 and then kept across recompositions; the
            // empty marker means nothing has been stored in this slot yet.
            composer.startReplaceGroup(1865742505);
            Object remembered = composer.rememberedValue();
            Object emptyMarkerObject = EmptyMarkerObject.EMPTY;
            if (remembered == emptyMarkerObject) {
                remembered = ChannelKt.mutableIntState(0);
                composer.updateRememberedValue(remembered);
            }
            FocusNode messageIndex = (FocusNode) remembered;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1865746914);
            // Bits 13-15 are errorMessage's slot and 16384 is its changed flag, so the effect
            // object is rebuilt exactly when the error text changes, or on first composition.
            boolean messageChanged = (dirty & 57344) == 16384;
            Object rememberedEffect = composer.rememberedValue();
            if (messageChanged || rememberedEffect == emptyMarkerObject) {
                rememberedEffect = new WaitingMessageEffect(errorMessage, messageIndex, null);
                composer.updateRememberedValue(rememberedEffect);
            }
            EffectBlock effect = (EffectBlock) rememberedEffect;
            composer.endReplaceGroup();
            // The effect is keyed by errorMessage, so switching between waiting and error, or
            // between two errors, restarts it with the current message index state.
            CollectionsKt.launchedEffect(composer, effect, errorMessage);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier fillMaxSize = androidx.compose.foundation.layout.a.c;
            // Pre-shifts the mask so that, masked with 0x1c00, onSearchMore's slot (bits 22-24)
            // lands in ActionButton's fourth-argument slot (bits 10-12) for onClick.
            int searchButtonDirty = dirty >> 12;
            Modifier rootModifier = LocalColorScheme.rootModifier(composer, fillMaxSize);
            CornerAlignment topStart = Alignments.topStart;
            MeasurePolicy rootPolicy = BoxAlignment.measurePolicy(topStart, false);
            int rootKey = composer.getCompoundKeyHash();
            CompositionLocalMap rootLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rootMaterialized = ComposeLayoutHelper.materialize(composer, rootModifier);
            LayoutNodeHolder.Companion.getClass();
            LayoutNodeFactory layoutNodeFactory = ComposeNodeKeys.constructor;
            // Each layout node is emitted in the same sequence: create on first insertion or reuse
            // otherwise, then set measure policy, composition locals, compound key and modifier.
            // The order and the matching endNode are needed to keep the node tree aligned with the
            // slot table.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            ComposeUpdater.set(composer, setMeasurePolicy, rootPolicy);
            NodeSetter setLocalMap = ComposeNodeKeys.setLocalMap;
            ComposeUpdater.set(composer, setLocalMap, rootLocalMap);
            NodeSetter setCompositeKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            // The compound key hash is rewritten only on insertion or when the stored hash
            // differs, which avoids redundant node updates on ordinary recompositions.
            if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), rootKey)) {
                ComposerUtils.updateCompoundHash(rootKey, composer, rootKey, setCompositeKeyHash);
            }
            NodeSetter setModifier = ComposeNodeKeys.setModifier;
            ComposeUpdater.set(composer, setModifier, rootMaterialized);
            androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a;
            // The backdrop sits in its own replace group, so adding or removing it when
            // backdropUrl toggles between null and non-null does not shift the slots of the
            // content that follows.
            composer.startReplaceGroup(-123731791);
            if (backdropUrl != null) {
                PlayerWidgets.backdropImage(backdropUrl, null, fillMaxSize, composer, 0x1801b0 | dirty >> 3 & 0xe);
                long overlayStart = colors.overlayStart;
                ColorPalette startColor = new ColorPalette(overlayStart);
                long middleColor = ColorPalette.withAlpha(colors.background, 0.96F);
                // A full-size box painted with a vertical gradient from overlayStart through the
                // background at 96% alpha to overlayEnd sits over the image, so the text stays
                // readable on any backdrop.
                BoxAlignment.box(androidx.compose.foundation.a.a(fillMaxSize, BrushFactory.verticalGradient(Lists.listOf(new ColorPalette[]{startColor, new ColorPalette(middleColor), new ColorPalette(colors.overlayEnd)}))), composer, 0);
            }
            composer.endReplaceGroup();
            Modifier columnModifier = androidx.compose.foundation.layout.a.h(androidx.compose.foundation.layout.a.n(boxScope.a(Alignments.centerStart), 64),
                    1.0F);
            // Column holding all text, the bar, the buttons and the stats; it stays open until the
            // second endNode after the stats row.
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(SizeModifier.TOP, Alignments.start, composer, 0);
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposeLayoutHelper.materialize(composer, columnModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(composer, setMeasurePolicy, columnPolicy);
            ComposeUpdater.set(composer, setLocalMap, columnLocalMap);
            if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), columnKey)) {
                ComposerUtils.updateCompoundHash(columnKey, composer, columnKey, setCompositeKeyHash);
            }
            ComposeUpdater.set(composer, setModifier, columnMaterialized);
            long titleColor = colors.textPrimary;
            long titleSize = FloatStateFactory.sp(40);
            long titleLineHeight = FloatStateFactory.sp(46);
            AppFont titleFont = FontFamilies.title;
            FontWeightSpec bold = FontWeightSpec.BOLD;
            // The title is always drawn, in the title font, bold at 40 sp with 46 sp line height;
            // dirty & 0xe forwards title's change slot.
            Label.text(title, androidx.compose.foundation.layout.a.h(modifierCompanion, 0.75F), titleColor, titleSize, null, bold, titleFont, 0L, null, null, titleLineHeight, 2,
                    false, 2, 0, null, null, composer, dirty & 0xe | 0x1b0c30, 3126, 119696);
            composer.startReplaceGroup(1274508535);
            // With no error, the line comes from waitingMessageIds at the remembered index; with
            // an error, the error text is shown instead and the index is not read.
            String waitingText = errorMessage;
            if (errorMessage == null) {
                int index = ((IntStateImpl) messageIndex).getIntValue();
                waitingText = ChannelKt.stringResource(((Number) waitingMessageIds.get(index)).intValue(), composer);
            }
            // The transition spec is remembered once and reused, so animatedContent receives the
            // same instance on every recomposition.
            Object rememberedTransition = ComposerUtils.nextRememberedValue(composer, false, 1274511209);
            if (rememberedTransition == emptyMarkerObject) {
                rememberedTransition = new TransitionLambda(3);
                composer.updateRememberedValue(rememberedTransition);
            }
            Callback transitionSpec = (Callback) rememberedTransition;
            composer.endReplaceGroup();
            // animatedContent is keyed by waitingText, so each new waiting message or error swaps
            // in through the transition; the content lambda also gets errorMessage and colors to
            // style the line.
            PlayerWidgets.animatedContent(waitingText, null, transitionSpec, null, "waiting-line", null, ComposableLambdaKt.rememberComposableLambda(321579148, true, new WaitingLineContent(errorMessage, colors, 0), composer, 54), composer, 1597824, 42);
            composer.startReplaceGroup(1274524767);
            // Source details appear only while waiting and only when a magnet is known; dirty1 >>
            // 3 & 0xe forwards magnet's slot (bits 4-6) as MagnetInfo's first slot.
            if (magnet != null && errorMessage == null) {
                MagnetInfo(magnet, composer, dirty1 >> 3 & 0xe);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1274527055);
            // The skip button needs a magnet, no error and a non-null onSkipVersion; without a
            // callback it is not drawn at all.
            if (magnet != null && errorMessage == null && onSkipVersion != null) {
                SkipVersionButton(onSkipVersion, composer, dirty1 & 0xe);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1274531090);
            // Blank or null subtitles are dropped, and so is any subtitle while an error is shown;
            // dirty >> 18 & 0xe forwards subtitle's slot (bits 19-21).
            if (subtitle != null && !StringUtils.isBlank(subtitle) && errorMessage == null) {
                long subtitleSize = FloatStateFactory.sp(13);
                Label.text(subtitle, androidx.compose.foundation.layout.a.r(modifierCompanion, 0.0F, 0.0F, 0.0F, 6, 7), colors.accentMuted, subtitleSize, null, bold, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, dirty >> 18 & 0xe | 0x30c30, 0, 131024);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1274546468);
            // Same rule for detail, whose slot (bits 16-18) is reached with dirty >> 15 & 0xe.
            if (detail != null && !StringUtils.isBlank(detail) && errorMessage == null) {
                long detailSize = FloatStateFactory.sp(13);
                Label.text(detail, androidx.compose.foundation.layout.a.r(modifierCompanion, 0.0F, 0.0F, 0.0F, 14, 7), colors.textSecondary, detailSize, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, dirty >> 15 & 0xe | 0xc30, 0, 131056);
            }
            composer.endReplaceGroup();
            // Track of the progress bar: a box with rounded corners of radius 3 painted in
            // colors.track, inside which the filled bar is drawn.
            Modifier trackModifier = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.a.h(modifierCompanion, 0.5F), 6);
            float trackRadius = 3;
            Modifier clippedTrack = CacheTrimmer.clip(trackModifier, ShapeFactory.rounded(trackRadius));
            Modifier trackBackground = androidx.compose.foundation.a.b(colors.track, clippedTrack);
            MeasurePolicy trackPolicy = BoxAlignment.measurePolicy(topStart, false);
            int trackKey = composer.getCompoundKeyHash();
            CompositionLocalMap trackLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier trackMaterialized = ComposeLayoutHelper.materialize(composer, trackBackground);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(composer, setMeasurePolicy, trackPolicy);
            ComposeUpdater.set(composer, setLocalMap, trackLocalMap);
            if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), trackKey)) {
                ComposerUtils.updateCompoundHash(trackKey, composer, trackKey, setCompositeKeyHash);
            }
            ComposeUpdater.set(composer, setModifier, trackMaterialized);
            // The animated progress is clamped to 0..1 before being used for the bar, so values
            // such as -0.2 or 1.4 draw an empty or a full bar instead of overflowing the track.
            Modifier barModifier = CacheTrimmer.clip(androidx.compose.foundation.layout.a.f(androidx.compose.foundation.layout.a.h(modifierCompanion,
                    Ranges.clamp(((Number) animatedProgress.getValue()).floatValue(), 0.0F, 1.0F)), 1.0F), ShapeFactory.rounded(trackRadius));
            List gradientColors = Lists.listOf(new ColorPalette[]{new ColorPalette(colors.accentMuted), new ColorPalette(colors.accent)});
            long gradientStart = ObjectEquality.offset(0.0F, 0.0F);
            // An end offset of positive infinity on x with y 0 makes the accent gradient run
            // horizontally across whatever width the bar has.
            long gradientEnd = ObjectEquality.offset(Float.POSITIVE_INFINITY, 0.0F);
            BoxAlignment.box(androidx.compose.foundation.a.a(barModifier, new GradientBrush(gradientColors, null, gradientStart, gradientEnd, 0)), composer, 0);
            // Closes the track box; the filled bar is its only child.
            composer.endNode();
            composer.startReplaceGroup(1274584074);
            VerticalAlignment top = Alignments.top;
            // Buttons appear only in the error state and only when at least one retry path exists;
            // with an error but both callbacks null, no row is emitted.
            if (errorMessage != null && (onSearchMore != null || onOtherLanguage != null)) {
                RowMeasurePolicy buttonRowPolicy = BoxMeasurePolicy.row(SizeModifier.spacedBy(16), top, composer, 6);
                int buttonRowKey = composer.getCompoundKeyHash();
                CompositionLocalMap buttonRowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier buttonRowMaterialized = ComposeLayoutHelper.materialize(composer, modifierCompanion);
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(layoutNodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(composer, setMeasurePolicy, buttonRowPolicy);
                ComposeUpdater.set(composer, setLocalMap, buttonRowLocalMap);
                if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), buttonRowKey)) {
                    ComposerUtils.updateCompoundHash(buttonRowKey, composer, buttonRowKey, setCompositeKeyHash);
                }
                ComposeUpdater.set(composer, setModifier, buttonRowMaterialized);
                composer.startReplaceGroup(-1819199538);
                if (onSearchMore != null) {
                    int groupKey;
                    int labelId;
                    // Each branch reads its label under a distinct group key, so flipping
                    // searching swaps between two separate groups instead of reusing one slot for
                    // two different strings.
                    if (searching) {
                        groupKey = -1819195922;
                        labelId = R.string.player_searching;
                    } else {
                        groupKey = -1819194407;
                        labelId = R.string.player_search_more_versions;
                    }
                    // The search button is disabled while searching and always asks for focus on
                    // entry; 0x180 marks autoFocus as static in ActionButton's mask.
                    ActionButton(ComposerUtils.groupedString(composer, groupKey, labelId, composer, false), !searching, true, onSearchMore, composer, searchButtonDirty & 0x1c00 | 0x180);
                }
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1819185310);
                if (onOtherLanguage != null) {
                    // The other-language button requests focus only when there is no search
                    // button, so exactly one button in the row asks for initial focus; it is also
                    // disabled while a search runs.
                    ActionButton(ChannelKt.stringResource(R.string.player_watch_other_language, composer), !searching, onSearchMore == null, onOtherLanguage, composer, dirty >> 18 & 0x1c00);
                }
                composer.endReplaceGroup();
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1274616497);
            // A loading bar is added under the buttons for as long as searching is true, in either
            // state.
            if (searching) {
                PlayerSearchUi.loadingBar(54, composer,
                        androidx.compose.foundation.layout.a.r(androidx.compose.foundation.layout.a.h(modifierCompanion, 0.5F), 0.0F,
                        10, 0.0F, 0.0F, 13), false);
            }
            composer.endReplaceGroup();
            // Stats row with 40 dp spacing: the ready percentage, the signal, the speed and the
            // downloaded amount, in that order.
            Modifier statsModifier = androidx.compose.foundation.layout.a.r(modifierCompanion, 0.0F, 26, 0.0F, 0.0F, 13);
            RowMeasurePolicy statsPolicy = BoxMeasurePolicy.row(SizeModifier.spacedBy(40), top, composer, 6);
            int statsKey = composer.getCompoundKeyHash();
            CompositionLocalMap statsLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier statsMaterialized = ComposeLayoutHelper.materialize(composer, statsModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(composer, setMeasurePolicy, statsPolicy);
            ComposeUpdater.set(composer, setLocalMap, statsLocalMap);
            if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), statsKey)) {
                ComposerUtils.updateCompoundHash(statsKey, composer, statsKey, setCompositeKeyHash);
            }
            ComposeUpdater.set(composer, setModifier, statsMaterialized);
            // The percent truncates toward zero, so an animated value of 0.999 shows 99% and 0.5
            // shows 50%.
            StatItem(ChannelKt.stringResource(R.string.player_stat_ready, composer), (int) (((Number) animatedProgress.getValue()).floatValue() * 100) + "%", composer, 0);
            // Still connecting until 512 KB have been downloaded
            boolean connecting = errorMessage == null && (stats == null || stats.downloadedBytes < 524288L);
            // Signal quality from the current download speed
            SignalLevel signalLevel;
            if (stats != null) {
                int speed = stats.downloadSpeed;
                // Thresholds are checked from highest to lowest: 1,536,000 and above is EXCELLENT,
                // 614,400 is GREAT, 204,800 is OK. Below that, a speed of 0 or less with no peers
                // is NONE and anything else is WEAK, so speed 0 with 3 peers is WEAK and speed
                // 700,000 is GREAT.
                signalLevel = speed >= 1536000 ? SignalLevel.EXCELLENT
                        : speed >= 614400 ? SignalLevel.GREAT : speed >= 204800 ? SignalLevel.OK : speed <= 0 && stats.peers <= 0 ? SignalLevel.NONE : SignalLevel.WEAK;
            } else {
                // Without stats, no level is computed; SignalStat then shows the connecting text
                // or a dash.
                signalLevel = null;
            }
            SignalStat(signalLevel, connecting, composer, 0);
            // The speed is passed as a nullable Integer, so formatSpeed receives null when no
            // stats exist yet.
            StatItem(ChannelKt.stringResource(R.string.player_stat_speed, composer), CollectionsKt.formatSpeed(stats != null ? Integer.valueOf(stats.downloadSpeed) : null), composer, 0);
            String downloadedLabel = ChannelKt.stringResource(R.string.player_stat_downloaded, composer);
            Long downloaded;
            if (stats != null) {
                downloaded = stats.downloadedBytes;
            } else {
                downloaded = null;
            }
            String downloadedText;
            if (downloaded != null) {
                long bytes = downloaded;
                // Zero and negative byte counts both show "0 MB" and skip formatting.
                if (bytes <= 0L) {
                    downloadedText = "0 MB";
                } else {
                    // Uses the pt-BR locale, so decimals use a comma; for example 2,147,483,648
                    // bytes is 2048 MB and formats as "2,0 GB".
                    Locale locale = Locale.forLanguageTag("pt-BR");
                    double byteCount = bytes;
                    double megabytes = byteCount / 1.048576E06;
                    // The unit is picked from the MB value: 1024 MB or more is GB with one
                    // decimal, 1 MB or more is whole MB, and less is whole KB. For example
                    // 5,242,880 bytes gives "5 MB" and 500,000 bytes gives 0.48 MB, so "488 KB".
                    // Because of rounding, 1023.7 MB prints as "1024 MB".
                    downloadedText = megabytes >= 1024.0
                            ? String.format(locale, "%.1f GB",
                            Arrays.copyOf(new Object[]{Double.valueOf(megabytes / 1024)}, 1))
                            : megabytes >= 1.0
                            ? String.format(locale, "%.0f MB", Arrays.copyOf(new Object[]{Double.valueOf(megabytes)}, 1))
                            : String.format(locale, "%.0f KB",
                            Arrays.copyOf(new Object[]{Double.valueOf(byteCount / 1024.0)}, 1));
                }
            } else {
                // An em dash stands for no stats at all, which is different from the "0 MB" shown
                // for a zero count.
                downloadedText = "\u2014";
            }
            StatItem(downloadedLabel, downloadedText, composer, 0);
            // The first endNode closes the stats row and the second closes the content column, so
            // the back button below is placed in the root box.
            composer.endNode();
            composer.endNode();
            composer.startReplaceGroup(-123547295);
            composer.startReplaceGroup(-123547675);
            // The back button is shown only when onBack exists and the composition local
            // LocalBackHidden is false.
            boolean showBack = onBack != null && !((Boolean) composer.consume(LocalBackHidden.key)).booleanValue();
            composer.endReplaceGroup();
            if (showBack) {
                // A circular 44-size button aligned to the root box's top start, painted with a
                // fixed translucent colour and made clickable with onBack.
                Modifier backShape = CacheTrimmer.clip(androidx.compose.foundation.layout.a.t(androidx.compose.foundation.layout.a.n(ComposeLayoutHelper.withProperties(boxScope.a(topStart),
                        new PropertiesLambda(3, 7)), 12), 44), ShapeFactory.CIRCLE);
                Modifier backModifier = LocalColorScheme.clickable(androidx.compose.foundation.a.b(PlayerWidgets.color(2568227594L), backShape), onBack, null, null, null, null,
                        30);
                MeasurePolicy backPolicy = BoxAlignment.measurePolicy(Alignments.center, false);
                int backKey = composer.getCompoundKeyHash();
                CompositionLocalMap backLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier backMaterialized = ComposeLayoutHelper.materialize(composer, backModifier);
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(layoutNodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(composer, setMeasurePolicy, backPolicy);
                ComposeUpdater.set(composer, setLocalMap, backLocalMap);
                if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), backKey)) {
                    ComposerUtils.updateCompoundHash(backKey, composer, backKey, setCompositeKeyHash);
                }
                ComposeUpdater.set(composer, setModifier, backMaterialized);
                // A white back arrow at size 22 is the button's only content.
                Icons.icon(IconGlyph.ARROW_BACK, ColorPalette.WHITE, 22, null, composer, 438);
                composer.endNode();
            }
            composer.endReplaceGroup();
            // Closes the root box opened at the start; every startNode above has been matched by
            // this point.
            composer.endNode();
        }
        // endRestartGroup returns null when nothing in the body read state that can invalidate it;
        // otherwise the scope stores an object holding all arguments and the original changed
        // masks so this function can be re-run alone.
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ScalarValue(title, backdropUrl, progress, stats, errorMessage, detail, subtitle, onSearchMore, searching, onOtherLanguage, onSkipVersion, magnet, onBack, changed, changed1));
        }
    }

    /**
     * Requires a non-null magnet, since getReleaseName is called on it without a check;
     * PlayerStatusPanel calls it only after its own null test.
     */
    public static final void MagnetInfo(Magnet magnet, Composer composer, int changed) {
        composer.startRestartGroup(751416953);
        // With a single argument, the skip test reduces to bit 0 clear and magnet's slot showing
        // unchanged, combined with the composer allowing a skip.
        if ((((changed & 6) == 0 ? (composer.changedInstance(magnet) ? 4 : 2) | changed : changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(LocalColorScheme.colors);
            SeedHealth.Companion.getClass();
            // Health rating and quality tag are both derived from the magnet; a null tag removes
            // the tag chip below.
            SeedHealth seedHealth = HealthRating.of(magnet);
            String qualityTag = CaptureLabeler.label(magnet);
            TextFormat textFormat = TextFormats.standard;
            // The info line joins the described title and the secondary info, dropping blank parts
            // first, so a blank title leaves only the secondary info with no stray separator, and
            // two blank parts give an empty line.
            Iterable parts = Lists.listOf(new String[]{(String) DelayKt.describe(magnet).title.get(), CacheTrimmer.secondaryInfo(magnet)});
            ArrayList nonBlankParts = new ArrayList<>();
            for (Object part : parts) {
                if (!StringUtils.isBlank((String) part)) {
                    nonBlankParts.add(part);
                }
            }
            String infoLine = CollectionUtils.joinToString(nonBlankParts, "  \u00b7  ", null, null, null, 62);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            float spacing = 12;
            Modifier rowModifier = androidx.compose.foundation.layout.a.h(androidx.compose.foundation.layout.a.r(modifierCompanion, 0.0F, 0.0F, 0.0F,
                    spacing, 7), 0.75F);
            // Row of health chip, optional tag chip and info column, centred vertically with 12
            // spacing and held to a 0.75 width fraction.
            RowMeasurePolicy rowPolicy = BoxMeasurePolicy.row(SizeModifier.spacedBy(spacing), Alignments.centerVertically, composer, 54);
            int rowKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposeLayoutHelper.materialize(composer, rowModifier);
            LayoutNodeHolder.Companion.getClass();
            LayoutNodeFactory layoutNodeFactory = ComposeNodeKeys.constructor;
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            ComposeUpdater.set(composer, setMeasurePolicy, rowPolicy);
            NodeSetter setLocalMap = ComposeNodeKeys.setLocalMap;
            ComposeUpdater.set(composer, setLocalMap, rowLocalMap);
            NodeSetter setCompositeKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), rowKey)) {
                ComposerUtils.updateCompoundHash(rowKey, composer, rowKey, setCompositeKeyHash);
            }
            NodeSetter setModifier = ComposeNodeKeys.setModifier;
            ComposeUpdater.set(composer, setModifier, rowMaterialized);
            float chipRadius = 6;
            Modifier healthShape = CacheTrimmer.clip(modifierCompanion, ShapeFactory.rounded(chipRadius));
            // The health chip colour comes from the rating through healthColor, which is
            // composable and so takes the composer.
            Modifier healthBackground = androidx.compose.foundation.a.b(CacheTrimmer.healthColor(seedHealth, composer), healthShape);
            float chipHorizontalPadding = 10;
            float chipVerticalPadding = 4;
            Modifier healthChip = androidx.compose.foundation.layout.a.o(healthBackground, chipHorizontalPadding, chipVerticalPadding);
            CornerAlignment topStart = Alignments.topStart;
            MeasurePolicy healthPolicy = BoxAlignment.measurePolicy(topStart, false);
            int healthKey = composer.getCompoundKeyHash();
            CompositionLocalMap healthLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier healthMaterialized = ComposeLayoutHelper.materialize(composer, healthChip);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(composer, setMeasurePolicy, healthPolicy);
            ComposeUpdater.set(composer, setLocalMap, healthLocalMap);
            if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), healthKey)) {
                ComposerUtils.updateCompoundHash(healthKey, composer, healthKey, setCompositeKeyHash);
            }
            ComposeUpdater.set(composer, setModifier, healthMaterialized);
            // UNKNOWN is shown as "?" instead of its short label.
            String healthText = seedHealth == SeedHealth.UNKNOWN ? "?" : seedHealth.shortLabel();
            long white = ColorPalette.WHITE;
            long chipTextSize = FloatStateFactory.sp(14);
            FontWeightSpec semiBold = FontWeightSpec.SEMI_BOLD;
            Label.text(healthText, null, white, chipTextSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0,
                    131026);
            composer.endNode();
            composer.startReplaceGroup(-1065890611);
            // The tag chip sits in its own replace group so its presence can change without
            // shifting later slots.
            if (qualityTag != null) {
                Modifier tagShape = CacheTrimmer.clip(modifierCompanion, ShapeFactory.rounded(chipRadius));
                Modifier tagChip = androidx.compose.foundation.layout.a.o(androidx.compose.foundation.a.b(colors.chip, tagShape), chipHorizontalPadding, chipVerticalPadding);
                MeasurePolicy tagPolicy = BoxAlignment.measurePolicy(topStart, false);
                int tagKey = composer.getCompoundKeyHash();
                CompositionLocalMap tagLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier tagMaterialized = ComposeLayoutHelper.materialize(composer, tagChip);
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(layoutNodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(composer, setMeasurePolicy, tagPolicy);
                ComposeUpdater.set(composer, setLocalMap, tagLocalMap);
                if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), tagKey)) {
                    ComposerUtils.updateCompoundHash(tagKey, composer, tagKey, setCompositeKeyHash);
                }
                ComposeUpdater.set(composer, setModifier, tagMaterialized);
                Label.text(qualityTag, null, PlayerWidgets.color(4279898624L), FloatStateFactory.sp(14), null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 200064, 0, 131026);
                composer.endNode();
            }
            composer.endReplaceGroup();
            // Info column with 2 dp spacing: the joined info line and, when present, the release
            // name.
            MeasurePolicy infoPolicy = ColumnLayout.measurePolicy(SizeModifier.spacedBy(2), Alignments.start, composer, 6);
            int infoKey = composer.getCompoundKeyHash();
            CompositionLocalMap infoLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier infoMaterialized = ComposeLayoutHelper.materialize(composer, modifierCompanion);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(composer, setMeasurePolicy, infoPolicy);
            ComposeUpdater.set(composer, setLocalMap, infoLocalMap);
            if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), infoKey)) {
                ComposerUtils.updateCompoundHash(infoKey, composer, infoKey, setCompositeKeyHash);
            }
            ComposeUpdater.set(composer, setModifier, infoMaterialized);
            Label.text(infoLine, null, colors.textPrimary, FloatStateFactory.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 3072,
                    3072, 122866);
            String releaseName = magnet.getReleaseName();
            // Blank release names are turned into null, so one null check decides whether the
            // second line is drawn.
            if (releaseName == null || StringUtils.isBlank(releaseName)) {
                releaseName = null;
            }
            composer.startReplaceGroup(516806672);
            if (releaseName != null) {
                long releaseSize = FloatStateFactory.sp(12);
                Label.text(releaseName, null, colors.textSecondary, releaseSize, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3072,
                        3120, 120818);
            }
            ComposerUtils.endGroups(composer, false, true, true);
        }
        // The restart object captures the magnet and the changed mask so this function can
        // recompose on its own.
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new AppIcon(magnet, changed, 0));
        }
    }

    /**
     * Focusable pill button whose background and text colour follow its focus state; clicks pass
     * through a wrapper built from enabled and onClick, and focus is requested through a launched
     * effect that gets autoFocus.
     */
    public static final void ActionButton(String label, boolean enabled, boolean autoFocus, ClickAction onClick, Composer composer, int changed) {
        composer.startRestartGroup(-45363984);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(enabled) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(autoFocus) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        // 1171 covers bit 0 and the unchanged bits of the four slots; the body is skipped only
        // when all four report unchanged.
        if ((dirty & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(LocalColorScheme.colors);
            composer.startReplaceGroup(843818711);
            Object remembered = composer.rememberedValue();
            Object emptyMarkerObject = EmptyMarkerObject.EMPTY;
            if (remembered == emptyMarkerObject) {
                // The focus flag starts false and is kept across recompositions; it is written
                // only by the focus handler remembered below.
                remembered = StateFactory.mutableState(Boolean.FALSE, SnapshotPolicies.STRUCTURAL);
                composer.updateRememberedValue(remembered);
            }
            MutableState focused = (MutableState) remembered;
            Object rememberedRequester = ComposerUtils.nextRememberedValue(composer, false, 843820466);
            // The focus requester is created once and reused, so the effect and the focus modifier
            // refer to the same requester instance.
            FocusRequester focusRequester = (FocusRequester) (rememberedRequester == emptyMarkerObject ? ComposerUtils.rememberFocusRequester(composer) : rememberedRequester);
            composer.endReplaceGroup();
            UnitValue unit = UnitValue.INSTANCE;
            composer.startReplaceGroup(843822288);
            // Bits 7-9 are autoFocus's slot and 256 its changed flag, so a new effect object
            // carrying the current autoFocus value is stored whenever that value changes.
            boolean autoFocusChanged = (dirty & 896) == 256;
            Object rememberedEffect = composer.rememberedValue();
            if (autoFocusChanged || rememberedEffect == emptyMarkerObject) {
                rememberedEffect = new RequestFocusEffect(autoFocus, focusRequester, null);
                composer.updateRememberedValue(rememberedEffect);
            }
            EffectBlock effect = (EffectBlock) rememberedEffect;
            composer.endReplaceGroup();
            // The effect is keyed by the constant unit value, not by autoFocus.
            CollectionsKt.launchedEffect(composer, effect, unit);
            Modifier buttonShape = CacheTrimmer.clip(androidx.compose.foundation.layout.a.r(ModifierCompanion.INSTANCE, 0.0F, 0.0F, 0.0F, 4, 7), ShapeFactory.rounded(24));
            // The background is accent when focused and accentMuted otherwise; the focus requester
            // is attached here so a focus request reaches this button.
            Modifier focusable = androidx.compose.ui.focus.a.b(androidx.compose.foundation.a.b(((Boolean) focused.getValue())
                    .booleanValue() ? colors.accent : colors.accentMuted, buttonShape), focusRequester);
            composer.startReplaceGroup(843832271);
            // The click wrapper is rebuilt when enabled (bits 4-6) or onClick (bits 10-12)
            // changes, so it never keeps an old enabled value or an old callback.
            boolean clickChanged = (dirty & 112) == 32 | (dirty & 7168) == 2048;
            Object rememberedClick = composer.rememberedValue();
            if (clickChanged || rememberedClick == emptyMarkerObject) {
                rememberedClick = new GuardedClick(enabled, onClick, 1);
                composer.updateRememberedValue(rememberedClick);
            }
            ClickAction guardedClick = (ClickAction) rememberedClick;
            Object rememberedFocusHandler = ComposerUtils.nextRememberedValue(composer, false, 843833157);
            if (rememberedFocusHandler == emptyMarkerObject) {
                // Created once with the shared focused state, so focus changes write into the same
                // state that picks the colours.
                rememberedFocusHandler = new FocusStateUpdater(4, focused);
                composer.updateRememberedValue(rememberedFocusHandler);
            }
            Callback onFocusChanged = (Callback) rememberedFocusHandler;
            composer.endReplaceGroup();
            // The clickable layer gets both the click wrapper and the focus handler.
            Modifier buttonModifier = androidx.compose.foundation.layout.a.o(LocalColorScheme.clickable(focusable, guardedClick, null, null, null, onFocusChanged, 14), 26, 12);
            MeasurePolicy buttonPolicy = BoxAlignment.measurePolicy(Alignments.topStart, false);
            int buttonKey = composer.getCompoundKeyHash();
            CompositionLocalMap buttonLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier buttonMaterialized = ComposeLayoutHelper.materialize(composer, buttonModifier);
            LayoutNodeHolder.Companion.getClass();
            LayoutNodeFactory layoutNodeFactory = ComposeNodeKeys.constructor;
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(composer, ComposeNodeKeys.setMeasurePolicy, buttonPolicy);
            ComposeUpdater.set(composer, ComposeNodeKeys.setLocalMap, buttonLocalMap);
            NodeSetter setCompositeKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), buttonKey)) {
                ComposerUtils.updateCompoundHash(buttonKey, composer, buttonKey, setCompositeKeyHash);
            }
            ComposeUpdater.set(composer, ComposeNodeKeys.setModifier, buttonMaterialized);
            // Text switches to onAccent when focused to contrast with the accent background; dirty
            // & 0xe forwards label's slot.
            Label.text(label, null, ((Boolean) focused.getValue()).booleanValue() ? colors.onAccent : colors.textPrimary, FloatStateFactory.sp(16), null, FontWeightSpec.BOLD, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, dirty & 0xe | 0x30c00, 0, 131026);
            composer.endNode();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new WeakCache(label, enabled, autoFocus, onClick, changed, 0));
        }
    }

    /**
     * Shows a small "signal" caption over an icon and text; while connecting the level is hidden
     * even when one was computed.
     */
    public static final void SignalStat(SignalLevel signalLevel, boolean connecting, Composer composer, int changed) {
        SignalLevel shownLevel = signalLevel;
        composer.startRestartGroup(-739277554);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(signalLevel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The skip test covers signalLevel's slot (bits 1-3) and connecting's slot (bits 4-6) plus
        // bit 0, using 19 as the mask and 18 as the all-unchanged pattern.
        if ((((changed & 48) == 0 ? dirty | (composer.changed(connecting) ? 32 : 16) : dirty) & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(LocalColorScheme.colors);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(SizeModifier.TOP, Alignments.start, composer, 0);
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposeLayoutHelper.materialize(composer, modifierCompanion);
            LayoutNodeHolder.Companion.getClass();
            LayoutNodeFactory layoutNodeFactory = ComposeNodeKeys.constructor;
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            ComposeUpdater.set(composer, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = ComposeNodeKeys.setLocalMap;
            ComposeUpdater.set(composer, setLocalMap, columnLocalMap);
            NodeSetter setCompositeKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), columnKey)) {
                ComposerUtils.updateCompoundHash(columnKey, composer, columnKey, setCompositeKeyHash);
            }
            NodeSetter setModifier = ComposeNodeKeys.setModifier;
            ComposeUpdater.set(composer, setModifier, columnMaterialized);
            Label.text(ChannelKt.stringResource(R.string.player_stat_signal, composer), null, colors.textSecondary, FloatStateFactory.sp(10), null, null, null, FloatStateFactory.em(1.4), null, null,
                    0L, 0, false, 0, 0, null, null, composer, 12585984, 0, 130930);
            Modifier rowModifier = androidx.compose.foundation.layout.a.r(modifierCompanion, 0.0F, 4, 0.0F, 0.0F, 13);
            RowMeasurePolicy rowPolicy = BoxMeasurePolicy.row(SizeModifier.spacedBy(8), Alignments.centerVertically, composer, 54);
            int rowKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposeLayoutHelper.materialize(composer, rowModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(composer, setMeasurePolicy, rowPolicy);
            ComposeUpdater.set(composer, setLocalMap, rowLocalMap);
            if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), rowKey)) {
                ComposerUtils.updateCompoundHash(rowKey, composer, rowKey, setCompositeKeyHash);
            }
            ComposeUpdater.set(composer, setModifier, rowMaterialized);
            // Passing null to the icon while connecting makes it draw without a level, whatever
            // signalLevel holds.
            PlayerSearchUi.signalIcon(connecting ? null : shownLevel, 18, null, composer, 48);
            composer.startReplaceGroup(-1891238476);
            String text;
            // Text precedence: connecting wins, then the level's label, and an em dash when the
            // label is null or no level exists.
            if (connecting) {
                text = ChannelKt.stringResource(R.string.player_connecting, composer);
            } else if (signalLevel != null) {
                text = signalLevel.label();
                if (text == null) {
                    text = "\u2014";
                }
            } else {
                text = "\u2014";
            }
            composer.endReplaceGroup();
            // Connecting text is drawn in the secondary colour, and the final value in the primary
            // colour.
            Label.text(text, null, connecting ? colors.textSecondary : colors.textPrimary, FloatStateFactory.sp(17), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3072, 0, 131058);
            composer.endNode();
            composer.endNode();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new SignalStatRestart(signalLevel, connecting, changed));
        }
    }

    /**
     * Focusable button that calls onSkip directly; no enabled flag or focus request is involved,
     * unlike ActionButton.
     */
    public static final void SkipVersionButton(ClickAction onSkip, Composer composer, int changed) {
        composer.startRestartGroup(164656865);
        if ((((changed & 6) == 0 ? (composer.changedInstance(onSkip) ? 4 : 2) | changed : changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(LocalColorScheme.colors);
            composer.startReplaceGroup(-1015775271);
            Object remembered = composer.rememberedValue();
            Object emptyMarkerObject = EmptyMarkerObject.EMPTY;
            if (remembered == emptyMarkerObject) {
                remembered = StateFactory.mutableState(Boolean.FALSE, SnapshotPolicies.STRUCTURAL);
                composer.updateRememberedValue(remembered);
            }
            MutableState focused = (MutableState) remembered;
            composer.endReplaceGroup();
            Modifier buttonShape = CacheTrimmer.clip(androidx.compose.foundation.layout.a.r(ModifierCompanion.INSTANCE, 0.0F, 0.0F, 0.0F, 12, 7), ShapeFactory.rounded(20));
            // Accent when focused, otherwise the surface colour at 85% alpha, so the unfocused
            // button stays partly see-through over the backdrop.
            Modifier buttonBackground = androidx.compose.foundation.a.b(((Boolean) focused.getValue()).booleanValue() ? colors.accent : ColorPalette.withAlpha(colors.surface, 0.85F),
                    buttonShape);
            composer.startReplaceGroup(-1015766553);
            Object rememberedFocusHandler = composer.rememberedValue();
            if (rememberedFocusHandler == emptyMarkerObject) {
                // Remembered once with the shared focused state; the colour choices above and for
                // the text read that state.
                rememberedFocusHandler = new FocusStateUpdater(5, focused);
                composer.updateRememberedValue(rememberedFocusHandler);
            }
            Callback onFocusChanged = (Callback) rememberedFocusHandler;
            composer.endReplaceGroup();
            Modifier buttonModifier = androidx.compose.foundation.layout.a.o(LocalColorScheme.clickable(buttonBackground, onSkip, null, null, null, onFocusChanged, 14), 18, 9);
            MeasurePolicy buttonPolicy = BoxAlignment.measurePolicy(Alignments.topStart, false);
            int buttonKey = composer.getCompoundKeyHash();
            CompositionLocalMap buttonLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier buttonMaterialized = ComposeLayoutHelper.materialize(composer, buttonModifier);
            LayoutNodeHolder.Companion.getClass();
            LayoutNodeFactory layoutNodeFactory = ComposeNodeKeys.constructor;
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(composer, ComposeNodeKeys.setMeasurePolicy, buttonPolicy);
            ComposeUpdater.set(composer, ComposeNodeKeys.setLocalMap, buttonLocalMap);
            NodeSetter setCompositeKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), buttonKey)) {
                ComposerUtils.updateCompoundHash(buttonKey, composer, buttonKey, setCompositeKeyHash);
            }
            ComposeUpdater.set(composer, ComposeNodeKeys.setModifier, buttonMaterialized);
            Label.text(ChannelKt.stringResource(R.string.player_skip_version, composer), null, ((Boolean) focused.getValue()).booleanValue() ? colors.onAccent : colors.textPrimary,
                    FloatStateFactory.sp(14), null, FontWeightSpec.BOLD, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            composer.endNode();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new LightboxModalUpdater(onSkip, changed, 0));
        }
    }

    /**
     * Two-line stat: a small caption in the secondary colour over a larger value in the number
     * font.
     */
    public static final void StatItem(String label, String value, Composer composer, int changed) {
        composer.startRestartGroup(1838535146);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // dirtyAll folds in value's slot (bits 4-6); both slots must report unchanged for the skip
        // below.
        int dirtyAll = (changed & 48) == 0 ? dirty | (composer.changed(value) ? 32 : 16) : dirty;
        if ((dirtyAll & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(LocalColorScheme.colors);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(SizeModifier.TOP, Alignments.start, composer, 0);
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposeLayoutHelper.materialize(composer, modifierCompanion);
            LayoutNodeHolder.Companion.getClass();
            LayoutNodeFactory layoutNodeFactory = ComposeNodeKeys.constructor;
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(composer, ComposeNodeKeys.setMeasurePolicy, columnPolicy);
            ComposeUpdater.set(composer, ComposeNodeKeys.setLocalMap, columnLocalMap);
            NodeSetter setCompositeKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            if (composer.getInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), columnKey)) {
                ComposerUtils.updateCompoundHash(columnKey, composer, columnKey, setCompositeKeyHash);
            }
            ComposeUpdater.set(composer, ComposeNodeKeys.setModifier, columnMaterialized);
            // dirtyAll & 0xe forwards label's slot to the caption text.
            Label.text(label, null, colors.textSecondary, FloatStateFactory.sp(10), null, null, null, FloatStateFactory.em(1.4), null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirtyAll & 0xe | 0xc00c00, 0, 130930);
            long valueSize = FloatStateFactory.sp(19);
            AppFont numberFont = FontFamilies.number;
            // dirtyAll >> 3 & 0xe moves value's slot (bits 4-6) into the first slot for the value
            // text, so it recomposes only when value changed.
            Label.text(value, androidx.compose.foundation.layout.a.r(modifierCompanion, 0.0F, 2, 0.0F, 0.0F, 13), colors.textPrimary, valueSize, null, null, numberFont, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, dirtyAll >> 3 & 0xe | 0x180c30, 0, 130992);
            composer.endNode();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            // The restart object keeps the original changed mask together with label and value, so
            // a re-run starts from the caller's flags.
            recomposeScope.updateScope(new StatItemRestart(changed, 0, label, value));
        }
    }
}
