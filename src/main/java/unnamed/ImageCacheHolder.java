/*
 * Builds one shared TypedWrapper(16, false) when the class loads. It gets a delegate only when
 * Capabilities.isSupported() returns true, and null otherwise.
 */
package unnamed;

public final class ImageCacheHolder {
    public static final TypedWrapper sharedCache;

    static {
        TypedWrapper holder = new TypedWrapper(16, false);
        holder.delegate = Capabilities.isSupported()
                ? holder.createDelegate()
                : null;
        sharedCache = holder;
    }
}
