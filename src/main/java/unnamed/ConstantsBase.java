/*
 * Abstract subclass of Gn that adds only a DEFAULT_FLAGS constant of zero.
 */
package unnamed;

public abstract class ConstantsBase extends Gn {
    public static final int DEFAULT_FLAGS = 0;
}
