package unnamed;

import com.google.android.gms.common.api.Scope;

/**
 * One shared options instance; the static block runs once at class load.
 */
public abstract class CommonScopes {
    public static final DefaultOptions DEFAULT_OPTIONS = new DefaultOptions(0);

    static {
        // The scopes are built but not kept.
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
