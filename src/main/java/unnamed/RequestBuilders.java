/*
 * Static one-line helpers that set the method, upload provider and User-Agent header on a platform
 * UrlRequest.Builder.
 */
package unnamed;

import android.net.http.UploadDataProvider;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public abstract class RequestBuilders {
    public static void setMethod(UrlRequest.Builder builder, String method) {
        builder.setHttpMethod(method);
    }

    public static void setUploadProvider(UrlRequest.Builder builder, UploadDataProvider provider, Executor executor) {
        // The provider's callbacks run on the executor given here.
        builder.setUploadDataProvider(provider, executor);
    }

    public static void setUserAgent(UrlRequest.Builder builder, String userAgent) {
        builder.addHeader("User-Agent", userAgent);
    }
}
