/*
 * Argument-format exception for an unknown field, built either from a raw message or from an index
 * formatted by StringUtils.format with a fixed prefix.
 */
package unnamed;

public class UnknownFieldException extends ArgumentFormatException {
    public UnknownFieldException(int paramInt) {
        super(StringUtils.format(paramInt, "An unknown field for index "));
    }

    public UnknownFieldException(String paramString)
    {
        super(paramString);
    }
}
