/*
 * Response body backed by a cache entry. The first call to source opens the entry for the held
 * source path, wraps it in a BufferedStream and caches it, so later calls get the same stream.
 * close marks the object closed and quietly closes that stream and the extra Closeable. Both
 * methods are synchronized, so opening and closing cannot interleave.
 */
package unnamed;

import java.io.Closeable;

public final class ClosableResponse extends Profile2 {
    public BufferedStream cachedBody;
    public boolean isClosed;
    public final SourcePath source;
    public final CacheEntry cacheEntry;
    public final String key;
    public final Closeable closeable;

    public ClosableResponse(SourcePath source, CacheEntry cacheEntry, String key, Closeable closeable) {
        this.source = source;
        this.cacheEntry = cacheEntry;
        this.key = key;
        this.closeable = closeable;
    }

    @Override
    public final synchronized void close() {
        this.isClosed = true;
        BufferedStream body = this.cachedBody;
        if (body != null) {
            BitmapConfigUtils.closeSilently(body);
        }
        Closeable closeable = this.closeable;
        if (closeable != null) {
            BitmapConfigUtils.closeSilently(closeable);
        }
    }

    @Override
    public final FlowCollectKt contentType() {
        // No content type is known for cached bodies, so this is always null.
        return null;
    }

    @Override
    public final synchronized BufferedByteSource source() {
        if (this.isClosed) {
            throw new IllegalStateException("closed");
        }
        BufferedStream body = this.cachedBody;
        if (body != null) {
            return body;
        }
        ByteStream stream = this.cacheEntry.open(this.source);
        BufferedStream buffered = new BufferedStream(stream);
        this.cachedBody = buffered;
        return buffered;
    }
}
