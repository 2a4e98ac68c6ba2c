/*
 * Protobuf lite message with a default instance registered for its class. dispatchMethod subtracts
 * one from the runtime's method index and answers as follows. Index 0 gives byte 1, 2 gives the
 * message info, 3 a new instance, 4 a parser bound to the default instance, and 5 the default
 * instance itself. Any other index gives null.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessage {

    private int flagsB;
    private int flagsC;
    private int flagsD;

    private static final ProtoMessage3 DEFAULT_INSTANCE;
    static {
        ProtoMessage3 GeneratedMessageLite2 = new ProtoMessage3();
        DEFAULT_INSTANCE = GeneratedMessageLite2;
        // Registration lets the runtime look up the default instance by class.
        GeneratedMessage.registerDefaultInstance(ProtoMessage3.class, GeneratedMessageLite2);
    }

    private int flagsA;

    private UnknownFieldSet unknownFields = UnknownFieldSets.EMPTY;




    @Override
    public final Object dispatchMethod(int methodToInvoke, GeneratedMessage arg) {
        int num = methodToInvoke - 1;
        switch (num) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", GeneratedLiteMessage.class });
            case 3:
                return new ProtoMessage3();
            case 4:
                return new MessageParser(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
