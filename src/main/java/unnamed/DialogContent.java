/*
 * Composable content chosen by index. Index 0 shows the dialog through DialogHelper, and 1 and 2
 * each show a ValueStepper with a string resource and a click handler wrapping onClick. Any other
 * index shows a sign-out alert whose texts switch on a remembered boolean. Every branch skips its
 * body when the composer allows skipping. Click handlers are stored in the composer and rebuilt
 * only when onClick changes or nothing was stored yet, so recomposition reuses them.
 */
package unnamed;

import com.norlemex.tv.R;

public final class DialogContent implements cB {
    public final Callback onClick;
    public final int index;

    public DialogContent(int i, Callback onClick) {
        this.index = i;
        this.onClick = onClick;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        switch (this.index) {
            case 0:
                LayoutScope layoutScope = (LayoutScope) obj;
                Ok composer = (Ok) obj2;
                // Masks the flags with 17 and skips via P() only when the result is exactly 16 and
                // composer.B() agrees. For example, flags 16 may skip, while 17 or 0 always run
                // the body.
                if ((((Number) obj3).intValue() & 17) == 16 && composer.B()) {
                    composer.P();
                } else {
                    DialogHelper.show(this.onClick, composer, 0);
                }
                return Ks0.a;
            case 1:
                LayoutScope layoutScope2 = (LayoutScope) obj;
                Ok composer2 = (Ok) obj2;
                if ((((Number) obj3).intValue() & 17) == 16 && composer2.B()) {
                    composer2.P();
                } else {
                    String stringResource = M3.L(R.string.player_intro_clear, composer2);
                    // U with this key and the p(false) below bracket the remembered-handler group
                    // and must stay paired.
                    composer2.U(310961992);
                    Callback callback = this.onClick;
                    boolean changed = composer2.f(callback);
                    Object rememberedValue = composer2.K();
                    // f reports whether callback differs from the stored one. In that case, or
                    // when the slot is still empty, a new ClickHandler is made and stored with e0.
                    if (changed || rememberedValue == EmptyMarker.EMPTY) {
                        rememberedValue = new ClickHandler(9, callback);
                        composer2.e0(rememberedValue);
                    }
                    composer2.p(false);
                    // The "OK" label is passed directly. Cases 1 and 2 differ only in text,
                    // ClickHandler code (9 vs 10) and group key.
                    PlayerPanelKt.ValueStepper(stringResource, "OK", null, null, null, null, (Callback) rememberedValue, composer2, 48, 60);
                }
                return Ks0.a;
            case 2:
                LayoutScope layoutScope3 = (LayoutScope) obj;
                Ok composer3 = (Ok) obj2;
                if ((((Number) obj3).intValue() & 17) == 16 && composer3.B()) {
                    composer3.P();
                } else {
                    String stringResource2 = M3.L(R.string.player_more_mark_intro, composer3);
                    composer3.U(-678425165);
                    Callback callback2 = this.onClick;
                    boolean changed2 = composer3.f(callback2);
                    Object rememberedValue2 = composer3.K();
                    if (changed2 || rememberedValue2 == EmptyMarker.EMPTY) {
                        // This handler is keyed to callback2 the same way as in case 1, so a
                        // changed onClick yields a fresh handler.
                        rememberedValue2 = new ClickHandler(10, callback2);
                        composer3.e0(rememberedValue2);
                    }
                    composer3.p(false);
                    PlayerPanelKt.ValueStepper(stringResource2, "›", null, null, null, null, (Callback) rememberedValue2, composer3, 48, 60);
                }
                return Ks0.a;
            default:
                LayoutScope layoutScope4 = (LayoutScope) obj;
                Ok composer4 = (Ok) obj2;
                if ((((Number) obj3).intValue() & 17) == 16 && composer4.B()) {
                    composer4.P();
                } else {
                    composer4.U(1978238963);
                    Object rememberedValue3 = composer4.K();
                    Marker marker = EmptyMarker.EMPTY;
                    // The flag is created once, starting false, with no key, so it persists across
                    // recompositions regardless of onClick. neverEqualPolicy makes every write
                    // count as a change, even an unchanged value.
                    if (rememberedValue3 == marker) {
                        rememberedValue3 = StateFactory.mutableStateOf(Boolean.FALSE, DefaultPolicy.neverEqualPolicy);
                        composer4.e0(rememberedValue3);
                    }
                    OV mutableState = (OV) rememberedValue3;
                    composer4.p(false);
                    String stringResource3 = M3.L(R.string.account_sign_out, composer4);
                    // The flag picks both the group key and the resource: true shows the confirm
                    // text, and false shows the plain value text.
                    String resolveString = HashUtils.resolveString(composer4, ((Boolean) mutableState.getValue()).booleanValue() ? 1978244715 : 1978246761, ((Boolean) mutableState.getValue()).booleanValue() ? R.string.account_settings_sign_out_confirm : R.string.account_settings_sign_out_value, composer4, false);
                    // The hint follows the same flag, each choice in its own keyed group.
                    String hint = ((Boolean) mutableState.getValue()).booleanValue()
                            ? HashUtils.resolveString(composer4, 1196209346, R.string.account_settings_sign_out_hint_confirm, composer4, false)
                            : HashUtils.resolveString(composer4, 1196325162, R.string.account_settings_sign_out_hint, composer4, false);
                    composer4.U(1978257705);
                    Callback callback3 = this.onClick;
                    boolean changed3 = composer4.f(callback3);
                    Object rememberedValue4 = composer4.K();
                    // The action is rebuilt when onClick changes but always captures the same
                    // remembered flag state, so the flag survives a new callback.
                    if (changed3 || rememberedValue4 == marker) {
                        rememberedValue4 = new StepAction(callback3, mutableState, 3);
                        composer4.e0(rememberedValue4);
                    }
                    composer4.p(false);
                    // The title is the fixed sign-out string, and only the value and hint depend
                    // on the flag.
                    UiHelpers.showAlert(stringResource3, resolveString, hint, null, null, null, (Callback) rememberedValue4, composer4, 0, 56);
                }
                return Ks0.a;
        }
    }
}
