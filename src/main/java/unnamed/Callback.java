package unnamed;

import kotlin.jvm.functions.Function0;

/** A function of no arguments (Kotlin's Function0) whose body is call(). */
public interface Callback extends Function0<Object> {
    Object call();

    @Override
    default Object invoke() {
        return call();
    }
}
