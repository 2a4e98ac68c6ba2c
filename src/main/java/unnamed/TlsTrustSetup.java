/*
 * Builds an OkHttp TLS configuration whose trust store combines the Android system CA store with
 * the certificates bundled here, and installs it only on API level 25 or lower.
 * createTrustCredentials copies both sources into one empty key store of the platform default type
 * and builds an X509 trust manager from that store. It returns a TLS socket factory paired with
 * that same manager. lazyTrustCredentials runs this once and turns any failure into null, and
 * installTrust reads that lazy value and applies the pair to an OkHttpClient.Builder.
 */
package unnamed;

import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import okhttp3.OkHttpClient;

public abstract class TlsTrustSetup {

    /**
     * Each pair holds a tag that becomes part of the key store alias and a Base64 string that
     * CertificateFactory parses as an X.509 certificate; to trust another certificate, add a pair
     * here.
     */
    public static final List bundledCertificates = CollectionsKt.listOf(new Pair[]{
            new Pair("isrg-root-x1", "MIIFazCCA1OgAwIBAgIRAIIQz7DSQONZRGPgu2OCiwAwDQYJKoZIhvcNAQELBQAwTzELMAkGA1UEBhMCVVMxKTAnBgNVBAoTIEludGVybmV0IFNlY3VyaXR5IFJlc2VhcmNoIEdyb3VwMRUwEwYDVQQDEwxJU1JHIFJvb3QgWDEwHhcNMTUwNjA0MTEwNDM4WhcNMzUwNjA0MTEwNDM4WjBPMQswCQYDVQQGEwJVUzEpMCcGA1UEChMgSW50ZXJuZXQgU2VjdXJpdHkgUmVzZWFyY2ggR3JvdXAxFTATBgNVBAMTDElTUkcgUm9vdCBYMTCCAiIwDQYJKoZIhvcNAQEBBQADggIPADCCAgoCggIBAK3oJHP0FDfzm54rVygch77ct984kIxuPOZXoHj3dcKi/vVqbvYATyjb3miGbESTtrFj/RQSa78f0uoxmyF+0TM8ukj13Xnfs7j/EvEhmkvBioZxaUpmZmyPfjxwv60pIgbz5MDmgK7iS4+3mX6UA5/TR5d8mUgjU+g4rk8Kb4Mu0UlXjIB0ttov0DiNewNwIRt18jA8+o+u3dpjq+sWT8KOEUt+zwvo/7V3LvSye0rgTBIlDHCNAymg4VMk7BPZ7hm/ELNKjD+Jo2FR3qyHB5T0Y3HsLuJvW5iB4YlcNHlsdu87kGJ55tukmi8mxdAQ4Q7e2RCOFvu396j3x+UCB5iPNgiV5+I3lg02dZ77DnKxHZu8A/lJBdiB3QW0KtZB6awBdpUKD9jf1b0SHzUvKBds0pjBqAlkd25HN7rOrFleaJ1/ctaJxQZBKT5ZPt0m9STJEadao0xAH0ahmbWnOlFuhjuefXKnEgV4We0+UXgVCwOPjdAvBbI+e0ocS3MFEvzG6uBQE3xDk3SzynTnjh8BCNAw1FtxNrQHusEwMFxIt4I7mKZ9YIqioymCzLq9gwQbooMDQaHWBfEbwrbwqHyGO0aoSCqI3Haadr8faqU9GY/rOPNk3sgrDQoo//fb4hVC1CLQJ13hef4Y53CIrU7m2Ys6xt0nUW7/vGT1M0NPAgMBAAGjQjBAMA4GA1UdDwEB/wQEAwIBBjAPBgNVHRMBAf8EBTADAQH/MB0GA1UdDgQWBBR5tFnme7bl5AFzgAiIyBpY9umbbjANBgkqhkiG9w0BAQsFAAOCAgEAVR9YqbyyqFDQDLHYGmkgJykIrGF1XIpu+ILlaS/V9lZLubhzEFnTIZd+50xx+7LSYK05qAvqFyFWhfFQDlnrzuBZ6brJFe+GnY+EgPbk6ZGQ3BebYhtF8GaV0nxvwuo77x/Py9auJ/GpsMiu/X1+mvoiBOv/2X/qkSsisRcOj/KKNFtY2PwByVS5uCbMiogziUwthDyC3+6WVwW6LLv3xLfHTjuCvjHIInNzktHCgKQ5ORAzI4JMPJ+GslWYHb4phowim57iaztXOoJwTdwJx4nLCgdNbOhdjsnvzqvHu7UrTkXWStAmzOVyyghqpZXjFaH3pO3JLF+l+/+sKAIuvtd7u+Nxe5AW0wdeRlN8NwdCjNPElpzVmbUq4JUagEiuTDkHzsxHpFKVK7q4+63SM1N95R1NbdWhscdCb+ZAJzVcoyi3B43njTOQ5yOf+1CceWxG1bQVs5ZufpsMljq4Ui0/1lvh+wjChP4kqKOJ2qxq4RgqsahDYVvTH9w7jXbyLeiNdd8XM2w9U/t7y0Ff/9yi0GE44Za4rF2LN9d11TPAmRGunUHBcnWEvgJBQl9nJEiU0Zsnvgc/ubhPgXRR4Xq37Z0j4r7g1SgEEzwxA57demyPxgcYxn/eR44/KJ4EBs+lVDR3veyJm+kXQ99b21/+jh5Xos1AnX5iItreGCc="),
            new Pair("isrg-root-x2", "MIICGzCCAaGgAwIBAgIQQdKd0XLq7qeAwSxs6S+HUjAKBggqhkjOPQQDAzBPMQswCQYDVQQGEwJVUzEpMCcGA1UEChMgSW50ZXJuZXQgU2VjdXJpdHkgUmVzZWFyY2ggR3JvdXAxFTATBgNVBAMTDElTUkcgUm9vdCBYMjAeFw0yMDA5MDQwMDAwMDBaFw00MDA5MTcxNjAwMDBaME8xCzAJBgNVBAYTAlVTMSkwJwYDVQQKEyBJbnRlcm5ldCBTZWN1cml0eSBSZXNlYXJjaCBHcm91cDEVMBMGA1UEAxMMSVNSRyBSb290IFgyMHYwEAYHKoZIzj0CAQYFK4EEACIDYgAEzZvVn4CDCuwJSvMWSj5cz3es3mcFDR0HttwW+1qLFNvicWDEukWVEYmO6gbf9yoWHKS5xcUy4APgHoIYOIvXRdgKam7mAHf7AlF9ItgKbppbd9/w+kHsOdx1ymgHDB/qo0IwQDAOBgNVHQ8BAf8EBAMCAQYwDwYDVR0TAQH/BAUwAwEB/zAdBgNVHQ4EFgQUfEKWrt5LSDv6kviejM9ti6lyN5UwCgYIKoZIzj0EAwMDaAAwZQIwe3lORlCEwkSHRhtFcP9Ymd70/aTSVaYgLXTWNLxBo1BfASdWtL4ndQavEi51mI38AjEAi/V3bNTIZargCyzuFJ0nN6T5U6VR5CmD1/iQMVtCnwr1/q4AaOeMSQ+2b1tbFfLn"),
    });

