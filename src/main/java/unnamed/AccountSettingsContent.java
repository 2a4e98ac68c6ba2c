/*
 * Supplies five composable bodies for account and player settings screens, and the int kind
 * decides which one invoke runs. Compose calls invoke with a ColumnScope, the Composer and the
 * changed-flags. Each branch casts payload and extra to a different type, so the constructor
 * arguments must match the kind. Kinds 0, 2 and 3 each build one settings row with a remembered
 * click action; kind 1 emits a Row node with a title, followed by a small label; every other kind
 * shows a status text read from a MutableState. Inside each branch, the isTv flag picks the texts,
 * sizes and widths.
 */
package unnamed;

import android.content.Context;

import com.norlemex.tv.R;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AccountSettingsContent implements Function3<Object, Object, Object, Object> {
    /**
     * Selects the invoke branch: 0 is the intro marker, 1 the header, 2 the UI mode row, 3 the
     * subtitle account row, and any other value the status text.
     */
    public final int kind;
    /**
     * Cast per kind: IntroSegment for 0, AppColors for 1 and for the default branch,
     * StorytellerSettings for 2 and 3.
     */
    public final Object payload;
    public final boolean isTv;
    /**
     * Cast per kind: FocusRequester for 0, Function0 for 1, Context for 2, Function1 for 3 and
     * MutableState for the default branch.
     */
    public final Object extra;

    /**
     * The argument order differs from the field order: the second argument becomes payload and the
     * third becomes extra.
     */
    public AccountSettingsContent(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.payload = obj;
        this.isTv = z;
        this.extra = obj2;
    }

    @Override // unnamed.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String str;
        Function0 clickAction;
        Modifier modifier$default = Modifier.Companion;
        // This is the sentinel the composer returns from rememberedValue when nothing has been
        // stored at the slot yet. The branches compare against it so each click action is created
        // only once per slot.
        Object emptyMarkerObject = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        boolean z = this.isTv;
        Object obj5 = this.payload;
        Object obj4 = this.extra;
        switch (this.kind) {
            case 0:
                ColumnScope layoutScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // The body is skipped when the masked changed-flags equal 16 and the composer
                // allows skipping. For example, flags 16 mask to 16 and skip, while flags 17 mask
                // to 17 and recompose. Every branch repeats this test.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String string = ChannelKt.getString(R.string.player_intro_marked, composer);
                    IntroSegment introSegment = (IntroSegment) obj5;
                    // With isTv set, the segment's start and end times are formatted as a range.
                    // introSegment.startMs is read here, so a null segment fails in this branch.
                    if (z) {
                        // Opens and closes an empty keyed group so this branch also records a
                        // group under its own key.
                        composer.startReplaceableGroup(310926840);
                        composer.endReplaceableGroup();
                        ObjectEquality.checkNotNull(introSegment);
                        str = ComposerUtils.formatRange(TimeLabels.formatTime(introSegment.startMs), "", TimeLabels.formatTime(introSegment.endMs));
                    } else {
                        // Without isTv, a present segment yields the incomplete text and a null
                        // segment yields the none text. Each string lookup passes its own group
                        // key.
                        str = introSegment != null ? ComposerUtils.getStringAt(composer, 310929995, R.string.player_intro_incomplete, composer, false) : ComposerUtils.getStringAt(composer, 310932453, R.string.player_intro_none, composer, false);
                    }
                    // Attaches the FocusRequester taken from extra, so the caller can move focus
                    // to this row.
                    Modifier b = FocusRequesterModifierKt.focusRequester(modifier$default, (FocusRequester) obj4);
                    composer.startReplaceableGroup(310936733);
                    Object rememberedValue = composer.rememberedValue();
                    // The no-op click lambda is created on first composition and reused afterward,
                    // because it captures nothing that can change.
                    if (rememberedValue == emptyMarkerObject) {
                        rememberedValue = (Function0<Unit>) () -> Unit.INSTANCE;
                        composer.updateRememberedValue(rememberedValue);
                    }
                    clickAction = (Function0) rememberedValue;
                    composer.endReplaceableGroup();
                    PlayerPanelKt.ValueStepper(string, str, null, b, null, null, clickAction, composer, 1572864, 52);
                }
                return unit;
            case 1:
                ColumnScope layoutScope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Alignment.Vertical horizontalBiasCenter = Alignment.Companion.getCenterVertically();
                    Modifier rowModifier = Modifier.Companion;
                    // The Row measure policy lays children out from the start edge and centers
                    // them vertically.
                    MeasurePolicy measurePolicy = RowLayout.measurePolicy(Arrangements.START, horizontalBiasCenter, composer2, 48);
                    // The compound key hash and the current locals are read before the node is
                    // opened, because they describe this position in the composition.
                    int i = composer2.getCompoundKeyHash();
                    CompositionLocalMap q = composer2.getCurrentCompositionLocalMap();
                    Modifier b2 = ComposeLayoutHelper.materialize(composer2, rowModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // An existing layout node is reused on recomposition; a new one is created
                    // through the ComposeUiNode constructor only while inserting.
                    // startReusableNode must be matched by the endNode call below.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    Updater.set(composer2, ComposeNodeKeys.SetMeasurePolicy, measurePolicy);
                    Updater.set(composer2, ComposeNodeKeys.SetDensity, q);
                    Function2 ktMod2 = ComposeNodeKeys.SetCompositeKeyHash;
                    // The composite key hash is written on insertion, or when the stored slot
                    // value no longer equals the current hash; otherwise the update is skipped.
                    if (composer2.getInserting() || !ObjectEquality.areEqual(composer2.rememberedValue(), i)) {
                        ComposerUtils.updateCompositeKey(i, composer2, i, ktMod2);
                    }
                    Updater.set(composer2, ComposeNodeKeys.SetModifier, b2);
                    composer2.startReplaceableGroup(1978052977);
                    AppColors appColors = (AppColors) obj5;
                    // Without isTv, a 30 sp text appears before the title, with a modifier built
                    // from the Function0 in extra. The surrounding group is kept even when empty,
                    // so the slot layout matches in both cases.
                    if (!z) {
                        long j = appColors.titleColor;
                        long sp = FloatStateFactory.toSp(30);
                        ComposeUiTextModifier.text("", LayoutOutlines.padding(LocalColorScheme.provide(rowModifier, (Function0) obj4, null, null, null, null, 30), 0.0f, 0.0f, 14, 0.0f), j, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3078, 0, 131056);
                    }
                    composer2.endReplaceableGroup();
                    // The title is 32 sp with isTv and 24 sp otherwise, and uses the title style
                    // and the overflow default.
                    ComposeUiTextModifier.text(ChannelKt.getString(R.string.account_settings_title, composer2), null, appColors.titleColor, FloatStateFactory.toSp(z ? 32 : 24), null, TextDefaults.overflow, TextStyleDefaults.titleStyle, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196608, 0, 130962);
                    // Closes the Row, so the next label is placed below it in the surrounding
                    // column rather than beside the title.
                    composer2.endNode();
                    // Draws a fixed label text at 13 sp in the secondary color, with padding
                    // values 4 and 22.
                    ComposeUiTextModifier.text("flixzera 0.1.180", LayoutOutlines.padding(rowModifier, 0.0f, 4, 0.0f, 22), appColors.secondaryColor, FloatStateFactory.toSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3120, 0, 131056);
                }
                return unit;
            case 2:
                ColumnScope layoutScope3 = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                if ((intValue3 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    String string3 = ChannelKt.getString(R.string.account_settings_ui_mode, composer3);
                    StorytellerSettings storytellerSettings = (StorytellerSettings) obj5;
                    String uiOverride = storytellerSettings.getUiOverride();
                    // One override value maps to a literal value text and "mobile" maps to the
                    // phone label. Any other value maps to an automatic label, using the TV
                    // wording when isTv is set.
                    if (ObjectEquality.areEqual(uiOverride, "")) {
                        composer3.startReplaceableGroup(-189464276);
                        composer3.endReplaceableGroup();
                        str = "";
                    } else if (ObjectEquality.areEqual(uiOverride, "mobile")) {
                        str = ComposerUtils.getStringAt(composer3, -421752604, R.string.account_settings_ui_phone, composer3, false);
                    } else {
                        composer3.startReplaceableGroup(-421750003);
                        str = z ? ComposerUtils.getStringAt(composer3, -421749754, R.string.account_settings_ui_auto_tv, composer3, false) : ComposerUtils.getStringAt(composer3, -421747895, R.string.account_settings_ui_auto_phone, composer3, false);
                        composer3.endReplaceableGroup();
                    }
                    String string4 = ChannelKt.getString(R.string.account_settings_ui_hint, composer3);
                    composer3.startReplaceableGroup(-421742013);
                    // The checks are joined with | rather than ||, so every changed call runs each
                    // time and records its argument in its slot. Short-circuiting would skip the
                    // later calls and shift the slots.
                    boolean changed = composer3.changed(storytellerSettings) | composer3.changed(z);
                    Context context = (Context) obj4;
                    boolean changed2 = changed | composer3.changed(context);
                    Object rememberedValue2 = composer3.rememberedValue();
                    // The click action is rebuilt whenever the settings, isTv or the context
                    // changed, so it captures the current values.
                    if (changed2 || rememberedValue2 == emptyMarkerObject) {
                        rememberedValue2 = new SettingsAction(2, storytellerSettings, context, z);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    clickAction = (Function0) rememberedValue2;
                    composer3.endReplaceableGroup();
                    SettingsRowKt.SettingsRow(string3, str, string4, null, null, null, clickAction, composer3, 0, 56);
                }
                return unit;
            case 3:
                ColumnScope layoutScope4 = (ColumnScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                if ((intValue4 & 17) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    String string5 = ChannelKt.getString(R.string.account_settings_connect_subtitles, composer4);
                    StorytellerSettings storytellerSettings2 = (StorytellerSettings) obj5;
                    String accountSubtitleUser = storytellerSettings2.getAccountSubtitleUser();
                    composer4.startReplaceableGroup(-421708133);
                    // With a linked user, the value text is the connected string formatted with
                    // that user name. Otherwise the following group substitutes the setup text.
                    String string6 = accountSubtitleUser == null ? null : ChannelKt.getString(R.string.account_settings_subtitles_connected, new Object[]{accountSubtitleUser}, composer4);
                    composer4.endReplaceableGroup();
                    composer4.startReplaceableGroup(-421709002);
                    if (string6 == null) {
                        string6 = ChannelKt.getString(R.string.account_settings_subtitles_setup, composer4);
                    }
                    composer4.endReplaceableGroup();
                    String string7;
                    // The hint uses the same user check: the linked hint when a user is set,
                    // otherwise a setup hint worded for TV or phone according to isTv.
                    if (storytellerSettings2.getAccountSubtitleUser() != null) {
                        string7 = ComposerUtils.getStringAt(composer4, -187849911, R.string.account_settings_subtitles_linked_hint, composer4, false);
                    } else {
                        composer4.startReplaceableGroup(-187736141);
                        string7 = z ? ComposerUtils.getStringAt(composer4, -187709729, R.string.account_settings_subtitles_setup_hint_tv, composer4, false) : ComposerUtils.getStringAt(composer4, -187591588, R.string.account_settings_subtitles_setup_hint_phone, composer4, false);
                        composer4.endReplaceableGroup();
                    }
                    composer4.startReplaceableGroup(-421688632);
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) obj4;
                    // changedInstance compares the callback by identity, so passing a new callback
                    // object rebuilds the wrapped click action.
                    boolean changed3 = composer4.changedInstance(callback);
                    Object rememberedValue3 = composer4.rememberedValue();
                    if (changed3 || rememberedValue3 == emptyMarkerObject) {
                        rememberedValue3 = new CallbackInvoker(27, callback);
                        composer4.updateRememberedValue(rememberedValue3);
                    }
                    clickAction = (Function0) rememberedValue3;
                    composer4.endReplaceableGroup();
                    SettingsRowKt.SettingsRow(string5, string6, string7, null, null, null, clickAction, composer4, 0, 56);
                }
                return unit;
            default:
                ColumnScope layoutScope5 = (ColumnScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Number) obj3).intValue();
                if ((intValue5 & 17) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // Reading the MutableState here ties this text to it, so a new value
                    // recomposes this branch. A null value shows the loading text.
                    String str2 = (String) ((MutableState) obj4).getValue();
                    composer5.startReplaceableGroup(-421554038);
                    if (str2 == null) {
                        str2 = ChannelKt.getString(R.string.account_loading, composer5);
                    }
                    composer5.endReplaceableGroup();
                    // With isTv the text width is capped at 900; otherwise the text fills the
                    // available width.
                    ComposeUiTextModifier.text(str2, LayoutOutlines.padding(modifier$default, 0.0f, 8, 0.0f, 8).then(z ? LayoutOutlines.widthMax(modifier$default, 900) : LayoutOutlines.fillWidth(modifier$default, 1.0f)), ((AppColors) obj5).secondaryColor, FloatStateFactory.toSp(11), null, null, TextStyleDefaults.baseParagraphStyle, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 3072, 0, 130992);
                }
                return unit;
        }
    }

    /**
     * Builds the intro-marker variant (kind 0) directly, with the same field roles as the general
     * constructor.
     */
    public AccountSettingsContent(boolean z, IntroSegment introSegment, FocusRequester focusHandle) {
        this.kind = 0;
        this.isTv = z;
        this.payload = introSegment;
        this.extra = focusHandle;
    }
}
