/*
 * Builds a table from LifecycleEvent ordinal to case number, where ON_START maps to 1, ON_STOP to
 * 2, and every other event stays 0.
 */
package unnamed;

public abstract class HostLifecycleSwitchMap {
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        int[] map = new int[LifecycleEvent.values().length];
        // A constant missing at runtime leaves its slot at 0 instead of failing class setup.
        try {
            map[LifecycleEvent.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifecycleEvent = map;
    }
}
