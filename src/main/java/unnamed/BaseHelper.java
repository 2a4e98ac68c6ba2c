/*
 * Abstract base type that exposes one shared constant, set to zero.
 */
package unnamed;

public abstract class BaseHelper extends BaseSupport implements Callbacks {
    public static final int DEFAULT_VALUE;

    static {
        // Assigned here rather than at declaration, so it is no compile-time constant.
        DEFAULT_VALUE = 0;
    }
}
