/*
 * Message type whose h dispatches on method minus one, returning the byte 1, a MessageInfo over
 * its field table, a new instance, a MessageBuilder, or the shared INSTANCE; other codes return
 * null. The static block creates INSTANCE and registers it with JD0.e under this class.
 */
package unnamed;

public final class ProtoPayload extends JD0 {
    private static final MD0 schema;

    @Override public final Object h(int method, JD0 arg) {
        switch (method - 1) {
        case 0: return (byte) 1;
        case 2: return new MessageInfo(
            INSTANCE, "", new Object[] { "", "", "", "", "", "", PayloadKind.VERIFIER, "", "", "" });
        case 3: return new ProtoPayload();
        case 4: return new MessageBuilder(INSTANCE);
        case 5: return INSTANCE;
        default: return null;
        }
    }

    static { schema = new PayloadConverter(); JD0.e(ProtoPayload.class, INSTANCE = new ProtoPayload()); }
    private static final ProtoPayload INSTANCE;
    private int bitField0_;
    private long startMs_;
    private long endMs_;
    private String label_ = "";
    private PayloadMode mode_;
    private boolean visible_;
    private boolean enabled_;
    private boolean active_;
    private LD0 entries_ = KD0.g;
}
