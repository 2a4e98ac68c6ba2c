/*
 * Holds a single constant, ZERO, which the static initializer sets to 0.
 */
package unnamed;

public abstract class IntConstants extends BaseConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
