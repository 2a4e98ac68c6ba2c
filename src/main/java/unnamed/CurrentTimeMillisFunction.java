/*
 * Function reference object whose a() returns the current wall-clock time in milliseconds, boxed
 * as a Long, on each call.
 */
package unnamed;

public final class CurrentTimeMillisFunction extends iB implements WA {
    /**
     * Shared instance describing System.currentTimeMillis with arity 0 to the iB base.
     */
    public static final CurrentTimeMillisFunction CURRENT_TIME = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object a() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
