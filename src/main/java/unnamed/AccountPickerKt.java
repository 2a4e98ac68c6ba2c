/*
 * Draws a profile selection screen with Compose. profilePicker lays out a title, then one
 * profileItem per list entry in a spaced row, then a manageProfilesButton when a manage callback
 * is given. The item and the button each remember their own Boolean state, and that state switches
 * their colors. Each layout node is emitted by hand in the same order: start the node, then set
 * the measure policy, the composition locals, the key hash and the modifier. avatarColors is the
 * shared palette that avatarColor indexes, and every composable ends by registering a restart
 * block built from the caller's original flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListItemOutlines.ComposerSteps;

import com.norlemex.tv.R;
import com.norlemex.tv.catalog.Profile;

import java.util.Iterator;
import java.util.List;

public abstract class AccountPickerKt {
    /**
     * The six colors stay in a fixed order because avatarColor maps a profile's stored color index
     * onto this list. Reordering or resizing it changes which color every existing profile shows.
     */
    public static final List avatarColors;

    static {
        long j = AppUiUtilsKt.shiftToHigh(4294592022L);
        ColorValue color = new ColorValue(j);
        long j2 = AppUiUtilsKt.shiftToHigh(4289405736L);
        ColorValue color2 = new ColorValue(j2);
        long j3 = AppUiUtilsKt.shiftToHigh(4288968804L);
        ColorValue color3 = new ColorValue(j3);
        long j4 = AppUiUtilsKt.shiftToHigh(4294942235L);
        ColorValue color4 = new ColorValue(j4);
        long j5 = AppUiUtilsKt.shiftToHigh(4285345350L);
        ColorValue color5 = new ColorValue(j5);
        long j6 = AppUiUtilsKt.shiftToHigh(4294360576L);
        avatarColors = ListUtils.listOf(new ColorValue[]{color, color2, color3, color4, color5, new ColorValue(j6)});
    }

    /**
     * Draws the manage-profiles label in a clipped, padded box that focusClickable wires to
     * callback. Bits 1-2 of i describe callback. When the caller leaves them 0, composer.changed
     * decides, setting 4 for changed or 2 for unchanged. For example, i = 0 with an unchanged
     * callback gives i2 = 2.
     */
    public static final void manageProfilesButton(Callback callback, Composer composer, int i) {
        int i2;
        composer.startRestartGroup(-1555985184);
        if ((i & 6) == 0) {
            i2 = (composer.changed(callback) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // (i2 & 3) == 2 holds only when callback was found unchanged and the force bit 0 is clear.
        // In that case the whole body is skipped and the previous output is kept.
        if ((i2 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Colors are read from LocalColorScheme.localColors where this call sits, so a
            // different provider higher up changes every color used below.
            AppColors tVColors = (AppColors) composer.consume(LocalColorScheme.localColors);
            // The replace group gives the focus flag a stable slot. The Empty marker appears only
            // on first composition, so the flag starts false, is stored once and is reused on
            // every recomposition.
            composer.startReplaceGroup(-1915243311);
            Object remembered = composer.rememberedValue();
            Object marker = Composer.Companion.getEmpty();
            if (remembered == marker) {
                remembered = StateFactory.mutableStateOf(Boolean.FALSE, DefaultPolicy.structural);
                composer.updateRememberedValue(remembered);
            }
            MutableState mutableState = (MutableState) remembered;
            composer.endReplaceGroup();
            Modifier companion = Modifier.Companion;
            Modifier clipped = DrawModifiers.clip(companion, ShapeFactory.roundedCorner(20));
            // The background follows the focus flag: highlight when true, TRANSPARENT otherwise.
            Modifier background = androidx.compose.foundation.a.b(((Boolean) mutableState.getValue()).booleanValue() ? tVColors.highlight : ColorValue.TRANSPARENT, clipped);
            composer.startReplaceGroup(-1915236257);
            Object focusHandler = composer.rememberedValue();
            // The handler sits in its own replace group so focusClickable gets the same instance
            // across recompositions. It captures mutableState, the same flag that picks the colors
            // here.
            if (focusHandler == marker) {
                focusHandler = new ValueSetter(16, mutableState);
                composer.updateRememberedValue(focusHandler);
            }
            composer.endReplaceGroup();
            Modifier padded = androidx.compose.foundation.layout.a.o(LocalColorScheme.focusClickable(background, callback, null, null, null, (Function1) focusHandler, 14), 22, 10);
            MeasurePolicy boxPolicy = BoxAlignment.measurePolicy(ValueKind.TopStart, false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifiers.materialize(composer, padded);
            ComposeUiNode.Companion.getClass();
            Function0 layoutNodeFactory = ComposeNodeKeys.nodeFactory;
            // On first insertion a fresh node is created from nodeFactory, and otherwise the
            // existing node is reused. The setters that follow must run between startReusableNode
            // and endNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            ComposeUpdater.set(composer, setMeasurePolicy, boxPolicy);
            Function2 setLocalMap = ComposeNodeKeys.setLocalMap;
            ComposeUpdater.set(composer, setLocalMap, localMap);
            Function2 setCompositeKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            // The composite key hash is written when inserting, or when the value in this slot
            // differs from keyHash. Otherwise the write is skipped.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeNodeKeys.setModifier;
            ComposeUpdater.set(composer, setModifier, materialized);
            // Text color follows the same flag, onHighlight when true and textSecondary otherwise,
            // so text and background change together.
            TextKt.Text(ChannelKt.stringResource(R.string.account_profiles_manage, composer), null, ((Boolean) mutableState.getValue()).booleanValue() ? tVColors.onHighlight : tVColors.textSecondary, FloatStateFactory.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.endNode();
        }
        // When a scope comes back, RecomposeBlock replays this call with the caller's original i,
        // not the computed i2.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RecomposeBlock(callback, i, 5));
        }
    }

    /**
     * Draws one profile: an avatar circle filled with the profile's palette color, the name, and
     * an extra label for kids profiles. z picks the larger sizes when true. Only profile (bits
     * 1-3), z (bits 4-6) and callback2 (bits 10-12) are compared for changes.
     */
    public static final void profileItem(Profile profile, boolean z, Callback callback, Callback callback2, Composer composer, int i) {
        Callback callback3;
        composer.startRestartGroup(-1235940514);
        int i3;
        if ((i & 6) == 0) {
            i3 = (composer.changed(profile) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composer.changed(z) ? 32 : 16;
        }
        // 384 fills the third parameter's slot without calling composer.changed. As a result,
        // callback never counts as changed, and it is not read while drawing.
        int i5 = i3 | 384;
        if ((i & 3072) == 0) {
            i5 |= composer.changed(callback2) ? 2048 : 1024;
        }
        // 1171 covers the force bit plus the low bit of each of the four slots, and 1170 needs
        // those low bits set with the force bit clear. Example: profile and z unchanged (2 | 16),
        // slot three 384 and callback2 unchanged (1024) give 1426. Since 1426 & 1171 = 1170, the
        // body is skipped. If callback2 changed (2048), the mask gives 146 and the item redraws.
        if ((i5 & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // A skipped run passes the caller's callback on to the restart block.
            callback3 = callback;
        } else {
            AppColors tVColors = (AppColors) composer.consume(LocalColorScheme.localColors);
            composer.startReplaceGroup(2138270110);
            Object remembered = composer.rememberedValue();
            Object marker = Composer.Companion.getEmpty();
            if (remembered == marker) {
                remembered = StateFactory.mutableStateOf(Boolean.FALSE, DefaultPolicy.structural);
                composer.updateRememberedValue(remembered);
            }
            MutableState mutableState = (MutableState) remembered;
            composer.endReplaceGroup();
            // f is the avatar size, 120 when z is true and 84 otherwise. The outer modifier gets f
            // plus 24, which is 144 or 108.
            float f = z ? 120 : 84;
            Modifier companion = Modifier.Companion;
            Modifier clipped = DrawModifiers.clip(androidx.compose.foundation.layout.a.x(companion, 24 + f), ShapeFactory.roundedCorner(16));
            composer.startReplaceGroup(2138278188);
            Object focusHandler = composer.rememberedValue();
            if (focusHandler == marker) {
                // The handler is created once and tied to this item's own focus flag, the same
                // flag that picks the border and name colors below.
                focusHandler = new ValueSetter(17, mutableState);
                composer.updateRememberedValue(focusHandler);
            }
            composer.endReplaceGroup();
            Modifier padded = androidx.compose.foundation.layout.a.n(LocalColorScheme.focusClickable(clipped, callback2, null, null, null, (Function1) focusHandler, 6), 12);
            Alignment.Horizontal verticalBiasMiddle = ValueKind.VerticalBiasMiddle;
            MeasurePolicy rowMeasurePolicy = ColumnLayout.measurePolicy(SizeModifier.top, verticalBiasMiddle, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifiers.materialize(composer, padded);
            ComposeUiNode.Companion.getClass();
            Function0 layoutNodeFactory = ComposeNodeKeys.nodeFactory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            ComposeUpdater.set(composer, setMeasurePolicy, rowMeasurePolicy);
            Function2 setLocalMap = ComposeNodeKeys.setLocalMap;
            ComposeUpdater.set(composer, setLocalMap, localMap);
            Function2 setCompositeKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeNodeKeys.setModifier;
            ComposeUpdater.set(composer, setModifier, materialized);
            Modifier sized = androidx.compose.foundation.layout.a.t(companion, f);
            RoundedCornerShape circle = ShapeFactory.circle;
            Modifier avatarClip = DrawModifiers.clip(sized, circle);
            // Border width and color both follow the focus flag: 4 with accent when true, 0 with
            // TRANSPARENT otherwise. The fill comes from avatarColor, so any int color index is
            // accepted.
            Modifier bordered = BorderModifiers.border(androidx.compose.foundation.a.b(avatarColor(profile.getColorIndex()), avatarClip), ((Boolean) mutableState.getValue()).booleanValue() ? (float) 4 : 0, ((Boolean) mutableState.getValue()).booleanValue() ? tVColors.accent : ColorValue.TRANSPARENT, circle);
            MeasurePolicy boxPolicy = BoxAlignment.measurePolicy(ValueKind.HorizontalBiasCenter, false);
            int keyHash2 = composer.getCompoundKeyHash();
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifiers.materialize(composer, bordered);
            // The avatar box reuses the node factory and setter functions already fetched for the
            // item's outer node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(composer, setMeasurePolicy, boxPolicy);
            ComposeUpdater.set(composer, setLocalMap, localMap2);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                ComposerUtils.updateCompositeKeyHash(keyHash2, composer, keyHash2, setCompositeKeyHash);
            }
            ComposeUpdater.set(composer, setModifier, materialized2);
            // The avatar icon size follows z: 60 when true, 42 otherwise.
            Avatar.composable(profile.getAvatarIndex(), z ? 60 : 42, null, 0L, 0.0f, composer, 0, 28);
            composer.endNode();
            String name = profile.getName();
            Modifier topPadded = androidx.compose.foundation.layout.a.r(companion, 0.0f, 10, 0.0f, 0.0f, 13);
            // The name is accent when focused and textSecondary otherwise. Its size is 18 or 14,
            // following z.
            long nameColor = ((Boolean) mutableState.getValue()).booleanValue() ? tVColors.accent : tVColors.textSecondary;
            long nameSize = FloatStateFactory.sp(z ? 18 : 14);
            // After a full run the restart block is built with null as the third argument.
            callback3 = null;
            TextKt.Text(name, topPadded, nameColor, nameSize, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 48, 3120, 120816);
            // The kids label sits in its own replace group, so showing or hiding it when getKids
            // changes does not shift the slots that follow.
            composer.startReplaceGroup(-2080520621);
            if (profile.getKids()) {
                TextKt.Text(ChannelKt.stringResource(R.string.account_picker_kids, composer), null, tVColors.highlight, FloatStateFactory.sp(z ? 13 : 11), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 122866);
            }
            composer.endReplaceGroup();
            // Closes the item's outer node; the avatar box node was closed earlier.
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ProfileItemBlock(profile, z, callback3, callback2, i));
        }
    }

    /**
     * Draws the full-screen picker: a title, every profile in list as a profileItem, then the
     * manage button only when callback is non-null. Choosing a profile runs a ProfileSelectAction
     * that pairs valueChangeHandler with that profile. The flags hold list in bits 1-3, callback
     * in bits 4-6 and valueChangeHandler in bits 7-9.
     */
    public static final void profilePicker(List list, Callback callback, Function1 valueChangeHandler, Composer composer, int i) {
        int i2;
        Composer composer2;
        composer.startRestartGroup(-188827759);
        if ((i & 6) == 0) {
            i2 = (composer.changed(list) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(callback) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changed(valueChangeHandler) ? 256 : 128;
        }
        // Same test as in profileItem, applied to three slots. For example, all three unchanged
        // gives 2 | 16 | 128 = 146, and 146 & 147 = 146, so the body is skipped.
        if ((i2 & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            composer2 = composer;
        } else {
            AppColors tVColors = (AppColors) composer.consume(LocalColorScheme.localColors);
            // wideLayout comes from LocalIsTv. It sets the title size (34 or 24), the item spacing
            // (36 or 20) and the z flag given to each profileItem.
            boolean wideLayout = ((Boolean) composer.consume(TvLocals.LocalIsTv)).booleanValue();
            Modifier companion = Modifier.Companion;
            Modifier screen = LocalColorScheme.screenModifier(composer, androidx.compose.foundation.layout.a.c);
            MeasurePolicy boxPolicy = BoxAlignment.measurePolicy(ValueKind.HorizontalBiasCenter, false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifiers.materialize(composer, screen);
            ComposeUiNode.Companion.getClass();
            Function0 layoutNodeFactory = ComposeNodeKeys.nodeFactory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            ComposeUpdater.set(composer, setMeasurePolicy, boxPolicy);
            Function2 setLocalMap = ComposeNodeKeys.setLocalMap;
            ComposeUpdater.set(composer, setLocalMap, localMap);
            Function2 setCompositeKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeNodeKeys.setModifier;
            ComposeUpdater.set(composer, setModifier, materialized);
            Alignment.Horizontal verticalBiasMiddle = ValueKind.VerticalBiasMiddle;
            MeasurePolicy rowMeasurePolicy = ColumnLayout.measurePolicy(SizeModifier.top, verticalBiasMiddle, composer, 48);
            int keyHash2 = composer.getCompoundKeyHash();
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifiers.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(composer, setMeasurePolicy, rowMeasurePolicy);
            ComposeUpdater.set(composer, setLocalMap, localMap2);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                ComposerUtils.updateCompositeKeyHash(keyHash2, composer, keyHash2, setCompositeKeyHash);
            }
            ComposeUpdater.set(composer, setModifier, materialized2);
            TextKt.Text(ChannelKt.stringResource(R.string.account_picker_title, composer), androidx.compose.foundation.layout.a.r(companion, 0.0f, 0.0f, 0.0f, 36, 7), tVColors.accent, FloatStateFactory.sp(wideLayout ? 34 : 24), null, TextOverflowMode.titleWeight, TextDefaults.titleFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1769520, 0, 130960);
            MeasurePolicy rowPolicy = BoxMeasurePolicy.measurePolicy(SizeModifier.spacedBy(wideLayout ? 36.0f : 20.0f), ValueKind.HorizontalBiasStart, composer, 0);
            int keyHash3 = composer.getCompoundKeyHash();
            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
            Modifier materialized3 = ComposedModifiers.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(composer, setMeasurePolicy, rowPolicy);
            ComposeUpdater.set(composer, setLocalMap, localMap3);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash3)) {
                ComposerUtils.updateCompositeKeyHash(keyHash3, composer, keyHash3, setCompositeKeyHash);
            }
            ComposeUpdater.set(composer, setModifier, materialized3);
            // One replace group wraps the whole loop so the list can grow or shrink between
            // compositions.
            composer.startReplaceGroup(-1177490045);
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Profile profile = (Profile) iterator.next();
                composer.startReplaceGroup(-1455012894);
                // This is true only when the valueChangeHandler slot holds 256, meaning changed.
                // The values 128 and 384 alone do not rebuild the actions.
                boolean handlerChanged = (i2 & 896) == 256;
                boolean changed = composer.changed(profile) | handlerChanged;
                Object onSelect = composer.rememberedValue();
                // A new action is stored on first composition, when the profile at this position
                // differs from the remembered one, or when the handler changed. Otherwise the old
                // action is reused, so profileItem sees an equal callback2 and can skip.
                if (changed || onSelect == Composer.Companion.getEmpty()) {
                    onSelect = new ProfileSelectAction(valueChangeHandler, profile);
                    composer.updateRememberedValue(onSelect);
                }
                composer.endReplaceGroup();
                // Flags 0 leave every slot undetermined, so profileItem compares each argument
                // itself. The third argument here is always null.
                profileItem(profile, wideLayout, null, (Callback) onSelect, composer, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
            composer.startReplaceGroup(1284992044);
            // The padded box and the button are emitted only for a non-null callback. The replace
            // group keeps later slots aligned when that changes.
            if (callback != null) {
                Modifier topPadded = androidx.compose.foundation.layout.a.r(companion, 0.0f, 30, 0.0f, 0.0f, 13);
                MeasurePolicy boxPolicy2 = BoxAlignment.measurePolicy(ValueKind.TopStart, false);
                int keyHash4 = composer.getCompoundKeyHash();
                CompositionLocalMap localMap4 = composer.getCurrentCompositionLocalMap();
                Modifier materialized4 = ComposedModifiers.materialize(composer, topPadded);
                ComposeUiNode.Companion.getClass();
                Function0 layoutNodeFactory2 = ComposeNodeKeys.nodeFactory;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(layoutNodeFactory2);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(composer, ComposeNodeKeys.setMeasurePolicy, boxPolicy2);
                ComposeUpdater.set(composer, ComposeNodeKeys.setLocalMap, localMap4);
                Function2 setCompositeKeyHash2 = ComposeNodeKeys.setCompositeKeyHash;
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash4)) {
                    ComposerUtils.updateCompositeKeyHash(keyHash4, composer, keyHash4, setCompositeKeyHash2);
                }
                ComposeUpdater.set(composer, ComposeNodeKeys.setModifier, materialized4);
                // (i2 >> 3) & 14 moves callback's bits 4-6 down to bits 1-3, where
                // manageProfilesButton reads them. A changed callback (32) becomes 4, and an
                // unchanged one (16) becomes 2.
                manageProfilesButton(callback, composer, (i2 >> 3) & 14);
                composer.endNode();
            }
            // The button's replace group and the column and outer box nodes are still open here,
            // and no other call in this method ends them.
            ComposerSteps.closeGroups(composer, false, true, true);
            composer2 = composer;
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ProfilePickerBlock(i, 5, list, callback, valueChangeHandler));
        }
    }

    /**
     * Wraps any int into 0 to 5. The added term equals size when the remainder is negative and 0
     * otherwise. Examples: i = -1 gives remainder -1 and index 5; i = 7 gives 1; i = 0 gives 0.
     */
    public static final long avatarColor(int i) {
        List list = avatarColors;
        int size = list.size();
        int i2 = i % size;
        // Floor modulo so negative indices still map into the palette
        return ((ColorValue) list.get(i2 + (size & ((i2 ^ size) & (-i2 | i2)) >> 31))).value;
    }
}
