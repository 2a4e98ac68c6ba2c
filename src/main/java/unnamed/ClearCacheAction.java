/*
 * Singleton action that casts its input to a String, passes it to h on the MutableObservable from
 * Za0.b(), and returns Ks0.a.
 */
package unnamed;

public final class ClearCacheAction implements Iy {
    public static final ClearCacheAction INSTANCE;
    
    @Override
    public final Object run(final Object value, final Vm completion) {
        ((MutableObservable)Za0.b()).h((String)value);
        return Ks0.a;
    }
    
    static {
        INSTANCE = new ClearCacheAction();
    }
}
