/*
 * Text direction, left-to-right or right-to-left; Ltr has ordinal 0.
 */
package unnamed;

public enum TextDirection {
    Ltr,
    Rtl
}
