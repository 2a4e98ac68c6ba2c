/*
 * Declares a spacing value and a call that takes density, a total size, item sizes and an output
 * array for positions.
 */
package unnamed;

public interface NestedScrollChild {
    float getSpacing();

    void dispatchNestedScroll(DensityScale density, int totalSize, int[] sizes, int[] outPositions);
}
