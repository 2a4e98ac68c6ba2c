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

    /** The remote screen's remembered coroutine scope: made on the applier's context and remembered in the composer. */
    public static HolderWrapper rememberScope(kotlin.coroutines.CoroutineContext context, androidx.compose.runtime.Composer composer) {
        HolderWrapper holder = new HolderWrapper(new RememberedScope(context.plus(kotlinx.coroutines.JobKt.Job((kotlinx.coroutines.Job) context.get(kotlinx.coroutines.Job.Key)))));
        composer.updateRememberedValue(holder);
        return holder;
    }
}
