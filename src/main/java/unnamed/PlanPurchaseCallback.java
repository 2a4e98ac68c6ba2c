/*
 * Handles a completed sign-in. It takes the access token, refresh token and expiry from the
 * AuthSession, calls api with them, the two name strings and false, and then completes navigation.
 * When the sign-in screen asks for it, it also opens the plans page in the given context.
 */
package unnamed;

import android.content.Context;

import com.norlemex.tv.catalog.AuthSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

public final class PlanPurchaseCallback implements Function3<Object, Object, Object, Object> {
    public final Function6<Object, Object, Object, Object, Object, Object, Object> api;
    public final Navigator navigator;
    public final SignInScreen plan;
    public final Context context;

    public PlanPurchaseCallback(Function6<Object, Object, Object, Object, Object, Object, Object> api, Navigator navigator, SignInScreen plan, Context context) {
        this.api = api;
        this.navigator = navigator;
        this.plan = plan;
        this.context = context;
    }

    @Override
    public final Object invoke(Object wireObject, Object firstName, Object secondName) {
        AuthSession wire = (AuthSession) wireObject;
        String first = (String) firstName;
        String second = (String) secondName;
        String token = wire.getAccessToken();
        String secret = wire.getRefreshToken();
        Integer integer = wire.getExpiresIn();
        Boolean flag = Boolean.FALSE;
        // api is called before navigator.complete, so the session data is handed over before the
        // screen closes.
        api.invoke(token, secret, integer, first, second, flag);
        this.navigator.complete();
        // The plans page opens only after navigation completes, and only when openPlans is set.
        if (plan.openPlans) {
            UrlOpener.openUrl(context, UrlOpener.PLANS_URL);
        }
        return Unit.INSTANCE;
    }
}
