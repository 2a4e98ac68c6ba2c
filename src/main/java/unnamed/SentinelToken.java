/*
 * Declares thirty distinct marker objects that hold no state and are told apart only by reference.
 */
package unnamed;

/**
 * Equality is inherited from Object, so each token equals only itself. Each static field keeps one
 * shared instance for as long as the class stays loaded. RequestConfig places TOKEN_K among the
 * objects it passes to MessageInfo.
 */
public final class SentinelToken {

    /**
     * Each initializer runs once, in declaration order from TOKEN_A through TOKEN_UPPER_D, when
     * the class is first initialized.
     */
    public static final SentinelToken TOKEN_A = new SentinelToken();
    public static final SentinelToken TOKEN_B = new SentinelToken();
    public static final SentinelToken TOKEN_C = new SentinelToken();
    public static final SentinelToken TOKEN_D = new SentinelToken();
    public static final SentinelToken TOKEN_E = new SentinelToken();
    public static final SentinelToken TOKEN_F = new SentinelToken();
    public static final SentinelToken TOKEN_G = new SentinelToken();
    public static final SentinelToken TOKEN_H = new SentinelToken();
    public static final SentinelToken TOKEN_I = new SentinelToken();
    public static final SentinelToken TOKEN_J = new SentinelToken();
    public static final SentinelToken TOKEN_K = new SentinelToken();
    public static final SentinelToken TOKEN_L = new SentinelToken();
    public static final SentinelToken TOKEN_M = new SentinelToken();
    public static final SentinelToken TOKEN_N = new SentinelToken();
    public static final SentinelToken TOKEN_O = new SentinelToken();
    public static final SentinelToken TOKEN_P = new SentinelToken();
    public static final SentinelToken TOKEN_Q = new SentinelToken();
    public static final SentinelToken TOKEN_R = new SentinelToken();
    public static final SentinelToken TOKEN_S = new SentinelToken();
    public static final SentinelToken TOKEN_T = new SentinelToken();
    public static final SentinelToken TOKEN_U = new SentinelToken();
    public static final SentinelToken TOKEN_V = new SentinelToken();
    public static final SentinelToken TOKEN_W = new SentinelToken();
    public static final SentinelToken TOKEN_X = new SentinelToken();
    public static final SentinelToken TOKEN_Y = new SentinelToken();
    public static final SentinelToken TOKEN_Z = new SentinelToken();
    public static final SentinelToken TOKEN_UPPER_A = new SentinelToken();
    public static final SentinelToken TOKEN_UPPER_B = new SentinelToken();
    public static final SentinelToken TOKEN_UPPER_C = new SentinelToken();
    public static final SentinelToken TOKEN_UPPER_D = new SentinelToken();
}
