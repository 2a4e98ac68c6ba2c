/*
 * Holds one shared static IntValue, built from 0, named DEFAULT.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final IntValue DEFAULT = new IntValue(0);
}
