/*
 * A message type whose behavior is chosen by the integer code passed to dynamicMethod. The static
 * initializer creates the one default instance and registers it with LiteMessageBase under this
 * class when the class loads. dynamicMethod returns the byte 1 for code 1, schema info for 3, a
 * fresh instance for 4, a parser for 5 and the shared default for 6. Any other code returns null.
 */
package unnamed;

public final class GeneratedLiteMessage extends LiteMessageBase {
    private static final GeneratedLiteMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int bitField1_;
    private int bitField2_;
    private int bitField3_;
    private int bitField4_;

    static {
        GeneratedLiteMessage generatedLiteMessage = new GeneratedLiteMessage();
        DEFAULT_INSTANCE = generatedLiteMessage;
        LiteMessageBase.registerDefaultInstance(GeneratedLiteMessage.class, generatedLiteMessage);
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessageBase message) {
        if (i != 1) {
            if (i == 3) {
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            }
            if (i != 4) {
                if (i != 5) {
                    if (i != 6) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageParser(DEFAULT_INSTANCE);
            }
            return new GeneratedLiteMessage();
        }
        return (byte) 1;
    }
}
