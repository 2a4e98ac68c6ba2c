/*
 * Builds a loading indicator from Compose layout nodes. progressRing stacks gradient text over a
 * progress track in a centred box, and labelBox stacks longer gradient text over a track in a
 * column. animatedBadge either shows labelBox alone or overlays progressRing and labelBox,
 * weighted by labelFraction. progressTrack nests an inner box carrying the clamped progress in a
 * rounded outer box, and themeBrush supplies the shared text gradient. Each composable that takes
 * changed opens a restart group, builds change bits, skips its body when nothing changed and the
 * composer allows it, and registers a lambda that reruns it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.jvm.internal.Intrinsics;

public abstract class SpinnerKt {
    /**
     * Fixed packed colour combined with the clipped modifier for the outer box of every progress
     * track, whatever the theme; the caller's colour goes to the inner box.
     */
    public static final long accentColor = ColorUtils.color(4282327073L);

    /**
     * Builds a box from modifier and size that centres a column holding the text and a track fixed
     * at progress 0.38. Text size and track height scale with size: for 34, as animatedBadge
     * passes, the text gets 34 * 0.62 = 21.08 and the track height is max(34 * 0.07, 2) = 2.38.
     */
    public static final void progressRing(float size, int changed, Composer composer, Modifier modifier) {
        composer.startRestartGroup(575344181);
        int dirty;
        // Slot 0 (mask 6) is size and slot 1 (mask 0x30) is modifier. A slot the caller left at 0
        // is compared here, giving 4 when the value changed and 2 when it is the same.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(size) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // 0x13 keeps bit 0 and the low bit of each slot, and 18 = 2 + 16 means both slots report
        // the same value with bit 0 clear. That is the only case where the body may be skipped.
        if ((((changed & 0x30) == 0 ? dirty | (composer.changed(modifier) ? 32 : 16) : dirty) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            ThemeColors colors = (ThemeColors) composer.consume(ThemeLocals.localColors);
            Modifier padded = androidx.compose.foundation.layout.a.t(modifier, size);
            MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.center, false);
            int boxKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierMaterializer.materialize(composer, padded);
            NodeFactory factory = UiNodeOps.constructor;
            // Every startReusableNode must be matched by endNode. When inserting, a node is
            // created from the factory, otherwise the existing node is reused; its measure policy,
            // composition locals, key hash and modifier are then written.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            NodeUpdater.set(composer, setMeasurePolicy, boxPolicy);
            NodeSetter setLocals = UiNodeOps.setCompositionLocalMap;
            NodeUpdater.set(composer, setLocals, boxLocals);
            NodeSetter setKeyHash = UiNodeOps.setCompositeKeyHash;
            // The key hash is written only for a new node or when the remembered value differs
            // from the current hash.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                ComposeHelpers.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeOps.setModifier;
            NodeUpdater.set(composer, setModifier, boxModifier);
            HorizontalAlignment columnAlignment = Alignments.centerHorizontally;
            ColumnPolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, columnAlignment, composer, 48);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierMaterializer.materialize(composer, base);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setMeasurePolicy, columnPolicy);
            NodeUpdater.set(composer, setLocals, columnLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            NodeUpdater.set(composer, setModifier, columnModifier);
            Brush brush = themeBrush(composer);
            FontFamily fontFamily = Settings.DefaultFontFamily;
            FontWeight fontWeight = FontWeight.bold;
            float logoSize = size * 0.62F;
            // Font size in sp, letter spacing in em
            long fontSize = TextUnits.pack(4294967296L, logoSize);
            long letterSpacing = TextUnits.pack(8589934592L, (float) -0.05);
            SpinnerParts.logoText("fz", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    new TextStyle(brush, fontSize, fontWeight, fontFamily, letterSpacing), composer, 6, 3456, 53246);
            progressTrack(0.38F, Ranges.coerceAtLeast(0.07F * size, 2.0F),
                    androidx.compose.foundation.layout.a.x(base, logoSize), colors.accent, composer, 6);
            // The two endNode calls close the column first and then the outer box, the reverse of
            // the order they were started.
            composer.endNode();
            composer.endNode();
        }
        // endRestartGroup returns null when there is nothing to restart. Otherwise the lambda
        // captures size, modifier and the original changed bits so it can rerun this function.
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ProgressRingRecompose(size, modifier, changed));
        }
    }

    /**
     * Bits 1, 2 and 4 of defaults mark modifier, labelOnly and labelFraction as omitted. An
     * omitted argument gets both bits of its slot set in dirty, and takes
     * ModifierCompanion.INSTANCE, false or 1.0 once the body runs. With labelOnly the badge is
     * labelBox alone at 26 sp; otherwise a box holds progressRing and labelBox over each other.
     */
    public static final void animatedBadge(Modifier modifier, boolean labelOnly, float labelFraction, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1188728142);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier badgeModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            badgeModifier = modifier;
        } else if ((changed & 6) == 0) {
            badgeModifier = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            badgeModifier = modifier;
            dirty = changed;
        }
        int labelOnlyDefault = defaults & 2;
        if (labelOnlyDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(labelOnly) ? 32 : 16;
        }
        int fractionDefault = defaults & 4;
        if (fractionDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(labelFraction) ? 256 : 128;
        }
        // 0x93 keeps bit 0 and the low bit of the three slots, and 146 = 2 + 16 + 128.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            // Defaults are substituted only when the body runs. The recompose lambda also receives
            // defaults, so a rerun substitutes them again.
            if (modifierDefault != 0) {
                badgeModifier = base;
            }
            if (labelOnlyDefault != 0) {
                labelOnly = false;
            }
            if (fractionDefault != 0) {
                labelFraction = 1.0F;
            }
            composer.startReplaceGroup(1238129129);
            if (labelOnly) {
                // dirty << 3 & 0x70 moves the modifier's slot-0 bits into labelBox's slot 1, so 2
                // (same) becomes 16. The 6 sets both bits of the fontSize slot, which labelBox
                // then does not compare, and defaults 12 = 4 + 8 lets labelBox use progress 0.38
                // and alpha 1.0.
                labelBox(TextUnits.sp(26), badgeModifier, 0.0F, 0.0F, composer, dirty << 3 & 0x70 | 6, 12);
                // This early return must still close the replace group and the restart group, and
                // it registers its own recompose lambda because the shared code at the end is not
                // reached.
                composer.endReplaceGroup();
                ScopeUpdateScope recomposeScope = composer.endRestartGroup();
                if (recomposeScope != null) {
                    recomposeScope.updateScope(new AnimatedBadgeRecompose(badgeModifier, labelOnly, labelFraction, changed, defaults, 0));
                }
                return;
            }
            composer.endReplaceGroup();
            MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.centerStart, false);
            int boxKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierMaterializer.materialize(composer, badgeModifier);
            NodeFactory factory = UiNodeOps.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, UiNodeOps.setMeasurePolicy, boxPolicy);
            NodeUpdater.set(composer, UiNodeOps.setCompositionLocalMap, boxLocals);
            NodeSetter setKeyHash = UiNodeOps.setCompositeKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                ComposeHelpers.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            NodeUpdater.set(composer, UiNodeOps.setModifier, boxModifier);
            // Cross-fade between the icon and the full label
            composer.startReplaceGroup(-691926227);
            // The ring is composed only while labelFraction is below 0.99 and the label only while
            // it is above 0.01. At 0.5 both are present, each getting 0.5 through applyAlpha; at
            // 1.0 only the label is present, and at 0.0 only the ring.
            if (labelFraction < 0.99F) {
                progressRing(34, 6, composer, SpinnerParts.applyAlpha(base, 1.0F - labelFraction));
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-691922852);
            if (labelFraction > 0.01F) {
                labelBox(TextUnits.sp(28), SpinnerParts.applyAlpha(base, labelFraction), 0.0F, 0.0F, composer, 6, 12);
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new AnimatedBadgeRecompose(badgeModifier, labelOnly, labelFraction, changed, defaults, 1));
        }
    }

    /**
     * Builds an outer box from modifier, height and a rounded clip combined with accentColor,
     * holding an inner box with the caller's colour, a rounded clip and the progress clamped to
     * [0, 1]. A progress of 1.4 is passed on as 1.0, and -0.2 as 0. The slots are progress 6,
     * height 0x30, modifier 0x180 and colour 0xc00.
     */
    public static final void progressTrack(float progress, float height, Modifier modifier, long color, Composer composer, int changed) {
        composer.startRestartGroup(1798842409);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(progress) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(height) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        // 0x493 keeps bit 0 and the low bit of the four slots, 2 + 16 + 128 + 1024 = 1170, so the
        // body is skipped only when progress, height, modifier and colour all report the same
        // value.
        if ((((changed & 0xc00) == 0 ? dirty | (composer.changed(color) ? 2048 : 1024) : dirty) & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier clipped = CommonUtils.clip(androidx.compose.foundation.layout.a.j(modifier, height), Shapes.roundedShape());
            Modifier trackModifier = androidx.compose.foundation.a.b(accentColor, clipped);
            MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false);
            int boxKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierMaterializer.materialize(composer, trackModifier);
            NodeFactory factory = UiNodeOps.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, UiNodeOps.setMeasurePolicy, boxPolicy);
            NodeUpdater.set(composer, UiNodeOps.setCompositionLocalMap, boxLocals);
            NodeSetter setKeyHash = UiNodeOps.setCompositeKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                ComposeHelpers.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            NodeUpdater.set(composer, UiNodeOps.setModifier, boxModifier);
            BoxLayout.box(androidx.compose.foundation.a.b(color,
                    CommonUtils.clip(androidx.compose.foundation.layout.a.h(androidx.compose.foundation.layout.a.f(ModifierCompanion.INSTANCE, 1.0F),
                    Ranges.coerceIn(progress, 0.0F, 1.0F)), Shapes.roundedShape())), composer, 0);
            composer.endNode();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ProgressTrackRecompose(progress, height, modifier, color, changed));
        }
    }

    /**
     * Stacks gradient text over a progress track in a start-aligned column. Bits 4 and 8 of
     * defaults replace trackProgress with 0.38 and alpha with 1.0 when the body runs. The track
     * height follows the font size: if the value read is 28, then 28 * 0.09 = 2.52, which is
     * raised to the minimum of 3.0.
     */
    public static final void labelBox(long fontSize, Modifier modifier, float trackProgress, float alpha, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(1509867496);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(fontSize) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        int progressDefault = defaults & 4;
        if (progressDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(trackProgress) ? 256 : 128;
        }
        int alphaDefault = defaults & 8;
        if (alphaDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(alpha) ? 2048 : 1024;
        }
        // The same skip rule as progressTrack applies: all four slots must report the same value
        // with bit 0 clear.
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            if (progressDefault != 0) {
                trackProgress = 0.38F;
            }
            alpha = alphaDefault != 0 ? 1.0F : alpha;
            ThemeColors colors = (ThemeColors) composer.consume(ThemeLocals.localColors);
            Modifier wrapped = androidx.compose.foundation.layout.a.w(modifier);
            HorizontalAlignment columnAlignment = Alignments.start;
            ColumnPolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, columnAlignment, composer, 48);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierMaterializer.materialize(composer, wrapped);
            NodeFactory factory = UiNodeOps.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, UiNodeOps.setMeasurePolicy, columnPolicy);
            NodeUpdater.set(composer, UiNodeOps.setCompositionLocalMap, columnLocals);
            NodeSetter setKeyHash = UiNodeOps.setCompositeKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            NodeUpdater.set(composer, UiNodeOps.setModifier, columnModifier);
            Brush brush = themeBrush(composer);
            FontFamily fontFamily = Settings.DefaultFontFamily;
            FontWeight fontWeight = FontWeight.bold;
            long letterSpacing = TextUnits.pack(8589934592L, (float) -0.05);
            SpinnerParts.logoText("flixzera", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    new TextStyle(brush, fontSize, fontWeight, fontFamily, letterSpacing), composer, 6, 3456, 53246);
            // dirty >> 6 & 0xe carries trackProgress's slot bits down into progressTrack's
            // progress slot, so 128 (same) becomes 2. Alpha reaches only the track's modifier, not
            // the text.
            progressTrack(trackProgress, Ranges.coerceAtLeast(TextUnitValues.getValue(fontSize) * 0.09F, 3.0F),
                    SpinnerParts.applyAlpha(androidx.compose.foundation.layout.a.h(base, 1.0F), alpha), colors.accent, composer,
                    dirty >> 6 & 0xe);
            composer.endNode();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new LabelBoxRecompose(fontSize, modifier, trackProgress, alpha, changed, defaults));
        }
    }

    /**
     * Reads the theme colours inside its own replace group and builds the brush with
     * Marker.gradient from primary and then accent. progressRing and labelBox both style their
     * text with it.
     */
    public static final Brush themeBrush(Composer composer) {
        composer.startReplaceGroup(673581538);
        ThemeColors colors = (ThemeColors) composer.consume(ThemeLocals.localColors);
        long primary = colors.primary;
        Brush brush = Marker.gradient(CollectionsKt.listOf(new ColorValue[]{new ColorValue(primary), new ColorValue(colors.accent)}));
        composer.endReplaceGroup();
        return brush;
    }
}
