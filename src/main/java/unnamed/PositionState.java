/*
 * Mutable holder for an index, a RangeSpec and four edge coordinates.
 */
package unnamed;

public final class PositionState {
    public int index;
    public RangeSpec range;
    public int left;
    public int top;
    public int right;
    public int bottom;
}
