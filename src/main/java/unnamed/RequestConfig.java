/*
 * Defines a generated message type whose single default instance is built and registered when the
 * class loads. Its dispatch method answers numbered operation requests.
 */
package unnamed;

public final class RequestConfig extends GeneratedMessage {
    private static final RequestConfig DEFAULT_INSTANCE;
    private int timeout;
    private RequestOptions options;
    private int limit;
    private int mode;

    @Override
    public final Object dispatch(int operation, GeneratedMessage argument) {
        // Operation codes start at one
        switch (operation - 1) {
            // The mapping is: 1 gives byte 1, 3 gives message info, 4 gives a new instance, 5
            // gives a parser and 6 gives the default instance. Operation 2 and any other code give
            // null.
            case 0:
                return (byte) 1;
            case 2:
                Object[] objs = {"", "", SentinelToken.TOKEN_K, "", ""};
                RequestConfig defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", objs);
            case 3:
                return new RequestConfig();
            case 4:
                return new MessageParser(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        RequestConfig defaultInstance = new RequestConfig();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(RequestConfig.class, defaultInstance);
    }
}
