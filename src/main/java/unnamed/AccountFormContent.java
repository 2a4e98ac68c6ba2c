/*
 * A Function3 that takes a column scope, a Compose composer and a changed-flags integer, and emits
 * one settings row chosen by variant. The rows are a keep-streaming stepper, a username field, a
 * password field, or a licenses row with a show or hide label. Every branch casts its arguments
 * the same way and skips when nothing changed. Otherwise it builds its click or change handler
 * once, storing it in the composer's remembered slot inside a replaceable group so that
 * recomposition reuses the same instance. The state is a String for the two fields and a Boolean
 * for the licenses row.
 */
package unnamed;

import com.norlemex.tv.R;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class AccountFormContent implements Function3<Object, Object, Object, Object> {
    /**
     * Selects the row: 0 is the stepper, 1 the username field, 2 the password field, and any other
     * value the licenses row.
     */
    public final int variant;
    /**
     * Captured by each handler built below; a remembered handler keeps the state it was created
     * with, even if a later instance at the same place passes a different state.
     */
    public final MutableState state;

    public AccountFormContent(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Skips only when bit 16 of changed is set, bit 1 is clear and the composer allows
                // skipping; changed 16 can skip, while 17 or 0 always re-emits the row.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String title = StringResources.stringResource(R.string.player_cast_keep_streaming, composer);
                    // The fixed key identifies this handler's remembered slot; the group is closed
                    // by the end call before the stepper is emitted, so the stepper is not nested
                    // inside it.
                    composer.startReplaceableGroup(-1142746775);
                    Object rememberedValue = composer.rememberedValue();
                    // The empty marker means nothing is stored yet, as on first composition; later
                    // passes get the stored handler back, so it is created once at this position.
                    if (rememberedValue == EmptyMarker.EMPTY) {
                        rememberedValue = new KeepStreamingAction(16, this.state);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Callback onClick = (Callback) rememberedValue;
                    composer.end(false);
                    // The title and an empty string go to the stepper with the cached click
                    // handler; the two trailing integers are passed as they stand.
                    PlayerPanelKt.ValueStepper(title, "", null, null, null, null, onClick, composer, 1572912, 60);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String title = StringResources.stringResource(R.string.account_username, composer);
                    MutableState mutableState = this.state;
                    // The state must hold a String here; any other type fails the cast.
                    String value = (String) mutableState.getValue();
                    composer.startReplaceableGroup(-421667901);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == EmptyMarker.EMPTY) {
                        rememberedValue = new Consumer2(11, mutableState);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 onValueChange = (Function1) rememberedValue;
                    composer.end(false);
                    UiHelpers.TextInputField(title, value, false, onValueChange, composer, 3072, 4);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String title = StringResources.stringResource(R.string.account_password, composer);
                    MutableState mutableState = this.state;
                    String value = (String) mutableState.getValue();
                    composer.startReplaceableGroup(-421664221);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == EmptyMarker.EMPTY) {
                        rememberedValue = new Consumer2(12, mutableState);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 onValueChange = (Function1) rememberedValue;
                    composer.end(false);
                    // Differs from the username row only in the true third argument, the trailing
                    // integers, its group key and its handler.
                    UiHelpers.TextInputField(title, value, true, onValueChange, composer, 3456, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String title = StringResources.stringResource(R.string.account_settings_licenses, composer);
                    MutableState mutableState = this.state;
                    int groupKey;
                    int labelRes;
                    // True shows the hide label and false the show label, and each case uses its
                    // own group key for the lookup.
                    if (((Boolean) mutableState.getValue()).booleanValue()) {
                        groupKey = -421564291;
                        labelRes = R.string.account_value_hide;
                    } else {
                        groupKey = -421562723;
                        labelRes = R.string.account_value_show;
                    }
                    String label = ComposeOutlines.groupedStringResource(composer, groupKey, labelRes, composer, false);
                    String hint = StringResources.stringResource(R.string.account_settings_licenses_hint, composer);
                    composer.startReplaceableGroup(-421558286);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == EmptyMarker.EMPTY) {
                        // Built once like the other handlers, holding the same Boolean state that
                        // the label reads.
                        rememberedValue = new LicensesToggleAction(0, mutableState);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Callback onClick = (Callback) rememberedValue;
                    composer.end(false);
                    UiHelpers.AccountSettingsItem(title, label, hint, null, null, null, onClick, composer, 1572864, 56);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
