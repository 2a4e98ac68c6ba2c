/*
 * Compose UI for the in-app update flow, plus two unrelated static helpers: an XOR pass over an
 * okio buffer and a lazily created shared SharedPreferences. showUpdateScreen is the entry point.
 * It remembers an ApkUpdater built from the catalog client and keeps the update state, a
 * banner-dismissed flag and a Long counter in remembered MutableStates. It starts effects over
 * them, then draws the caller's content, a banner over it (showUpdateBanner), or a status panel in
 * its place (showUpdateStatus). showUpdateStatus picks its body from the UpdateState subtype and
 * builds each button through showUpdateAction. Each composable follows the same runtime protocol:
 * a restart group, per-parameter change bits that allow skipping, positional remembered slots, and
 * layout nodes opened and closed in strict nesting order.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.InspectionModeKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.norlemex.tv.R;
import com.norlemex.tv.catalog.CatalogClient;

/**
 * Being abstract, the class cannot be instantiated and has only static members. Each composable
 * takes the active Composer and a $changed mask as its last two arguments.
 */
public abstract class UpdateUiKt {

    /**
     * Cache that getPrefs fills on its first successful call and returns afterwards; it is null
     * until then.
     */
    public static SharedPreferences prefs;

    /**
     * Draws a top-centred banner with the update version text and a chip that runs onClick.
     * version may be null, and then the generic banner string is shown. showUpdateScreen passes
     * 0x30, which sets onClick's bits in $changed, so the (changed & 48) test below skips
     * comparing onClick.
     */
    public static final void showUpdateBanner(final String version, final Callback onClick, Composer $composer, final int $changed) {
        // Opens a restart group so the runtime can re-run only this function. It is matched by
        // endRestartGroup at the bottom on both the skip path and the draw path.
        $composer.startRestartGroup(-486853602);
        int $dirty = $changed;
        // Bits 1-2 describe version. When the caller left them 0, version is compared with its
        // previous value using equals, and 4 (different) or 2 (same) is recorded.
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(version) ? 4 : 2;
        }
        // Same scheme for onClick, three bits higher: 32 for different, 16 for same.
        // changedInstance compares by identity rather than equals.
        if (($changed & 48) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 32 : 16;
        }
        // 19 masks bit 0 plus the low state bit of each parameter, and 18 = 2 + 16 means both were
        // the same. Example: an unchanged version and onClick give $dirty 18, so a skipping
        // composer reuses the previous output. A different version adds 4, which 19 ignores,
        // leaving 16, so the banner is drawn again.
        if (($dirty & 19) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The colours come from a composition local, so providing a different AppColors
            // recomposes this scope.
            AppColors colors = (AppColors) $composer.consume(AppColorsKt.LocalColorScheme);
            // rememberedValue reads a positional slot. On the first composition it returns the
            // Empty sentinel and a new MutableState(false) is stored; later compositions get the
            // same object back. Inserting or reordering remember calls in this group would hand
            // back the wrong slot.
            $composer.startReplaceGroup(1656481597);
            Object rememberedHighlight = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedHighlight == empty) {
                rememberedHighlight = StateFactory.mutableStateOf(Boolean.FALSE, SnapshotPolicies.Structural);
                $composer.updateRememberedValue(rememberedHighlight);
            }
            // highlighted.getValue() is read further down during composition, so any write to this
            // state recomposes the scope and swaps the chip and dismiss-text colours.
            MutableState highlighted = (MutableState) rememberedHighlight;
            $composer.endReplaceGroup();

            Modifier modifierCompanion = Modifier.Companion;

            Modifier fillMaxSize = androidx.compose.foundation.layout.a.c;
            MeasurePolicy boxMeasurePolicy = BoxAlignment.rememberMeasurePolicy(Alignments.TopCenter, false);
            // The key hash and the local map are captured before the node starts, because both
            // depend on the current position in the composition.
            int keyHash = $composer.getCompoundKeyHash();
            CompositionLocalMap compositionContext = $composer.getCurrentCompositionLocalMap();

            Modifier boxModifier = ComposeLayoutHelper.materializeModifier($composer, fillMaxSize);

            Function0 layoutNodeFactory = ComposeNodeKeys.Constructor;
            // createNode runs only while inserting, on the first composition or for a newly
            // entered branch. Otherwise useNode takes the existing node, and the setters below
            // update it in place.
            $composer.startReusableNode();

            if ($composer.getInserting()) {
                $composer.createNode(layoutNodeFactory);
            } else {
                $composer.useNode();
            }

            Function2 setMeasurePolicy = ComposeNodeKeys.SetMeasurePolicy;
            // ComposeUpdater.set applies the measure policy, the composition-local map and the
            // modifier to the node that was just started or reused.
            ComposeUpdater.set($composer, setMeasurePolicy, boxMeasurePolicy);

            Function2 setCompositionContext = ComposeNodeKeys.SetDensity;
            ComposeUpdater.set($composer, setCompositionContext, compositionContext);

