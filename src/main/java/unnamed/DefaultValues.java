package unnamed;

public abstract class DefaultValues {

    /**
     * Static fields initialize in textual order, so spec is set before the static block runs.
     */
    public static final ThemeSpec spec = ThemeSpec.DEFAULT;

    public static final yp palette;

    static {
        // Reading this makes ThemeConstants initialize before palette is set.
        int baseValue = ThemeConstants.baseValue;
        palette = yp.b;
    }

}
