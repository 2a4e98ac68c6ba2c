/*
 * Holds a mutable static int counter alongside a shared singleton instance.
 */
package unnamed;

public final class GlobalCounter {
    public static int counter;
    public static final GlobalCounter INSTANCE = new GlobalCounter();
}
