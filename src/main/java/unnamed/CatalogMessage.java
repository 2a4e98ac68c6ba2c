/*
 * Message type with five int fields whose default instance is registered statically. The h method
 * answers requests by number: the number minus one picks the case.
 */
package unnamed;

public final class CatalogMessage extends GeneratedMessageLite {
    private static final CatalogMessage DEFAULT_INSTANCE = new CatalogMessage();
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzh;
    static {
        GeneratedMessageLite.registerDefaultInstance(CatalogMessage.class, DEFAULT_INSTANCE);
    }
    @Override
    public final Object h(int i, GeneratedMessageLite generatedMessage) {
        // Because the switch uses i - 1, h(1) returns 1, h(3) the message info, h(4) a new
        // instance, h(5) a parser, h(6) the default instance, and any other number null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", EnumVerifiers.VERIFIER, ""});
            case 3:
                return new CatalogMessage();
            case 4:
                return new MessageParser(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
