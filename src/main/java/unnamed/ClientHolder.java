/*
 * Builds one ServiceClient from a ServiceFactory at class load, and getClient returns that same
 * instance to every caller.
 */
package unnamed;

public abstract class ClientHolder {
    public static final ServiceClient client;

    static {
        ServiceFactory factory = new ServiceFactory(4);
        client = new ServiceClient(factory);
    }

    public static final ServiceClient getClient() {
        return client;
    }
}
