package unnamed;

/**
 * Message type with a shared default instance. dynamicMethod answers the base class by method
 * number: 1 returns the byte 1, 3 returns the schema info, 4 a new empty message, 5 a builder, 6
 * the default instance, and any other number null.
 */
public final class ProtoMessage2 extends GeneratedMessage {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    // Message fields, read reflectively through the message schema
    private int zzd;
    private Object zzf;
    private long zzg;
    private int zze = 0;

    static {
        ProtoMessage2 protoMessage2 = new ProtoMessage2();
        DEFAULT_INSTANCE = protoMessage2;
        // Registering the default instance lets the base class find it by class.
        GeneratedMessage.registerDefaultInstance(ProtoMessage2.class, protoMessage2);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage other) {
        // The method number is shifted to a zero-based index, so method 1 reaches the byte-1
        // branch and method 2 falls through to null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessage2();
            }
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        return (byte) 1;
    }
}
