package unnamed;

import kotlin.Unit;

/** Kotlin's Unit under the name that CallbackTask2 returns it by. */
public final class ValueKind {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private ValueKind() {
    }
}
