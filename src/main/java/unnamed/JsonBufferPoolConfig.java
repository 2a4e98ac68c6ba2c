/*
 * Sets POOL_SIZE once at class load from a system property. It falls back to 2097152 when the
 * lookup or parse throws or yields null.
 */
package unnamed;

public abstract class JsonBufferPoolConfig {
    public static final int POOL_SIZE;

    static {
        Object parsed;
        try {
            parsed = StringsExt.parseInt(System.getProperty("kotlinx.serialization.json.pool.size"));
        } catch (Throwable th) {
            parsed = new ResultFailure(th);
        }
        Integer num = (Integer) (parsed instanceof ResultFailure ? null : parsed);
        POOL_SIZE = num != null ? num.intValue() : 2097152;
    }

}
