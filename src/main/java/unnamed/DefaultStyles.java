/*
 * Holds one shared text style built by ep0.create from ep0.d with a default font holder and a
 * fixed flag value.
 */
package unnamed;

public abstract class DefaultStyles {
    public static final ep0 defaultTextStyle = ep0.create(
            ep0.d,
            0L,
            null,
            null,
            0L,
            0L,
            new FontHolder(new FontDefault()),
            16252927
    );
}
