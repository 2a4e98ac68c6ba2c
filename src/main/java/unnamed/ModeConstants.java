package unnamed;

/**
 * Abstract base with one static mode constant that is always 0.
 */
public abstract class ModeConstants extends BaseSupport implements RemoteServiceInterface {
    public static final int defaultMode;

    static {
        defaultMode = 0;
    }
}
