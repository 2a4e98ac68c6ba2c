/*
 * Body of a composable lambda in a column that draws a single settings row about the subscription.
 * The title is "renew" when an active subscription is present and "subscribe" otherwise. The value
 * is the literal QR on TV or an "open" string elsewhere, and the hint text is chosen for TV or
 * phone. The click action is remembered and rebuilt only when the context or the subscription
 * changes. The whole body is skipped when the change flags and the composer allow it.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;

import com.norlemex.tv.R;
import com.norlemex.tv.catalog.SubscriptionInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SubscriptionSettingsContent implements Function3<Object, Object, Object, Object> {
    public final Context context;
    public final boolean isTv;
    public final MutableState messageState;
    public final MutableState subscriptionState;

    public SubscriptionSettingsContent(boolean z, Context context, MutableState subscriptionState, MutableState messageState) {
        this.isTv = z;
        this.context = context;
        this.subscriptionState = subscriptionState;
        this.messageState = messageState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope layoutScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // Example: flags 16 give 16 after the mask, so the body can be skipped; flags 17 give 17,
        // so it always runs.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SubscriptionInfo subscriptionInfo = (SubscriptionInfo) this.subscriptionState.getValue();
            int groupKey;
            int titleRes;
            // A null subscription counts as inactive and gets the subscribe title.
            if (subscriptionInfo != null && subscriptionInfo.getActive()) {
                groupKey = -422022623;
                titleRes = R.string.account_settings_renew;
            } else {
                groupKey = -422020923;
                titleRes = R.string.account_settings_subscribe;
            }
            // Each branch uses its own group key, so the composer keeps the two title variants in
            // separate groups.
            String stringResource = ComposeOutlines.groupedStringResource(composer, groupKey, titleRes, composer, false);
            composer.startReplaceGroup(-422018447);
            // The replace group is started and ended on both the TV and the phone path, so the
            // group structure stays the same whichever branch runs.
            String stringResource2 = this.isTv ? "QR" : StringResources_androidKt.stringResource(R.string.account_value_open, composer, 0);
            composer.endReplaceGroup();
            String stringResource3 = this.isTv ? ComposeOutlines.groupedStringResource(composer, -197571790, R.string.account_settings_site_hint_tv, composer, false) : ComposeOutlines.groupedStringResource(composer, -197472497, R.string.account_settings_site_hint_phone, composer, false);
            composer.startReplaceGroup(-422008402);
            // A single bitwise OR rather than || makes both change checks run every time.
            boolean changed = composer.changedInstance(this.context) | composer.changed(subscriptionInfo);
            Object action = composer.rememberedValue();
            // The action is rebuilt when either input changed or when nothing has been remembered
            // yet.
            if (changed || action == Composer.Companion.getEmpty()) {
                action = new OpenSubscriptionAction(subscriptionInfo, this.context, this.messageState);
                composer.updateRememberedValue(action);
            }
            Function0 onClick = (Function0) action;
            composer.endReplaceGroup();
            SettingsRowKt.SettingsRow(stringResource, stringResource2, stringResource3, null, null, null, onClick, composer, 0, 56);
        }
        return Unit.INSTANCE;
    }
}
