/*
 * A Callback whose invoke builds one of two values chosen by kind. For kind 0 it returns a list of
 * tracker announce URLs: the one derived from the configured base URL, followed by the module's
 * fallbacks. Any other kind returns a PeerCache backed by peer_cache.json in the module's cache
 * directory.
 */
package unnamed;

import java.io.File;
import java.util.Collections;

import kotlin.Result.Failure;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class TrackerAnnounceSource implements Callback {
    public final int kind;
    public final AppModule module;

    /**
     * kind selects which value invoke builds. 0 builds the announce URL list, and any other value
     * builds the peer cache.
     */
    public TrackerAnnounceSource(AppModule appModule, int i) {
        this.kind = i;
        this.module = appModule;
    }

    @Override
    public final Object invoke() {
        Object url;
        AppModule appModule = this.module;
        switch (this.kind) {
            case 0:
                try {
                    // Trailing slashes are trimmed from the base before the path is appended, so a
                    // base URL with or without a final "/" yields the same single slash before
                    // "api".
                    url = StringsKt.trimEnd(ApiConfig.baseUrl(), new char[]{'/'}) + "/api/v1/tracker/flix/announce";
                } catch (Throwable th) {
                    // Any throwable from reading the base URL is caught and wrapped in a Failure
                    // instead of propagating.
                    url = new Failure(th);
                }
                // A failure becomes null, which leaves an empty primary list.
                String str = (String) (url instanceof Failure ? null : url);
                // The derived URL, when present, comes first and is followed by
                // appModule.fallbacks. On failure, only the fallbacks are returned.
                return CollectionsKt.plus(str != null ? Collections.singletonList(str) : EmptyList.INSTANCE, appModule.fallbacks);
            default:
                // Every kind other than 0 lands here, and each call creates a new PeerCache.
                return new PeerCache(new File(appModule.cacheDir, "peer_cache.json"));
        }
    }
}
