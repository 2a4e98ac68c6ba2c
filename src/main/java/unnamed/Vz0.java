package unnamed;

/**
 * A shrunk helper class of several libraries' members; here the one that CastOptionsProvider calls:
 * j0, the resource id of a Cast notification part by its name. The Cast stand-in (stubs/cast) has
 * no notification resources, so every part has none (0).
 */
public final class Vz0 {
    private Vz0() {
    }

    public static int j0(String name) {
        return 0;
    }
}
