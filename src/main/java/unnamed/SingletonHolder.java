/*
 * Marker with no state, used through its single shared INSTANCE.
 */
package unnamed;

public final class SingletonHolder implements Marker {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
