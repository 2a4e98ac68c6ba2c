package unnamed;

/**
 * Steps that generated hashCode and text code share.
 */
public final class HttpFormat {
    private HttpFormat() {
    }

    /** One hashCode step of a non-null String field: (hash + value.hashCode()) * multiplier. */
    /** The update panel's remembered coroutine scope (see ViewModelHolder). */
    public static ViewModelHolder createHolder(kotlin.coroutines.CoroutineContext context, androidx.compose.runtime.Composer composer) {
        return ViewModelHolderKt.createHolder(context, composer);
    }

    public static int addHash(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** Example: withPrefix(3, "Perfil ") gives "Perfil 3". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
