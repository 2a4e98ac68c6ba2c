package unnamed;

/** Kotlin's coerceIn for floats under the name that RemoteUiComponents uses. */
public final class MathUtils {
    private MathUtils() {
    }

    public static float coerceIn(float value, float min, float max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
