/*
 * A generated protobuf message with no public accessors; dispatchMethod answers the runtime's
 * requests for instances, a parser and the schema.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessage {
    private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();
    private int zzd;
    private int zze;
    private int zzf;
    private NestedMessage zzg;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.GeneratedMessage
    public final Object dispatchMethod(int method, GeneratedMessage message) {
        // The switch uses method - 1. Method 1 returns the initialized byte 1, 3 returns message
        // info, 4 a new instance, 5 a parser and 6 the default instance; any other method returns
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE,
                        "",
                        objArr);
            case 3:
                return new ProtoMessage4();
            case 4:
                return new MessageParser(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
