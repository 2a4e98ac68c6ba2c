/*
 * An IllegalArgumentException subtype whose two constructors pass a message, or a message and
 * cause, straight to the superclass.
 */
package unnamed;

public class ArgumentFormatException extends IllegalArgumentException {
    public ArgumentFormatException(String msg) {
        super(msg);
    }

    public ArgumentFormatException(String msg, Throwable err) {
        super(msg, err);
    }
}
