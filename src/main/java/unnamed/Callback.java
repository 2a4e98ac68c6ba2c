package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments: Kotlin's Function0. The decompiled files name its body invoke(), call()
 * or run(); each implementer writes one of the three, and the other two hand on to it.
 */
public interface Callback extends Function0<Object> {
    @Override
    default Object invoke() {
        return call();
    }

    default Object call() {
        return run();
    }

    default Object run() {
        return invoke();
    }
}
