/*
 * Sets up process-wide state when the application starts. On old Android versions it points the
 * torrent library at a bundled legacy native build, then creates the torrent engine and publishes
 * the application context through ServiceLocator. On Android 7.1 and below it also installs the
 * app's TLS socket factory as the HttpsURLConnection default.
 */
package com.norlemex.tv;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.File;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import kotlin.Lazy;
import kotlin.Pair;

import unnamed.AppContextProvider;
import unnamed.ApplicationHook;
import unnamed.ServiceLocator;
import unnamed.TlsTrustSetup;
import unnamed.TorrentNative;
import unnamed.TorrentEngine;

public final class FlixApp extends Application implements ApplicationHook {
    public static final int $stable = 0;

    public FlixApp() {
        super();
    }

    @java.lang.Override
    public final void onCreate() {
        // The base Application setup runs first, before any of the app's own wiring.
        super.onCreate();
        int sdkInt = Build.VERSION.SDK_INT;
        // Before Android 7.0 libtorrent4j is loaded from the bundled legacy native library.
        if (sdkInt < 24) {
            // On API 23 and below the file is looked up in the app's extracted native library
            // directory. When it is not a regular file, libraryVariant records "missing" and no
            // path property is set.
            File legacyLibrary = new File(getApplicationInfo().nativeLibraryDir, "libtorrent4j_legacy.so");
            if (!legacyLibrary.isFile()) {
                TorrentNative.libraryVariant = "missing";
                String release = Build.VERSION.RELEASE;
                legacyLibrary.getParent();
            } else {
                // The path is set before TorrentEngine.obtain below, so the engine is created only
                // after the legacy library location is in place.
                System.setProperty("libtorrent4j.jni.path", legacyLibrary.getAbsolutePath());
                TorrentNative.libraryVariant = "legacy";
                String release = Build.VERSION.RELEASE;
            }
        }
        Context applicationContext = getApplicationContext();
        // The torrent engine is made here and handed on through PlaybackFlags.engine.
        TorrentEngine.obtain(applicationContext);
        // The application context, not the Application object, is kept in a static slot that lives
        // as long as the process.
        ServiceLocator.contextProvider = new AppContextProvider(applicationContext);
        Lazy socketFactoryLazy = TlsTrustSetup.lazyTrustCredentials;
        // Up to Android 7.1 the app's own TLS socket factory becomes the default one.
        if (sdkInt <= 25) {
            // getValue forces the lazy credentials to be built at this point. A null result leaves
            // the platform default factory unchanged; otherwise the pair's first element is
            // installed as the factory. For example, an API 24 device skips the legacy library
            // step but still runs this one.
            Pair value = (Pair) TlsTrustSetup.lazyTrustCredentials.getValue();
            if (value != null) {
                HttpsURLConnection.setDefaultSSLSocketFactory((SSLSocketFactory) value.getFirst());
            }
        }
    }
}
