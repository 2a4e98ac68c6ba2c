package unnamed;

import java.io.Closeable;

/** OkHttp's closeQuietly under the name that CallbackTask2 uses. */
public final class Closeables {
    private Closeables() {
    }

    public static void closeQuietly(Closeable closeable) {
        okhttp3.internal.Util.closeQuietly(closeable);
    }
}