    /**
     * Any failure propagates, including loading a store, parsing a bundled certificate or finding
     * no X509 manager; callers going through lazyTrustCredentials see it only as null.
     */
    public static Pair createTrustCredentials() throws IOException, KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException {
        SSLContext context;
        X509TrustManager trustManager;
        SSLSocketFactory socketFactory;

        String type = KeyStore.getDefaultType();
        KeyStore keyStore1 = KeyStore.getInstance(type);
        // Loading with a null stream and password initializes an empty store, and entries cannot
        // be added before a store is loaded.
        keyStore1.load(null, null);

        // add all system CAs trusted by Android to our trust store
        KeyStore keyStore2 = KeyStore.getInstance("AndroidCAStore");
        // AndroidCAStore is loaded without a stream and exposes the device's trusted CA entries by
        // alias.
        keyStore2.load(null, null);
        Enumeration aliases = keyStore2.aliases();

        while (aliases.hasMoreElements()) {
            String nextElement = (String) aliases.nextElement();

            Certificate certificate = keyStore2.getCertificate(nextElement);

            // Aliases without a certificate are skipped, and the system: and bundled: prefixes
            // keep the two sources from overwriting each other's aliases.
            if (certificate != null) {
                keyStore1.setCertificateEntry("system:" + nextElement, certificate);
            }
        }

        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

        for (Object pair : bundledCertificates) {  // Iterate over the pairs
            String tag = (String) ((Pair) pair).getFirst();  // Get the first element
            String data = (String) ((Pair) pair).getSecond();  // Get the second element
            // Flag 0 is Base64.DEFAULT; a malformed string throws IllegalArgumentException, which
            // reaches the lazy wrapper and becomes null.
            Certificate certificate = certificateFactory.generateCertificate(new ByteArrayInputStream(Base64.decode(data, 0)));
            keyStore1.setCertificateEntry("bundled:" + tag, certificate);
        }

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initializing with the combined store makes its entries the trust anchors, so every
        // system CA has to be copied in above.
        trustManagerFactory.init(keyStore1);

        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        ArrayList arrayList = new ArrayList();

        for (TrustManager trustManager1 : trustManagers) {
            if (trustManager1 instanceof X509TrustManager) {
                arrayList.add(trustManager1);
            }
        }

        // CollectionsKt.first throws NoSuchElementException if no X509TrustManager exists; this
        // manager is both installed in the context and returned, so OkHttp checks against the same
        // anchors.
        trustManager = (X509TrustManager) CollectionsKt.first(arrayList);

        context = SSLContext.getInstance("TLS");
        // Null key managers and a null random source let the provider choose its defaults, so only
        // the trust manager is customized.
        context.init(null, new TrustManager[]{trustManager}, null);

        String release = Build.VERSION.RELEASE;

        socketFactory = context.getSocketFactory();
        return new Pair(socketFactory, trustManager);
    }

    // Built once; any failure leaves null, and the builder keeps its own TLS settings.
    public static final Lazy lazyTrustCredentials = LazyKt.lazy(() -> {
        try {
            return createTrustCredentials();
        } catch (Throwable e) {
            return null;
        }
    });

    public static void installTrust(OkHttpClient.Builder builder) {
        // Only API 25 and below get the combined store; newer devices keep whatever TLS settings
        // the builder already has.
        if (Build.VERSION.SDK_INT <= 25) {
            // The first call triggers the one-time build, including key store reads, on the
            // calling thread.
            Pair value = (Pair) lazyTrustCredentials.getValue();

            if (value == null) {
                return;
            }

            SSLSocketFactory socketFactory = (SSLSocketFactory) value.getFirst();
            X509TrustManager trustManager = (X509TrustManager) value.getSecond();

            // OkHttp clears its TLS state only when either object differs from what the builder
            // holds, and derives the chain cleaner from the new trust manager.
            builder.sslSocketFactory(socketFactory, trustManager);
        }
    }
}