            Function2 setCompositeKeyHash = ComposeNodeKeys.SetCompositeKeyHash;
            // The composite key hash is written only when inserting or when the stored slot value
            // differs from keyHash, so an unchanged position does not trigger an update.
            if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateCompositeKeyHash(keyHash, $composer, keyHash, setCompositeKeyHash);
            }

            Function2 setModifier = ComposeNodeKeys.SetModifier;
            ComposeUpdater.set($composer, setModifier, boxModifier);

            // The value 22 goes to the rounded shape used by withBorderRounded, to the border's
            // shape and to the layout helper calls, so editing it changes all of them together.
            float bannerRadius = 22;
            Modifier containerModifier = UiHelpers.withBorderRounded(
                androidx.compose.foundation.layout.a.r(modifierCompanion, 0.0F, bannerRadius, 0.0F, 0.0F, 13),
                ShapeFactory.rounded(bannerRadius)
            );
            // ContextUtils.border gets width 1, colors.accent and a rounded shape with the same
            // radius as the one passed to withBorderRounded, so both follow the same corners.
            containerModifier = ContextUtils.border(
                androidx.compose.foundation.a.b(AppUiUtilsKt.shiftToHigh(3861058834L), containerModifier),
                1, colors.accent, ShapeFactory.rounded(bannerRadius));

            containerModifier = androidx.compose.foundation.layout.a.o(containerModifier, bannerRadius, 11);

            // The second node uses rememberRowMeasurePolicy with SizeModifier.spacedBy(18). It
            // becomes the parent of the version text and the chip, which are emitted before any
            // node is closed.
            MeasurePolicy rowMeasurePolicy = BoxMeasurePolicy.rememberRowMeasurePolicy(SizeModifier.spacedBy(18), Alignments.HorizontalBiasCenter, $composer, 54);
            // The key hash and the local map are read again because this node sits at a different
            // position from the outer box.
            keyHash = $composer.getCompoundKeyHash();
            compositionContext = $composer.getCurrentCompositionLocalMap();

            Modifier bannerModifier = ComposeLayoutHelper.materializeModifier($composer, containerModifier);
            $composer.startReusableNode();

            if ($composer.getInserting()) {
                $composer.createNode(layoutNodeFactory);
            } else {
                $composer.useNode();
            }

            ComposeUpdater.set($composer, setMeasurePolicy, rowMeasurePolicy);

            ComposeUpdater.set($composer, setCompositionContext, compositionContext);

            if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateCompositeKeyHash(keyHash, $composer, keyHash, setCompositeKeyHash);
            }

            ComposeUpdater.set($composer, setModifier, bannerModifier);

            // The first group formats main_update_banner_version only when version is non-null,
            // and the second group falls back to main_update_banner. Example: "2.1" produces the
            // formatted string, while null produces the plain banner text. Separate groups keep
            // the slots stable whichever path runs.
            $composer.startReplaceGroup(1929900216);
            String versionText;
            if (version == null) {
                versionText = null;
            } else {
                versionText = ChannelKt.stringResourceWithArgs(R.string.main_update_banner_version, new Object[]{version}, $composer);
            }
            $composer.endReplaceGroup();

            $composer.startReplaceGroup(1929899353);
            String text = versionText == null ? ChannelKt.stringResource(R.string.main_update_banner, $composer) : versionText;
            $composer.endReplaceGroup();
            long j = FloatStateFactory.sp(14);
            TextComposables.text(text, null, colors.textPrimary, j, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);
            // 14 is both the chip's corner radius and its argument to the layout helper call
            // below.
            float buttonRadius = 14;
            Modifier bannerContainerModifier = UiHelpers.withBorderRounded(
                modifierCompanion,
                ShapeFactory.rounded(buttonRadius)
            );
            // The chip is filled with colors.accent while highlighted is true and with
            // colors.chipBackground otherwise.
            bannerContainerModifier = androidx.compose.foundation.a.b(
                ((Boolean) highlighted.getValue()).booleanValue() ? colors.accent : colors.chipBackground,
                bannerContainerModifier
            );

            // The handler is remembered with no keys because the MutableState it wraps is itself
            // remembered once and never replaced at this position.
            $composer.startReplaceGroup(1929914761);

            Object rememberedFocusHandler = $composer.rememberedValue();
            if (rememberedFocusHandler == empty) {
                rememberedFocusHandler = new Consumer2(22, highlighted);
                $composer.updateRememberedValue(rememberedFocusHandler);
            }
            Function1 valueChangeHandler = (Function1) rememberedFocusHandler;
            $composer.endReplaceGroup();
            // onClick and the remembered handler both go to AppColorsKt.clickable. The handler
            // wraps highlighted, the state that picks the chip and text colours.
            Modifier clickableModifier = androidx.compose.foundation.layout.a.o(
                AppColorsKt.clickable(
                    bannerContainerModifier,
                    onClick,
                    null,
                    null,
                    null,
                    valueChangeHandler,
                    14
                ),
                buttonRadius,
                6
            );
            // The third node is a box for the chip's label, nested inside the row because the row
            // node is still open.
            MeasurePolicy dismissMeasurePolicy = BoxAlignment.rememberMeasurePolicy(Alignments.TopStart, false);
            keyHash = $composer.getCompoundKeyHash();
            compositionContext = $composer.getCurrentCompositionLocalMap();
            Modifier dismissModifier = ComposeLayoutHelper.materializeModifier($composer, clickableModifier);
            $composer.startReusableNode();

            if ($composer.getInserting()) {
                $composer.createNode(layoutNodeFactory);
            } else {
                $composer.useNode();
            }
            ComposeUpdater.set($composer, setMeasurePolicy, dismissMeasurePolicy);
            ComposeUpdater.set($composer, setCompositionContext, compositionContext);
            if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateCompositeKeyHash(keyHash, $composer, keyHash, setCompositeKeyHash);
            }
            ComposeUpdater.set($composer, setModifier, dismissModifier);
            String dismissText = ChannelKt.stringResource(R.string.main_update_dismiss, $composer);
            // The label uses onAccent while highlighted and textSecondary otherwise, matching the
            // chip fill chosen above.
            long dismissColor = ((Boolean) highlighted.getValue()).booleanValue() ? colors.onAccent : colors.textSecondary;
            TextComposables.text(dismissText, null, dismissColor, FloatStateFactory.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);

            // None of the three nodes opened above has been closed yet. This call comes after the
            // label text so that the label is emitted inside the chip box.
            ComposerUtils.endNodes($composer, true, true, true);
        }

        // endRestartGroup returns null when nothing in the scope can invalidate it. Otherwise the
        // registered block re-invokes this composable with the same version, onClick and $changed.
        ScopeUpdateScope endRestart = $composer.endRestartGroup();
        if (endRestart != null) {
            endRestart.updateScope(new UpdateRecomposeBlock(version, onClick, $changed, 8));
        }
    }

    /**
     * Draws one bold, clickable button with label. showUpdateStatus uses it for its settings,
     * install and retry actions. A remembered highlighted flag switches the fill between accent
     * and buttonBackground and the label between onAccent and textPrimary.
     */
    public static final void showUpdateAction(final String label, final Callback onClick, Composer $composer, final int $changed) {
        $composer.startRestartGroup(-1815036712);
        int $dirty = $changed;
        // Same change-bit scheme as the banner: label uses 4/2 and onClick uses 32/16, and drawing
        // is skipped only when both are the same (18).
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(label) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 32 : 16;
        }
        if (($dirty & 19) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) $composer.consume(AppColorsKt.LocalColorScheme);
            $composer.startReplaceGroup(-1890619869);

            // The first remembered slot holds highlighted. It is created once as false in the
            // first composition and reused afterwards.
            Object rememberedHighlight = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedHighlight == empty) {
                rememberedHighlight = StateFactory.mutableStateOf(Boolean.FALSE, SnapshotPolicies.Structural);
                $composer.updateRememberedValue(rememberedHighlight);
            }
            MutableState highlighted = (MutableState) rememberedHighlight;
            $composer.endReplaceGroup();
            Modifier actionContainerModifier = UiHelpers.withBorderRounded(
                androidx.compose.foundation.layout.a.r(Modifier.Companion, 0.0F, 10, 0.0F, 0.0F, 13),
                ShapeFactory.rounded(24)
            );

            // The resting colour here is buttonBackground, unlike the banner chip, which uses
            // chipBackground.
            actionContainerModifier = androidx.compose.foundation.a.b(
                ((Boolean) highlighted.getValue()).booleanValue() ? colors.accent : colors.buttonBackground,
                actionContainerModifier);

            $composer.startReplaceGroup(-1890611727);

            // This Consumer2 is built with 20 around highlighted; the banner chip builds its own
            // with 22.
            Object rememberedFocusHandler = $composer.rememberedValue();
            if (rememberedFocusHandler == empty) {
                rememberedFocusHandler = new Consumer2(20, highlighted);
                $composer.updateRememberedValue(rememberedFocusHandler);
            }
            Function1 valueChangeHandler = (Function1) rememberedFocusHandler;
            $composer.endReplaceGroup();
            Modifier actionModifier = androidx.compose.foundation.layout.a.o(
                AppColorsKt.clickable(
                    actionContainerModifier,
                    onClick,
                    null,
                    null,
                    null,
                    valueChangeHandler,
                    14
                ),
                30,
                14
            );

            // A single box node whose only child is the label text; endNode below closes it.
            MeasurePolicy measurePolicy = BoxAlignment.rememberMeasurePolicy(Alignments.TopStart, false);
            int keyHash = $composer.getCompoundKeyHash();
            CompositionLocalMap compositionContext = $composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposeLayoutHelper.materializeModifier($composer, actionModifier);
            Function0 layoutNodeFactory = ComposeNodeKeys.Constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(layoutNodeFactory);
            } else {
                $composer.useNode();
            }
            ComposeUpdater.set($composer, ComposeNodeKeys.SetMeasurePolicy, measurePolicy);
            ComposeUpdater.set($composer, ComposeNodeKeys.SetDensity, compositionContext);
            Function2 setCompositeKeyHash = ComposeNodeKeys.SetCompositeKeyHash;
            if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateCompositeKeyHash(keyHash, $composer, keyHash, setCompositeKeyHash);
            }
            ComposeUpdater.set($composer, ComposeNodeKeys.SetModifier, modifier);

            long labelColor = ((Boolean) highlighted.getValue()).booleanValue() ? colors.onAccent : colors.textPrimary;
            // ($dirty & 14) forwards label's change bits into the first-parameter slot of the text
            // call, so a label found unchanged here is not compared again there.
            TextComposables.text(label, null, labelColor, FloatStateFactory.sp(17), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, ($dirty & 14) | 0x30c00, 0, 131026);

            $composer.endNode();
        }

        // The registered block re-runs this composable with the same label, onClick and $changed.
        ScopeUpdateScope endRestart = $composer.endRestartGroup();
        if (endRestart != null) {
            endRestart.updateScope(new UpdateRecomposeBlock(label, onClick, $changed, 7));
        }
    }

    /**
     * Draws a centred panel with a title, then a body chosen by the UpdateState subtype.
     * UpdateAvailable shows release info with an install or a settings action; UpdateDownloading
     * shows a percentage and a bar; UpdateManualInstall shows instructions; UpdateFailed shows the
     * message with a retry action. UpdateIdle adds nothing after the title, and any other state
     * throws UnknownStateException. onUpdateStateChange is captured by the install and retry
     * callbacks.
     */
    public static final void showUpdateStatus(final UpdateState state, final ApkUpdater updater, final Function1 onUpdateStateChange, Composer $composer, final int $changed) {
        $composer.startRestartGroup(927417742);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            // For state, the caller's bit 8 selects changedInstance (identity) over changed
            // (equals). Either way, 4 or 2 is recorded.
            $dirty |= (($changed & 8) == 0 ? $composer.changed(state) : $composer.changedInstance(state)) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changedInstance(updater) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changedInstance(onUpdateStateChange) ? 256 : 128;
        }
        // 147 masks bit 0 and the low state bit of all three parameters, and 146 = 2 + 16 + 128
        // means all three were the same. That is the only case in which the composer may skip.
        if (($dirty & 147) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // On the first composition the slot holds the Empty sentinel, and
            // HttpFormat.createHolder builds the holder from the effect context. Only its
            // viewModel is kept.
            Object rememberedHolder = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            MainViewModel viewModel = ((ViewModelHolder) (rememberedHolder == empty
                    ? HttpFormat.createHolder(MainScreenHelpers.rememberEffectContext($composer), $composer)
                    : rememberedHolder)).viewModel;
            // The colours are taken from the composition local once and shared by every branch
            // below.
            AppColors colors = (AppColors) $composer.consume(AppColorsKt.LocalColorScheme);
            Modifier modifierCompanion = Modifier.Companion;

            Modifier fillMaxSize = androidx.compose.foundation.layout.a.c;
            // The outer box gets a background from AppUiUtilsKt.shiftToHigh over fillMaxSize and
            // centres its child.
            Modifier boxModifier = androidx.compose.foundation.a.b(AppUiUtilsKt.shiftToHigh(4061399818L), fillMaxSize);

            MeasurePolicy boxMeasurePolicy = BoxAlignment.rememberMeasurePolicy(Alignments.Center, false);
            int keyHash = $composer.getCompoundKeyHash();
            CompositionLocalMap compositionContext = $composer.getCurrentCompositionLocalMap();
            Modifier bodyModifier = ComposeLayoutHelper.materializeModifier($composer, boxModifier);
            Function0 layoutNodeFactory = ComposeNodeKeys.Constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(layoutNodeFactory);
            } else {
                $composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeNodeKeys.SetMeasurePolicy;
            ComposeUpdater.set($composer, setMeasurePolicy, boxMeasurePolicy);
            Function2 setCompositionContext = ComposeNodeKeys.SetDensity;
            ComposeUpdater.set($composer, setCompositionContext, compositionContext);
            Function2 setCompositeKeyHash = ComposeNodeKeys.SetCompositeKeyHash;
            if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateCompositeKeyHash(keyHash, $composer, keyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeNodeKeys.SetModifier;
            ComposeUpdater.set($composer, setModifier, bodyModifier);

            // LocalInspectionMode is true when tooling such as a preview renders the UI. In that
            // case the panel modifiers take 720 here and 40 further down; otherwise they take 1.0F
            // and 24 here and 24 further down.
            ProvidableCompositionLocal inspectionMode = InspectionModeKt.getLocalInspectionMode();
            Modifier contentModifier;
            if ((Boolean) $composer.consume(inspectionMode)) {
                contentModifier = androidx.compose.foundation.layout.a.x(modifierCompanion, 720);
            } else {
                contentModifier = androidx.compose.foundation.layout.a.p(
                        androidx.compose.foundation.layout.a.h(modifierCompanion, 1.0F), 24, 0.0F, 2);
            }
            float panelRadius = 18;
            Modifier panelModifier = UiHelpers.withBorderRounded(
                contentModifier,
                ShapeFactory.rounded(panelRadius)
            );
            // The panel is filled with colors.surface and bordered with a width-1 colors.outline
            // on the same radius-18 shape. outlineColor is kept in a variable because the progress
            // track reuses it.
            panelModifier = androidx.compose.foundation.a.b(colors.surface, panelModifier);
            RoundedCornerShape panelShape = ShapeFactory.rounded(panelRadius);
            long outlineColor = colors.outline;

            panelModifier = androidx.compose.foundation.layout.a.n(
                ContextUtils.border(panelModifier, 1, outlineColor, panelShape),
                ((Boolean) $composer.consume(inspectionMode)).booleanValue() ? 40 : 24
            );

            // The column node uses SizeModifier.spacedBy(14) and holds the title followed by the
            // state-specific body.
            MeasurePolicy columnConstraints = ColumnKt.columnMeasurePolicy(SizeModifier.spacedBy(14), Alignments.VerticalBiasTop, $composer, 6);
            keyHash = $composer.getCompoundKeyHash();
            compositionContext = $composer.getCurrentCompositionLocalMap();
            Modifier panelContentModifier = ComposeLayoutHelper.materializeModifier($composer, panelModifier);
            $composer.startReusableNode();

            if ($composer.getInserting()) {
                $composer.createNode(layoutNodeFactory);
            } else {
                $composer.useNode();
            }
            ComposeUpdater.set($composer, setMeasurePolicy, columnConstraints);
            ComposeUpdater.set($composer, setCompositionContext, compositionContext);
            if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateCompositeKeyHash(keyHash, $composer, keyHash, setCompositeKeyHash);
            }
            ComposeUpdater.set($composer, setModifier, panelContentModifier);
            String statusText = ChannelKt.stringResource(R.string.main_update_available, $composer);
            long titleSize = FloatStateFactory.sp(30);
            FontFamily fontFamily = AppFonts.Display;
            FontWeight weight = FontWeight.Companion.getBold();
            // The title is emitted for every state, including UpdateIdle, before the branch is
            // chosen.
            TextComposables.text(statusText, null, colors.textPrimary, titleSize, null, weight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1_772_544, 0, 130962);

            // Each branch opens a replace group with its own key. When the state changes type, the
            // old branch's slots and nodes are dropped instead of being reused for different
            // content.
            if (state instanceof UpdateAvailable) {
                $composer.startReplaceGroup(1573687785);
                // The release version may be null. Then main_update_published is shown; otherwise
                // main_update_published_version is formatted with the version.
                String publishedVersion = ((UpdateAvailable) state).release.getVersion();
                $composer.startReplaceGroup(-1057613673);
                String versionText;
                if (publishedVersion == null) {
                    versionText = null;
                } else {
                    versionText = ChannelKt.stringResourceWithArgs(R.string.main_update_published_version, new Object[]{publishedVersion}, $composer);
                }
                $composer.endReplaceGroup();
                $composer.startReplaceGroup(-1057615176);

                String publishedText;
                if (versionText == null) {
                    publishedText = ChannelKt.stringResource(R.string.main_update_published, $composer);
                } else {
                    publishedText = versionText;
                }
                $composer.endReplaceGroup();

                long publishedTextSize = FloatStateFactory.sp(16);
                long publishedColor = colors.textSecondary;
                TextComposables.text(publishedText, null, publishedColor, publishedTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);

                // canRequestPackageInstalls is checked only on API 26 and above, and earlier
                // releases take the install path directly. The result is not remembered, so it is
                // read again on every recomposition of this branch.
                boolean canInstall;
                if (Build.VERSION.SDK_INT >= 26) {
                    canInstall = updater.getContext().getPackageManager().canRequestPackageInstalls();
                } else {
                    canInstall = true;
                }
                // Without the permission, a warning line and an action that opens settings take
                // the place of the install action.
                if (!canInstall) {
                    $composer.startReplaceGroup(1574028971);
                    String permissionText = ChannelKt.stringResource(R.string.main_update_permission_needed, $composer);
                    long permissionTextSize = FloatStateFactory.sp(14);
                    long permissionColor = colors.warning;
                    TextComposables.text(permissionText, null, permissionColor, permissionTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);

                    String settingsText = ChannelKt.stringResource(R.string.main_update_open_settings, $composer);
                    $composer.startReplaceGroup(-1057593352);

                    // The settings callback captures updater, so it is rebuilt when a different
                    // instance arrives; with the same updater the stored callback is reused.
                    boolean updaterChanged = $composer.changedInstance(updater);
                    Object settingsTmp = $composer.rememberedValue();
                    if (updaterChanged || settingsTmp == empty) {
                        settingsTmp = new OpenSettingsAction(10, updater);
                        $composer.updateRememberedValue(settingsTmp);
                    }

                    Callback onOpenSettings = (Callback) settingsTmp;
                    $composer.endReplaceGroup();
                    showUpdateAction(settingsText, onOpenSettings, $composer, 0);

                    $composer.endReplaceGroup();
                } else {
                    $composer.startReplaceGroup(1574457949);
                    String installText = ChannelKt.stringResource(R.string.main_update_download_install, $composer);
                    $composer.startReplaceGroup(-1057586799);

                    // The install callback captures updater, viewModel, onUpdateStateChange and
                    // state, and is rebuilt if any of them changed. updater and viewModel are
                    // compared by identity. onUpdateStateChange counts as changed when its bits
                    // (mask 896) equal 256. state counts as changed when its bits are 4, or when
                    // bit 8 is set and changedInstance reports a new instance. The
                    // non-short-circuit | makes the updater and viewModel comparisons always run.
                    boolean invalid = $composer.changedInstance(updater) | $composer.changedInstance(viewModel) | ($dirty & 896) == 256
                            | (($dirty & 14) == 4 || ($dirty & 8) != 0 && $composer.changedInstance(state));
                    Object installTmp = $composer.rememberedValue();
                    if (invalid || installTmp == empty) {
                        ProfileActionTask task = new ProfileActionTask(updater, viewModel, onUpdateStateChange, state, 6);
                        $composer.updateRememberedValue(task);
                        installTmp = task;
                    }
                    Callback onInstall = (Callback) installTmp;
                    $composer.endReplaceGroup();
                    showUpdateAction(installText, onInstall, $composer, 0);

                    $composer.endReplaceGroup();
                }
                $composer.endReplaceGroup();
            } else if (state instanceof UpdateDownloading) {
                $composer.startReplaceGroup(1576168157);
                // The percentage is truncated, not rounded: 0.456 gives 45. The text uses the raw
                // value, so 1.2 prints 120, while the bar below clamps it.
                float progress = ((UpdateDownloading) state).progress;
                String progressTextArgs = ChannelKt.stringResourceWithArgs(R.string.main_update_downloading, new Object[]{(int) (100 * progress)}, $composer);
                long downloadingTextSize = FloatStateFactory.sp(16);
                long downloadingColor = colors.textSecondary;
                TextComposables.text(progressTextArgs, null, downloadingColor, downloadingTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);

                // barHeight 8 and barRadius 4 are shared by the track and its filled child so that
                // both line up.
                float barHeight = 8;
                float barRadius = 4;
                Modifier progressIndicatorModifier = androidx.compose.foundation.layout.a.h(modifierCompanion, 1.0F);
                progressIndicatorModifier = androidx.compose.foundation.layout.a.j(progressIndicatorModifier, barHeight);
                progressIndicatorModifier = androidx.compose.foundation.a.b(outlineColor,
                        UiHelpers.withBorderRounded(progressIndicatorModifier, ShapeFactory.rounded(barRadius)));

                MeasurePolicy measurePolicy = BoxAlignment.rememberMeasurePolicy(Alignments.TopStart, false);
                keyHash = $composer.getCompoundKeyHash();
                compositionContext = $composer.getCurrentCompositionLocalMap();
                progressIndicatorModifier = ComposeLayoutHelper.materializeModifier($composer, progressIndicatorModifier);
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(layoutNodeFactory);
                } else {
                    $composer.useNode();
                }

                ComposeUpdater.set($composer, setMeasurePolicy, measurePolicy);
                ComposeUpdater.set($composer, setCompositionContext, compositionContext);
                if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), keyHash)) {
                    ComposerUtils.updateCompositeKeyHash(keyHash, $composer, keyHash, setCompositeKeyHash);
                }
                ComposeUpdater.set($composer, setModifier, progressIndicatorModifier);

                // The track got 1.0F at this argument; the filled child gets progress clamped to
                // 0..1 instead. For example, -0.1 becomes 0 and 1.3 becomes 1.
                progressIndicatorModifier = androidx.compose.foundation.layout.a.h(modifierCompanion, MathKt.coerceIn(progress, 0.0F, 1.0F));
                progressIndicatorModifier = androidx.compose.foundation.layout.a.j(progressIndicatorModifier, barHeight);
                progressIndicatorModifier = UiHelpers.withBorderRounded(progressIndicatorModifier, ShapeFactory.rounded(barRadius));
                progressIndicatorModifier = androidx.compose.foundation.a.b(colors.accent, progressIndicatorModifier);
                BoxAlignment.box(progressIndicatorModifier, $composer, 0);

                // Closes the track node after BoxAlignment.box has emitted the filled box as its
                // child.
                $composer.endNode();
                $composer.endReplaceGroup();
            } else if (state instanceof UpdateManualInstall) {
                $composer.startReplaceGroup(-1057504498);
                // Manual install shows only this text, with no action button.
                String instructionsText = ChannelKt.stringResource(R.string.main_update_follow_instructions, $composer);
                long instructionsTextSize = FloatStateFactory.sp(16);
                long instructionsColor = colors.textSecondary;
                TextComposables.text(instructionsText, null, instructionsColor, instructionsTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);

                $composer.endReplaceGroup();
            } else if (state instanceof UpdateFailed) {
                $composer.startReplaceGroup(1577341507);
                // The failure message is shown unchanged in colors.error, and a row with the retry
                // action follows.
                String errorMessage = ((UpdateFailed) state).message;
                long errorTextSize = FloatStateFactory.sp(16);
                long errorColor = colors.error;
                TextComposables.text(errorMessage, null, errorColor, errorTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);

                MeasurePolicy retryColumnParams = BoxMeasurePolicy.rememberRowMeasurePolicy(SizeModifier.spacedBy(12), Alignments.HorizontalBiasStart, $composer, 6);
                keyHash = $composer.getCompoundKeyHash();
                compositionContext = $composer.getCurrentCompositionLocalMap();
                Modifier retryModifier = ComposeLayoutHelper.materializeModifier($composer, modifierCompanion);
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(layoutNodeFactory);
                } else {
                    $composer.useNode();
                }

                ComposeUpdater.set($composer, setMeasurePolicy, retryColumnParams);

                ComposeUpdater.set($composer, setCompositionContext, compositionContext);
                if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), keyHash)) {
                    ComposerUtils.updateCompositeKeyHash(keyHash, $composer, keyHash, setCompositeKeyHash);
                }
                ComposeUpdater.set($composer, setModifier, retryModifier);
                String retryText = ChannelKt.stringResource(R.string.main_update_retry, $composer);
                $composer.startReplaceGroup(124643683);

                // The retry callback captures viewModel, onUpdateStateChange and updater, and is
                // rebuilt when any of them changed. Unlike the install callback, it does not
                // capture state.
                boolean invalid = $composer.changedInstance(viewModel) | ($dirty & 896) == 256 | $composer.changedInstance(updater);
                Object retryTmp = $composer.rememberedValue();
                if (invalid || retryTmp == empty) {
                    retryTmp = new UpdateRetryAction(viewModel, onUpdateStateChange, updater, 17);
                    $composer.updateRememberedValue(retryTmp);
                }

                Callback onRetry = (Callback) retryTmp;
                $composer.endReplaceGroup();
                // showUpdateAction emits its node inside the row, and the endNode that follows
                // closes the row.
                showUpdateAction(retryText, onRetry, $composer, 0);

                $composer.endNode();
                $composer.endReplaceGroup();
            } else {
                // UpdateIdle adds nothing after the title. Any other subtype closes its empty
                // group and throws UnknownStateException. A null state throws NullPointerException
                // at equals, because every instanceof test above fails for null.
                if (!state.equals(UpdateIdle.INSTANCE)) {
                    $composer.startReplaceGroup(-1057614539);
                    $composer.endReplaceGroup();
                    throw new UnknownStateException(0);
                }
                $composer.startReplaceGroup(-1057475239);
                $composer.endReplaceGroup();
            }

            // Closes the column, then the outer box, matching the two nodes opened at the top of
            // this branch.
            $composer.endNode();
            $composer.endNode();
        }

        // The registered block re-runs the panel with the same state, updater, handler and
        // $changed.
        ScopeUpdateScope endRestart = $composer.endRestartGroup();
        if (endRestart != null) {
            endRestart.updateScope(new UpdateStatusBlock(
                    $changed,
                    9,
                    state,
                    updater,
                    onUpdateStateChange
            ));
        }
    }

    /**
     * Wraps content with update handling. It remembers an ApkUpdater for the catalog, keeps the
     * update state, the banner-dismissed flag and a Long counter, and hands effects over them to
     * MainScreenHelpers. It then shows plain content, content with the banner, or the status panel
     * instead of the content. content is invoked as a composable with its own change bits.
     */
    public static final void showUpdateScreen(final CatalogClient catalog, final boolean updateAvailable, final Function2<Composer, Integer, kotlin.Unit> content, Composer $composer, final int $changed) {
        $composer.startRestartGroup(951546965);
        int $dirty = $changed;
        // catalog is compared by identity (4/2), updateAvailable by equals (32/16) and content by
        // identity (256/128). Drawing is skipped only at 146, when all three are the same.
        if (($changed & 6) == 0) {
            $dirty |= $composer.changedInstance(catalog) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(updateAvailable) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changedInstance(content) ? 256 : 128;
        }
        if (($dirty & 147) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The Android Context comes from LocalContext and is used only to build the
            // ApkUpdater.
            Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            $composer.startReplaceGroup(-207850297);
            // The updater is rebuilt when catalog compares unequal. A new ApkUpdater has a new
            // identity, which also rebuilds the poller callbacks that test
            // changedInstance(updater).
            boolean catalogChanged = $composer.changed(catalog);
            Object updaterTmp = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (catalogChanged || updaterTmp == empty) {
                updaterTmp = new ApkUpdater(context, catalog);
                $composer.updateRememberedValue(updaterTmp);
            }
            ApkUpdater updater = (ApkUpdater) updaterTmp;

            // The three states are created once, when their slots hold the Empty sentinel. The
            // update state starts as UpdateIdle, the dismissed flag as false and the counter as
            // 0L, and all three are given SnapshotPolicies.Structural.
            Object stateTmp = ComposerUtils.nextRememberedValue($composer, false, -207848232);
            SnapshotMutationPolicy policy = SnapshotPolicies.Structural;
            if (stateTmp == empty) {
                stateTmp = StateFactory.mutableStateOf(UpdateIdle.INSTANCE, policy);
                $composer.updateRememberedValue(stateTmp);
            }
            MutableState updateState = (MutableState) stateTmp;

            Object dismissedTmp = ComposerUtils.nextRememberedValue($composer, false, -207841668);
            if (dismissedTmp == empty) {
                dismissedTmp = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                $composer.updateRememberedValue(dismissedTmp);
            }
            MutableState bannerDismissed = (MutableState) dismissedTmp;

            Object progressTmp = ComposerUtils.nextRememberedValue($composer, false, -207835015);
            if (progressTmp == empty) {
                progressTmp = StateFactory.mutableStateOf(0L, policy);
                $composer.updateRememberedValue(progressTmp);
            }
            MutableState progressReadInBytes = (MutableState) progressTmp;
            $composer.endReplaceGroup();

            // The poller is rebuilt only for a new updater instance. It is handed to
            // rememberFlowEffect with updateAvailable as the key argument, and it captures
            // updater, updateState and progressReadInBytes.
            Boolean pollerKey = updateAvailable;
            $composer.startReplaceGroup(-207814007);
            boolean updaterChanged = $composer.changedInstance(updater);
            Object pollerTmp = $composer.rememberedValue();
            if (updaterChanged || pollerTmp == empty) {
                pollerTmp = new ApkUpdatePoller(updater, updateState, progressReadInBytes, null);
                $composer.updateRememberedValue(pollerTmp);
            }
            Function2 pollerEffect = (Function2) pollerTmp;
            $composer.endReplaceGroup();
            MainScreenHelpers.rememberFlowEffect($composer, pollerEffect, pollerKey);

            // versionCode from VersionHolder is both captured by the key poller and passed as its
            // key. The key poller is rebuilt when versionCode or the updater changes.
            int versionCode = VersionHolder.INSTANCE.getVersionCode();
            Integer versionKey = versionCode;
            $composer.startReplaceGroup(-207796090);
            boolean keyChanged = $composer.changed(versionCode) | $composer.changedInstance(updater);
            Object keyPollerTmp = $composer.rememberedValue();
            if (keyChanged || keyPollerTmp == empty) {
                keyPollerTmp = new UpdateKeyPoller(versionCode, updater, updateState, progressReadInBytes, null);
                $composer.updateRememberedValue(keyPollerTmp);
            }
            Function2 keyPollerEffect = (Function2) keyPollerTmp;
            $composer.endReplaceGroup();
            MainScreenHelpers.rememberFlowEffect($composer, keyPollerEffect, versionKey);

            Boolean availableKey = updateAvailable;
            $composer.startReplaceGroup(-207777330);
            // 112 masks updateAvailable's change bits, and 32 means it compared different, so the
            // flag setter is rebuilt with the new value and bannerDismissed.
            boolean availableChanged = ($dirty & 112) == 32;
            Object flagTmp = $composer.rememberedValue();
            if (availableChanged || flagTmp == empty) {
                flagTmp = new UpdateFlagSetter(updateAvailable, bannerDismissed, null);
                $composer.updateRememberedValue(flagTmp);
            }
            Function2 flagEffect = (Function2) flagTmp;
            $composer.endReplaceGroup();
            MainScreenHelpers.rememberFlowEffect($composer, flagEffect, availableKey);

            // This handler wraps updateState and is registered with the updater through
            // MainScreenHelpers.rememberCallback. It needs no keys because updateState keeps the
            // same identity.
            $composer.startReplaceGroup(-207766636);
            Object stateHandlerTmp = $composer.rememberedValue();
            if (stateHandlerTmp == empty) {
                stateHandlerTmp = new Consumer2(19, updateState);
                $composer.updateRememberedValue(stateHandlerTmp);
            }
            Function1 onStateChange = (Function1) stateHandlerTmp;
            $composer.endReplaceGroup();
            MainScreenHelpers.rememberCallback(updater, onStateChange, $composer);

            // Reading the state here subscribes this scope, so each state change recomposes and
            // passes the new value as the key argument to the timeout effect.
            UpdateState currentState = (UpdateState) updateState.getValue();
            $composer.startReplaceGroup(-207750094);
            Object timeoutTmp = $composer.rememberedValue();
            if (timeoutTmp == empty) {
                timeoutTmp = new TimeoutStateCoroutine(updateState, null);
                $composer.updateRememberedValue(timeoutTmp);
            }
            Function2 timeoutEffect = (Function2) timeoutTmp;
            $composer.endReplaceGroup();
            MainScreenHelpers.rememberFlowEffect($composer, timeoutEffect, currentState);

            UpdateState shownState = (UpdateState) updateState.getValue();
            boolean dismissed = (Boolean) bannerDismissed.getValue();
            // 1: content only, 2: content with the update banner, 3: update panel instead of the content
            int mode;
            // Traced from the tests below: UpdateAvailable with updateAvailable true and not
            // dismissed gives 2; the same state after dismissal gives 1. UpdateDownloading with
            // updateAvailable true gives 1. Any non-idle state with updateAvailable false gives 3,
            // and UpdateIdle always gives 1.
            if (!(shownState instanceof UpdateIdle)) {
                if (!updateAvailable) {
                    mode = 3;
                } else if (!dismissed && shownState instanceof UpdateAvailable) {
                    mode = 2;
                } else {
                    mode = 1;
                }
            } else {
                mode = 1;
            }

            // The root box fills the screen with TopStart alignment. Content, banner and panel are
            // all emitted as its children, with the banner after the content.
            Modifier fillMaxSize = androidx.compose.foundation.layout.a.c;
            MeasurePolicy boxMeasurePolicy = BoxAlignment.rememberMeasurePolicy(Alignments.TopStart, false);
            int keyHash = $composer.getCompoundKeyHash();
            CompositionLocalMap compositionContext = $composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposeLayoutHelper.materializeModifier($composer, fillMaxSize);
            Function0 layoutNodeFactory = ComposeNodeKeys.Constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(layoutNodeFactory);
            } else {
                $composer.useNode();
            }
            ComposeUpdater.set($composer, ComposeNodeKeys.SetMeasurePolicy, boxMeasurePolicy);
            ComposeUpdater.set($composer, ComposeNodeKeys.SetDensity, compositionContext);
            Function2 setCompositeKeyHash = ComposeNodeKeys.SetCompositeKeyHash;
            if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateCompositeKeyHash(keyHash, $composer, keyHash, setCompositeKeyHash);
            }
            ComposeUpdater.set($composer, ComposeNodeKeys.SetModifier, boxModifier);

            // content runs in modes 1 and 2. $dirty >> 6 & 14 moves content's bits down into the
            // first slot of its own mask: an unchanged content stored 128 here, which becomes 2,
            // meaning same.
            $composer.startReplaceGroup(-250288621);
            if (mode != 3) {
                content.invoke($composer, $dirty >> 6 & 14);
            }
            $composer.endReplaceGroup();

            $composer.startReplaceGroup(-250278852);
            // The instanceof test repeats what mode 2 already implies, so that the cast to
            // UpdateAvailable is checked.
            if (mode == 2 && shownState instanceof UpdateAvailable) {
                String version = ((UpdateAvailable) shownState).release.getVersion();
                $composer.startReplaceGroup(-250273747);
                // The dismiss callback is remembered once over bannerDismissed. The 0x30 passed
                // below marks onClick so that showUpdateBanner does not compare it.
                Object dismissTmp = $composer.rememberedValue();
                if (dismissTmp == empty) {
                    dismissTmp = new ToggleFlagCallback(1, bannerDismissed);
                    $composer.updateRememberedValue(dismissTmp);
                }
                Callback onDismiss = (Callback) dismissTmp;
                $composer.endReplaceGroup();
                showUpdateBanner(version, onDismiss, $composer, 0x30);
            }
            $composer.endReplaceGroup();

            $composer.startReplaceGroup(-250272275);
            // Mode 3 replaces the content with the panel. Consumer2 wraps updateState as the
            // panel's handler, and 0x180 marks that handler so it is not compared, while state and
            // updater still are.
            if (mode == 3) {
                $composer.startReplaceGroup(-250266937);
                Object statusHandlerTmp = $composer.rememberedValue();
                if (statusHandlerTmp == empty) {
                    statusHandlerTmp = new Consumer2(21, updateState);
                    $composer.updateRememberedValue(statusHandlerTmp);
                }
                Function1 onStatusChange = (Function1) statusHandlerTmp;
                $composer.endReplaceGroup();
                showUpdateStatus(shownState, updater, onStatusChange, $composer, 0x180);
            }
            $composer.endReplaceGroup();
            // Closes the root box after all three optional children have been emitted.
            $composer.endNode();
        }
        // The registered block re-runs this composable with the same catalog, flag, content and
        // $changed.
        ScopeUpdateScope recomposeScope = $composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new UpdateScreenBlock(
                    catalog,
                    updateAvailable,
                    content,
                    $changed,
                    2
            ));
        }
    }

    /**
     * XORs every byte from the cursor's current segment to the end of the
     * buffer with the repeating {@code key}.
     */
    public static void xorStream(okio.Buffer.UnsafeCursor cursor, byte[] key) {
        // idx carries the key position across segments, so the key keeps cycling instead of
        // restarting at each segment. An empty key makes the modulo throw ArithmeticException as
        // soon as a byte is reached.
        int length = key.length;
        int idx = 0;
        long seekOffset;
        do {
            byte[] data = cursor.data;
            int pos = cursor.start;
            int end = cursor.end;
            // data is null when the cursor is not on a segment, and then no byte is changed in
            // this pass.
            if (data != null) {
                while (pos < end) {
                    // Example with a 3-byte key over 5 bytes: the bytes are XORed with key[0],
                    // key[1], key[2], key[0], key[1]. idx is stored as keyPos + 1, so it stays
                    // within 1..length.
                    int keyPos = idx % length;
                    data[pos] ^= key[keyPos];
                    pos++;
                    idx = keyPos + 1;
                }
            }
            long bufferOffset = cursor.offset;
            okio.Buffer buffer = cursor.buffer;
            // An offset equal to the buffer size means the cursor is already past the last byte,
            // and the method throws instead of seeking.
            if (bufferOffset == buffer.size()) {
                throw new IllegalStateException("no more bytes");
            }
            // An offset of -1 means the cursor was not positioned, so the next seek goes to 0.
            // Otherwise it advances by end - start to the next segment. okio's seek returns -1
            // when it reaches the buffer size, which ends the loop.
            seekOffset = cursor.offset;
            // move on to the next segment
        } while (cursor.seek(seekOffset == -1L ? 0L : seekOffset + (cursor.end - cursor.start)) != -1);
    }

    /**
     * Returns the shared preferences object, built on the first call through PrefsCreator with a
     * PrefsSupplier for context. Later calls ignore context and return the cached value. If
     * creation throws, the exception propagates, prefs stays null, and the next call tries again.
     */
    public static SharedPreferences getPrefs(Context context) throws Exception {
        // The null check and the assignment both happen while holding the SharedPreferences class
        // lock, so concurrent first calls through this method create the object only once.
        synchronized (SharedPreferences.class) {
            if (prefs == null) {
                prefs = (SharedPreferences) PrefsCreator.create(new PrefsSupplier(context));
            }
            return prefs;
        }
    }
}
