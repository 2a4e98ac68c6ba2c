package unnamed;

import android.content.Context;

import com.norlemex.tv.catalog.TokenPairWire;

public final class PlanPurchaseCallback implements TriCallback {
    public final SixArgFunction api;
    public final Navigator navigator;
    public final SignInScreen plan;
    public final Context context;

    public PlanPurchaseCallback(SixArgFunction api, Navigator navigator, SignInScreen plan, Context context) {
        this.api = api;
        this.navigator = navigator;
        this.plan = plan;
        this.context = context;
    }

    @Override
    public final Object invoke(Object wireObject, Object firstName, Object secondName) {
        TokenPairWire wire = (TokenPairWire) wireObject;
        String first = (String) firstName;
        String second = (String) secondName;
        String token = wire.accessToken();
        String secret = wire.refreshToken();
        Integer integer = wire.expiresIn();
        Boolean flag = Boolean.FALSE;
        api.invoke(token, secret, integer, first, second, flag);
        // Navigation completes before any browser page is opened.
        this.navigator.complete();
        if (plan.openPlans) {
            UrlOpener.openUrl(context, "https://streaming.example/planos");
        }
        return UnitValue.INSTANCE;
    }
}
