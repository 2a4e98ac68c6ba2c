/*
 * Holds one shared Color, parsed once from a hex string by Marker.parseHex.
 */
package unnamed;

public abstract class ColorDefaults {
    public static final Color defaultColor = Marker.parseHex("000000ffff");
}
