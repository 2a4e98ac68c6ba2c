/*
 * Compose functions for the player's search status: a labelled progress track with a moving
 * gradient highlight, a spinner drawn on a Canvas by SpinnerArc, a row that pairs the spinner with
 * searching text, and four signal bars coloured by level. Each function opens a restart group,
 * folds the changed flags into dirty bits, and skips its body when those bits show nothing changed
 * and the composer is skipping. Otherwise it emits layout nodes by hand, then gives
 * endRestartGroup's scope a restart object holding its arguments. searchLineLabels supplies
 * showSearchProgress's label, indexed by a remembered int state that its effect block also
 * receives.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import com.norlemex.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class PlayerSearchUi {
    /**
     * The entry shown is the one at carouselState's index, so positions 0 to 3 map to these four
     * strings in order.
     */
    public static final List searchLineLabels = kotlin.collections.CollectionsKt.listOf(new Integer[]{R.string.player_search_line_catalogs,
            R.string.player_search_line_compare, R.string.player_search_line_signal,
            R.string.player_search_line_quality});

    /**
     * Emits a column with spacing 6 that holds one label line and a track box with the gradient
     * bar inside; the bar's progress comes from a remembered Animatable and its highlight from the
     * sheen transition.
     */
    public static final void showSearchProgress(int changed, Composer composer, Modifier modifier, boolean active) {
        composer.startRestartGroup(-1733248324);
        int dirty;
        // The 0x6 field of changed holds the first slot's state; when it is 0, the composer
        // compares the constant true and records 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(true) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The 0x30 field does the same for modifier with 32 or 16, and 0x180 is always ORed in.
        int dirty2 = ((changed & 0x30) == 0 ? dirty | (composer.changed(modifier) ? 32 : 16) : dirty) | 0x180;
        // 0x93 keeps the low bit and the 0x2, 0x10 and 0x80 bits; 146 (0x92) needs all three of
        // those set with the low bit clear, and the body is skipped only if composer.getSkipping() also
        // holds.
        if ((dirty2 & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier companion = Modifier.Companion;
            AppColors colorScheme = (AppColors) composer.consume(LocalColorScheme.localColors);
            composer.startReplaceGroup(-1883734794);
            // The first composition creates the Animatable at 0 and stores it; later passes get
            // the same instance back from the slot table.
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = CR.e(0.0F);
                composer.updateRememberedValue(remembered);
            }
            Animatable progressEmitter = (Animatable) remembered;
            // The label index lives in its own remembered slot, created at 0 when that slot is
            // empty.
            Object rememberedIndex = ComposerUtils.rememberKeyed(composer, false, -1883733380);
            if (rememberedIndex == empty) {
                rememberedIndex = M3.C(0);
                composer.updateRememberedValue(rememberedIndex);
            }
            MutableIntState carouselState = (MutableIntState) rememberedIndex;
            composer.endReplaceGroup();
            Boolean effectKey = Boolean.TRUE;
            composer.startReplaceGroup(-1883730927);
            // The effect block is rebuilt when the first slot's bits are 4 or the Animatable
            // instance changed; the non-short-circuit | makes the composer's changedInstance
            // comparison run on every pass.
            boolean invalid = (dirty2 & 0xe) == 4 | composer.changedInstance(progressEmitter);
            Object rememberedEffect = composer.rememberedValue();
            if (invalid || rememberedEffect == empty) {
                // Both the Animatable and the index state are handed to SearchProgressTicker, so
                // it holds the same instances this UI reads.
                rememberedEffect = new SearchProgressTicker(progressEmitter, carouselState, null);
                composer.updateRememberedValue(rememberedEffect);
            }
            EffectBlock effect = (EffectBlock) rememberedEffect;
            composer.endReplaceGroup();
            // The key passed beside the effect is the constant TRUE, so it never differs between
            // passes; only a new effect object changes what CR.F receives.
            CR.F(composer, effect, effectKey);
            // sheen animates between -0.3 and 1.3, a range that extends 0.3 past each of the 0 and
            // 1 bounds later given with the gradient offsets.
            State sheen = l10.o(l10.V("sheen", composer), -0.3F, 1.3F, Ir0.t(Ir0.Q(1400, 0, Iu.b, 2), 1, 4), "sheen-x",
                    composer, 29064);
            // Column policy with spacing 6 and start alignment, shared by the label line and the
            // track below it.
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(SizeModifier.spacedBy(6), Alignments.start, composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeLayoutHelper.materialize(composer, modifier);
            Dk.d.getClass();
            bl constructor = Ck.b;
            // Node emission: a new node is created only while inserting, and otherwise the
            // existing one is reused; then the measure policy, locals, key hash and modifier are
            // applied through the Ck setters in that order.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            E3 setMeasurePolicy = Ck.f;
            rt0.a(composer, setMeasurePolicy, columnPolicy);
            E3 setLocals = Ck.e;
            rt0.a(composer, setLocals, locals);
            E3 setKeyHash = Ck.g;
            // The key hash is written only when inserting or when the stored value differs from
            // the current one.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposerUtils.reconcileNode(keyHash, composer, keyHash, setKeyHash);
            }
            E3 setModifier = Ck.d;
            rt0.a(composer, setModifier, materialized);
            composer.startReplaceGroup(-796730697);
            // Reading the state here ties this group to the index; get throws if the value ever
            // leaves the range 0 to 3.
            int lineIndex = carouselState.getIntValue();
            // The label is the chosen string with a trailing ellipsis character, coloured with
            // textColor.
            No0.b(ComposerUtils.concat(M3.L(((Number) searchLineLabels.get(lineIndex)).intValue(), composer), "\u2026"),
                    null, colorScheme.textColor, QR.V(13), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    null, composer, 3072, 3072, 122866);
            active = false;
            composer.endReplaceGroup();
            // The track is clipped with hd0.a() and given colorScheme.background, and its box then
            // holds the gradient bar.
            Modifier track = ClipKt.clip(androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.a.h(companion, 1.0F), 5),
                    hd0.a());
            Modifier trackBackground = androidx.compose.foundation.a.b(colorScheme.background, track);
            // The box uses top-start alignment and reuses the constructor and setters fetched for
            // the column.
            MeasurePolicy boxPolicy = BoxAlignment.measurePolicy(Alignments.TopStart, false);
            int keyHash2 = composer.getCompoundKeyHash();
            CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposeLayoutHelper.materialize(composer, trackBackground);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            rt0.a(composer, setMeasurePolicy, boxPolicy);
            rt0.a(composer, setLocals, locals2);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                ComposerUtils.reconcileNode(keyHash2, composer, keyHash2, setKeyHash);
            }
            rt0.a(composer, setModifier, materialized2);
            // Filled part of the bar, its width follows the current progress
            Modifier bar = ClipKt.clip(androidx.compose.foundation.layout.a.h(androidx.compose.foundation.layout.a.f(companion, 1.0F),
                    Vz0.s(((Number) progressEmitter.getValue()).floatValue(), 0.0F, 1.0F)), hd0.a());
            // Gradient stops: a highlight moving with the sheen animation
            Float startOffset = 0.0F;
            long baseColor;
            // baseColor is sheenHighlight and fills four of the five stops; only the middle stop
            // uses accentColor.
            Pi startColor = new Pi(baseColor = colorScheme.sheenHighlight);
            W00 startStop = new W00(startOffset, startColor);
            // Offsets sit at sheen minus 0.15, sheen, and sheen plus 0.15, each passed through
            // Vz0.s with bounds 0 and 1; at sheen 0.5 the values given are 0.35, 0.5 and 0.65.
            Float leadOffset = Vz0.s(((Number) sheen.getValue()).floatValue() - 0.15F, 0.0F, 1.0F);
            Pi leadColor = new Pi(baseColor);
            W00 leadStop = new W00(leadOffset, leadColor);
            Float peakOffset = Vz0.s(((Number) sheen.getValue()).floatValue(), 0.0F, 1.0F);
            Pi peakColor = new Pi(colorScheme.accentColor);
            W00 peakStop = new W00(peakOffset, peakColor);
            Float trailOffset = Vz0.s(((Number) sheen.getValue()).floatValue() + 0.15F, 0.0F, 1.0F);
            Pi trailColor = new Pi(baseColor);
            W00 trailStop = new W00(trailOffset, trailColor);
            Float endOffset = 1.0F;
            Pi endColor = new Pi(baseColor);
            // Arrays.copyOf with the full length 5 returns a copy of all five stops in the same
            // order.
            W00[] stops = Arrays.copyOf(new W00[]{startStop, leadStop, peakStop, trailStop, new W00(endOffset, endColor)}, 5);
            long start = OffsetKt.Offset(0.0F, 0.0F);
            // Both ends lie at y 0 and the end is at positive infinity on x, so start and end
            // differ only horizontally.
            long end = OffsetKt.Offset(Float.POSITIVE_INFINITY, 0.0F);
            int length = stops.length;
            // The loops split the stops into parallel colour and offset lists of equal length in
            // stop order, reading b as a Pi and a as a Number, matching how each W00 was built.
            ArrayList colors = new ArrayList<>(length);
            for (int index = 0; index < length; index++) {
                long color = ((Pi) stops[index].b).a;
                colors.add(new Pi(color));
            }
            int length2 = stops.length;
            ArrayList offsets = new ArrayList<>(length2);
            for (int index = 0; index < length2; index++) {
                offsets.add(Float.valueOf(((Number) stops[index].a).floatValue()));
            }
            bd.a(androidx.compose.foundation.a.a(bar, new ZM(colors, offsets, start, end, 0)), composer, 0);
            // The two endNode calls close the track box and then the column, the reverse of the
            // order they were opened in.
            composer.endNode();
            composer.endNode();
        }
        // A non-null scope receives a SearchIndicatorRestart built from modifier, active and
        // changed, so this function can be rerun on its own.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SearchIndicatorRestart(modifier, active, changed));
        }
    }

    /**
     * Draws a Canvas whose draw function, SpinnerArc, is built from the colour scheme and two
     * animations of one transition: angle from 0 to 360 and sweep from 40 to 250.
     */
    public static final void showSpinner(float size, int changed, Composer composer, Modifier modifier) {
        composer.startRestartGroup(1155044444);
        // changed | 6 always sets bit 0x2, so the skip test with mask 0x13 and value 18 depends
        // only on the size field reading 16 and the low bit being clear.
        int dirty = changed | 6;
        Modifier modifier2;
        if ((((changed & 0x30) == 0 ? dirty | (composer.changed(size) ? 32 : 16) : dirty) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        } else {
            modifier2 = Modifier.Companion;
            AppColors colorScheme = (AppColors) composer.consume(LocalColorScheme.localColors);
            InfiniteTransition transition = l10.V("spinner", composer);
            State angle = l10.o(transition, 0.0F, 360.0F, Ir0.t(Ir0.Q(900, 0, Iu.b, 2), 1, 4), "spinner-angle", composer,
                    29112);
            State sweep = l10.o(transition, 40.0F, 250.0F, Ir0.t(Ir0.Q(1100, 0, null, 6), 2, 4), "spinner-sweep", composer,
                    29112);
            Modifier sized = androidx.compose.foundation.layout.a.t(modifier2, size);
            composer.startReplaceGroup(589161655);
            // SpinnerArc is rebuilt only when the colour scheme or either State object differs
            // from the last pass.
            boolean invalid = composer.changed(colorScheme) | composer.changed(angle) | composer.changed(sweep);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Gk.a) {
                remembered = new SpinnerArc(colorScheme, angle, sweep, 12);
                composer.updateRememberedValue(remembered);
            }
            Function1 onDraw = (Function1) remembered;
            composer.endReplaceGroup();
            CanvasKt.Canvas(sized, onDraw, composer, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // modifier2 is Modifier.Companion after a full pass but the caller's modifier after a
            // skip, and that value is what the restart keeps.
            scope.updateScope(new SpinnerRestart(modifier2, size, changed));
        }
    }

    /**
     * Emits a clipped row holding the spinner and a column with the searching title. firstSearch
     * switches the background, the arguments 22 and 11 or 16 and 9 given to a.o, the spinner size
     * of 22 or 16, the title string, and whether the animated line appears.
     */
    public static final void showSearchLine(int changed, Composer composer, Modifier modifier, boolean firstSearch) {
        composer.startRestartGroup(1381668652);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(firstSearch) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Same dirty pattern as showSearchProgress, with firstSearch in the 0x6 field and modifier
        // in the 0x30 field; the body is skipped only when bits 2 and 16 are both set, the low bit
        // is clear and the composer is skipping.
        if ((((changed & 0x30) == 0 ? dirty | (composer.changed(modifier) ? 32 : 16) : dirty) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier companion = Modifier.Companion;
            AppColors colorScheme = (AppColors) composer.consume(LocalColorScheme.localColors);
            composer.startReplaceGroup(409934576);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The index state is created at 0 on the first composition and reused afterwards.
            if (remembered == empty) {
                remembered = M3.C(0);
                composer.updateRememberedValue(remembered);
            }
            MutableIntState carouselState = (MutableIntState) remembered;
            composer.endReplaceGroup();
            // The effect's key is Ks0.a and the block is created only when its slot is empty, so
            // unlike in showSearchProgress nothing here replaces it later.
            Object effectKey = Ks0.a;
            composer.startReplaceGroup(409936565);
            Object rememberedEffect = composer.rememberedValue();
            if (rememberedEffect == empty) {
                rememberedEffect = new SearchLineTicker(carouselState, null);
                composer.updateRememberedValue(rememberedEffect);
            }
            EffectBlock effect = (EffectBlock) rememberedEffect;
            composer.endReplaceGroup();
            CR.F(composer, effect, effectKey);
            Modifier clipped = ClipKt.clip(modifier, hd0.b(24));
            // firstSearch picks selectedBackground with 22 and 11, and otherwise defaultBackground
            // with 16 and 9; the background is applied over the modifier clipped by hd0.b(24).
            Modifier padded = androidx.compose.foundation.layout.a.o(androidx.compose.foundation.a.b(
                    firstSearch ? colorScheme.selectedBackground : colorScheme.defaultBackground, clipped),
                    firstSearch ? (float) 22 : 16, firstSearch ? 11 : 9);
            // Row policy with spacing 12 and vertical centring for the spinner and the text
            // column.
            MeasurePolicy rowPolicy = BoxMeasurePolicy.measurePolicy(SizeModifier.spacedBy(12), Alignments.centerVertically, composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeLayoutHelper.materialize(composer, padded);
            Dk.d.getClass();
            bl constructor = Ck.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            E3 setMeasurePolicy = Ck.f;
            rt0.a(composer, setMeasurePolicy, rowPolicy);
            E3 setLocals = Ck.e;
            rt0.a(composer, setLocals, locals);
            E3 setKeyHash = Ck.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposerUtils.reconcileNode(keyHash, composer, keyHash, setKeyHash);
            }
            E3 setModifier = Ck.d;
            rt0.a(composer, setModifier, materialized);
            // The spinner gets size 22 on the first search and 16 otherwise, with changed 0 and a
            // null modifier.
            showSpinner(firstSearch ? (float) 22 : 16, 0, composer, null);
            // The text column nests inside the row and reuses the same constructor and setters.
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(SizeModifier.TOP, Alignments.start, composer, 0);
            int keyHash2 = composer.getCompoundKeyHash();
            CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposeLayoutHelper.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            rt0.a(composer, setMeasurePolicy, columnPolicy);
            rt0.a(composer, setLocals, locals2);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                ComposerUtils.reconcileNode(keyHash2, composer, keyHash2, setKeyHash);
            }
            rt0.a(composer, setModifier, materialized2);
            int groupKey;
            int textRes;
            // The title switches between the two searching strings, each paired with its own group
            // key.
            if (firstSearch) {
                groupKey = -1884336161;
                textRes = R.string.player_searching_versions;
            } else {
                groupKey = -1884334362;
                textRes = R.string.player_searching_better_versions;
            }
            No0.b(ComposerUtils.rememberStringResource(composer, groupKey, textRes, composer, false), null,
                    colorScheme.secondaryText, QR.V(firstSearch ? 16 : 13), null, rA.k, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 196608, 0, 131026);
            composer.startReplaceGroup(-1884325677);
            // Only the first search adds the animated line, passing carouselState's current value
            // and a SearchLineContent built from the colours.
            if (firstSearch) {
                PlayerWidgets.animatedContent(carouselState.getIntValue(), null, null, null, "search-line", null,
                        qx0.r0(-1830582131, new SearchLineContent(colorScheme), composer), composer, 1597440, 46);
            }
            ComposerUtils.endAll(composer, false, true, true);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SearchIndicatorRestart(firstSearch, modifier, changed));
        }
    }

    /**
     * Emits a row of four bars sized from size, with spacing 0.14·size and bar arguments of
     * 0.24·size and bar·0.25; the SignalLevel picks both the rank that decides how many bars are
     * coloured and the colour they take. For size 20, the spacing is 2.8 and each bar gets 4.8.
     */
    public static final void showSignalBars(SignalLevel signalLevel, float size, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(161340915);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(signalLevel) ? 4 : 2);
        } else {
            dirty = changed;
        }
        Modifier modifier2;
        // The skip test reads the signalLevel and size fields the same way, with 0x180 always ORed
        // in for the third field.
        if (((((changed & 0x30) == 0 ? dirty | (composer.changed(size) ? 32 : 16) : dirty) | 0x180) & 0x93) == 146
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        } else {
            modifier2 = Modifier.Companion;
            AppColors colorScheme = (AppColors) composer.consume(LocalColorScheme.localColors);
            // A null level gives rank 0 and mapped -1, which selects textColor, but with rank 0 no
            // bar uses that colour.
            int rank = signalLevel != null ? signalLevel.getRank() : 0;
            int mapped;
            if (signalLevel == null) {
                mapped = -1;
            } else {
                mapped = SignalLevelSwitchMap.$SwitchMap$unnamed$SignalLevel[signalLevel.ordinal()];
            }
            long barColor;
            // mapped 1 shares textColor with null, 2 takes activeColor, 3 takes accentColor, 4 and
            // 5 take selectedColor, and any other value throws Lj(0).
            if (mapped != -1 && mapped != 1) {
                if (mapped != 2) {
                    if (mapped != 3) {
                        if (mapped != 4 && mapped != 5) {
                            throw new Lj(0);
                        }
                        barColor = colorScheme.selectedColor;
                    } else {
                        barColor = colorScheme.accentColor;
                    }
                } else {
                    barColor = colorScheme.activeColor;
                }
            } else {
                barColor = colorScheme.textColor;
            }
            Modifier sized = androidx.compose.foundation.layout.a.j(modifier2, size);
            MeasurePolicy rowPolicy = BoxMeasurePolicy.measurePolicy(SizeModifier.spacedBy(0.14F * size), Alignments.centerVertically, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeLayoutHelper.materialize(composer, sized);
            Dk.d.getClass();
            bl constructor = Ck.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            rt0.a(composer, Ck.f, rowPolicy);
            rt0.a(composer, Ck.e, locals);
            E3 setKeyHash = Ck.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposerUtils.reconcileNode(keyHash, composer, keyHash, setKeyHash);
            }
            rt0.a(composer, Ck.d, materialized);
            composer.startReplaceGroup(-407857678);
            // Four bars of rising height; bars up to the rank are coloured
            for (int bar = 1; bar < 5; bar++) {
                // bar·0.25 yields 0.25, 0.5, 0.75 and 1.0 for bars 1 to 4.
                Modifier barModifier = ClipKt.clip(androidx.compose.foundation.layout.a.f(androidx.compose.foundation.layout.a.x(
                        modifier2, 0.24F * size), bar * 0.25F), hd0.b(1));
                // A bar takes barColor when its number is at most rank and background otherwise;
                // rank 2 colours bars 1 and 2 and leaves bars 3 and 4 in background.
                bd.a(androidx.compose.foundation.a.b(bar <= rank ? barColor : colorScheme.background, barModifier),
                        composer, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SignalBarsRestart(signalLevel, size, modifier2, changed, 1));
        }
    }

    /** showSearchProgress under the name that PlayerStatusKt calls it by. */
    public static final void loadingBar(int changed, Composer composer, Modifier modifier, boolean active) {
        showSearchProgress(changed, composer, modifier, active);
    }

    /** showSignalBars under the name that PlayerStatusKt calls it by. */
    public static final void signalIcon(SignalLevel signalLevel, float size, Modifier modifier, Composer composer, int changed) {
        showSignalBars(signalLevel, size, modifier, composer, changed);
    }
}
