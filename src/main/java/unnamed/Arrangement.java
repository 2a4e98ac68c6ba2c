/*
 * Places children along one axis, writing each child's position into outPositions.
 */
package unnamed;

public interface Arrangement {
    float getSpacing();

    void arrange(Density density, int totalSize, int[] sizes, TextDirection direction, int[] outPositions);
}
