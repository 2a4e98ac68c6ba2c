package unnamed;

/**
 * Immutable pair of a ConfigEntry and a FetchResult.
 */
public final class ResultPair {
    public final ConfigEntry config;
    public final FetchResult result;

    public ResultPair(ConfigEntry config, FetchResult result) {
        this.config = config;
        this.result = result;
    }
}
