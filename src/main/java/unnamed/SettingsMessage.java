/*
 * Message type whose DEFAULT_INSTANCE is registered with GeneratedMessage when the class loads.
 * dynamicMethod answers requests by numeric code. The field initializer comes before the static
 * block in the source, so it runs first and registerDefault receives a non-null instance.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessage {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    // Field names are resolved reflectively from the message schema
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzh;
    private NestedSettings zzi;
    private int zzj;

    static {
        GeneratedMessage.registerDefault(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // After subtracting one, the codes map as follows: 0 returns byte 1, 2 the MessageInfo, 3
        // a new empty message, 4 a MessageParser over the default and 5 the default itself. Code 1
        // and any other value return null. For example, i = 5 gives i2 = 4 and returns a parser.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageParser(DEFAULT_INSTANCE);
            }
            return new SettingsMessage();
        }
        Object[] objects = {"", "", "", DefaultPolicy.primaryVerifier, "", "", "", "", DefaultPolicy.secondaryVerifier};
        return new MessageInfo(DEFAULT_INSTANCE, "", objects);
    }
}
