// Stand-in for the Google Cast framework (not the library): the app's one Cast context. It reads
// the options provider that the manifest names (OPTIONS_PROVIDER_CLASS_NAME) and offers one
// device, StandInCastDevice.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class CastContext {
    public static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    private static CastContext instance;
    private final CastOptions options;
    private final SessionManager sessionManager;

    private CastContext(CastOptions options) {
        this.options = options;
        this.sessionManager = new SessionManager(StandInCastDevice.INSTANCE);
    }

    /**
     * Any thread may call this here; the library's call must come from the main thread.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            try {
                Bundle meta = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
                String name = meta == null ? null : meta.getString(OPTIONS_PROVIDER_KEY);
                if (name == null) throw new IllegalStateException("The manifest names no " + OPTIONS_PROVIDER_KEY);
                Object provider = Class.forName(name).getDeclaredConstructor().newInstance();
                CastOptions options = (CastOptions) provider.getClass()
                        .getMethod("getCastOptions", Context.class).invoke(provider, app);
                instance = new CastContext(options);
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("Failed to load the Cast options provider", e);
            }
        }
        return instance;
    }

    public CastOptions getCastOptions() {
        return options;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** The stand-in's side: forgets the context, as a new process would (tests). */
    public static synchronized void resetStandIn() {
        if (instance != null) instance.sessionManager.endCurrentSession(true);
        instance = null;
        StandInCastDevice.INSTANCE.reset();
    }
}
