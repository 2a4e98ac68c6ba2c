package unnamed;

/** The signal bars' switch over SignalLevel: each level's place in declaration order, from 1. */
public final class SignalLevelSwitchMap {
    private SignalLevelSwitchMap() {
    }

    public static final int[] $SwitchMap$unnamed$SignalLevel = new int[SignalLevel.values().length];

    static {
        for (SignalLevel level : SignalLevel.values()) {
            $SwitchMap$unnamed$SignalLevel[level.ordinal()] = level.ordinal() + 1;
        }
    }
}
