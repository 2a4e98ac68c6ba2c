/*
 * Message holding start and end times, a status, a payload and a label, with one shared default
 * instance created and registered with JD0 when the class loads. h maps an operation code to a
 * fresh instance, a builder over the default, or the default itself.
 */
package unnamed;

public final class SyncStateMessage extends JD0 {
    private static final SyncStateMessage DEFAULT_INSTANCE;
    private long endTime;
    private Payload payload;
    private long startTime;
    private int status;
    private String label_ = "";

    static {
        SyncStateMessage syncStateMessage = new SyncStateMessage();
        DEFAULT_INSTANCE = syncStateMessage;
        JD0.e(SyncStateMessage.class, syncStateMessage);
    }

    @Override
    public final Object h(int i, JD0 arg) {
        switch(i) {
            case 1:
                return (byte)1;
            case 3:
                lE0 info = new lE0(
                    SyncStateMessage.DEFAULT_INSTANCE,
                    "",
                    new Object[]{"", "", "", "", ""});
                return info;
            case 4:
                return new SyncStateMessage();
            case 5:
                return new MessageBuilder(SyncStateMessage.DEFAULT_INSTANCE);
            case 6:
                return SyncStateMessage.DEFAULT_INSTANCE;
            default:
                // Codes with no case, such as 2, return null.
                return null;
        }
    }
}
