package unnamed;

public interface Arrangement {
    float getSpacing();

    void arrange(Density density, int totalSize, int[] sizes, DirectionMode direction, int[] outPositions);
}
