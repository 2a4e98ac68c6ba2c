/*
 * Holds one executor, dispatcher, cache store, HTTP client and settings object together as a
 * ServiceHandle. It has no behavior of its own.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ServiceBundle implements ServiceHandle {
    /**
     * The logger is named after ServiceRuntime, not this class, so its output appears under that
     * name.
     */
    public static final Logger log = Logger.getLogger(ServiceRuntime.class.getName());
    public final Executor executor;
    public final Dispatcher dispatcher;
    public final CacheStore cacheStore;
    public final HttpClient httpClient;
    public final Settings settings;

    public ServiceBundle(Executor executor, Dispatcher dispatcher, CacheStore cacheStore, HttpClient httpClient, Settings settings) {
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.cacheStore = cacheStore;
        this.httpClient = httpClient;
        this.settings = settings;
    }
}
