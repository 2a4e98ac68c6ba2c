/*
 * Message type whose single default instance is built and registered with MessageBase when the
 * class loads. dynamicMethod returns that instance, a fresh instance, a builder or schema
 * information, depending on an operation code.
 */
package unnamed;

public final class ProtoMessage extends MessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int sizeField;
    private int stateField;
    private NestedValue dataSchema;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        MessageBase.registerDefault(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i, MessageBase message) {
        // The code is shifted down by one: 1 returns the byte 1, 3 the schema info, 4 a new
        // message, 5 a builder and 6 the default instance, while 2 and any other code return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", SchemaEntries.verifier, "", ""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
